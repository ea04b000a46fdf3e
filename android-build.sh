#!/bin/sh
# Unpacks the AARs that Maven copied to the build folder's aar/, puts their classes on the class path
# (classes/) and links the app's resources with theirs into R and resources.ap_.
# $1: the build folder (Maven's project.build.directory), target by default.
set -e
cd "$(dirname "$0")"
out=${1:-target}
aar=$out/aar
res="" pkgs=""
for f in $aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $out/classes
  if [ -d "$d/res" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
mkdir -p $out/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $out/generated-sources/r -F $out/resources.ap_
mkdir -p $out/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.zenvovio.mychainhabittracker\n' \
  "$(cd $out && pwd)/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $out/test-classes/com/android/tools/test_config.properties
