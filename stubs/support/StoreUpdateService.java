package support;

import app.util.AppUpdateInfo;

/**
 * STAND-IN for the Play Store's app-update service, which these machines (and Robolectric) do
 * not have. It answers as a store that holds no newer version of the app: availability 1
 * (UPDATE_NOT_AVAILABLE), install status 0 (UNKNOWN), nothing downloaded. Kept under stubs/ (a
 * source root added in pom.xml); see README.md.
 */
public final class StoreUpdateService {

    public final AppUpdateInfo requestUpdateInfo(String packageName) {
        return new AppUpdateInfo(1, 0, 0L, 0L, null, null, null, null);
    }

    /**
     * Nothing was downloaded, so there is nothing to install.
     */
    public final void completeUpdate(String packageName) {
        throw new IllegalStateException("No downloaded update of " + packageName + " to install.");
    }
}
