/*
 * Runs the app's launcher activities under Robolectric, one after another, and records what each
 * one shows. The launcher names come from queryIntentActivities, but the walk follows the
 * package's own activity list, so the output follows that list. For each entry it builds the
 * started activity and idles the main looper. It then prints the shown texts through texts and
 * asks the shadow application for the next started intent, until there is none. The last activity
 * built is drawn to a PNG.
 */
package com.zenvovio.mychainhabittracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start example, left out of the default test run (README.md, Start): starts each launcher
 * entry of the manifest in manifest order, follows each activity it starts until one stays, prints
 * each screen's activity and visible texts, and writes the last screen of each entry to
 * target/start-screen.png for the first, start-screen-2.png for the second (or to the -DbuildDir
 * folder).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    /**
     * Walks the views depth first and appends every non-empty TextView, buttons and edit fields
     * included, each indented two spaces on its own line. A view that is not shown ends the walk
     * for its whole subtree, since isShown is also false for the children of a hidden view.
     */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        // Matches only activities of this app that answer MAIN with LAUNCHER. The names gathered
        // from it are used only for membership, so their order does not matter.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        List<String> launchers = new ArrayList<>();
        for (ResolveInfo resolved : packages.queryIntentActivities(launcher, 0)) {
            launchers.add(resolved.activityInfo.name);
        }
        int entry = 0;
        // The package's activities come in manifest order.
        for (ActivityInfo info : packages.getPackageInfo(launcher.getPackage(), PackageManager.GET_ACTIVITIES).activities) {
            if (!launchers.contains(info.name)) {
                continue;
            }
            Intent next = new Intent(launcher).setClassName(info.packageName, info.name);
            Activity screen = null;
            // Each pass builds the activity named by next. getNextStartedActivity then yields an
            // intent that activity started, or null, which ends the chain with screen holding the
            // last activity.
            while (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().visible().get();
                // Runs posted work due within five seconds, so delayed hand-offs fire before the
                // next started activity is asked for.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                StringBuilder out = new StringBuilder(type.getName()).append('\n');
                texts(screen.getWindow().getDecorView(), out);
                System.out.print(out);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            View root = screen.getWindow().getDecorView();
            // Relies on visible() having laid out the decor view; a zero width or height would
            // make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // entry++ reads the old value. The first entry sees 0 and gets start-screen.png. The
            // second sees 1 and, with entry now 2, gets start-screen-2.png.
            String png = System.getProperty("buildDir", "target") + "/start-screen" + (entry++ == 0 ? "" : "-" + entry) + ".png";
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("last screen written to " + png);
        }
    }
}
