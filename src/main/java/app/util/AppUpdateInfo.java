/*
 * Snapshot of an app update's availability, install status and download progress, together with
 * four pending intents. getPendingIntent chooses which of them starts the update flow for the
 * requested options. Apart from updateFlowStarted, every field is final.
 */
package app.util;

import android.app.PendingIntent;

public final class AppUpdateInfo {
    public boolean updateFlowStarted = false;
    public final int updateAvailability;
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final PendingIntent immediateIntent;
    public final PendingIntent flexibleIntent;
    public final PendingIntent immediateFallbackIntent;
    public final PendingIntent flexibleFallbackIntent;

    public AppUpdateInfo(int updateAvailability, int installStatus, long bytesDownloaded, long totalBytesToDownload, PendingIntent immediateIntent, PendingIntent flexibleIntent, PendingIntent immediateFallbackIntent, PendingIntent flexibleFallbackIntent) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.immediateIntent = immediateIntent;
        this.flexibleIntent = flexibleIntent;
        this.immediateFallbackIntent = immediateFallbackIntent;
        this.flexibleFallbackIntent = flexibleFallbackIntent;
    }

    public final PendingIntent getPendingIntent(AppUpdateOptions options) {
        // Type 0 uses the flexible intents, type 1 the immediate ones, and any other type gets
        // null.
        if (options.updateType != 0) {
            if (options.updateType != 1) {
                return null;
            }
            PendingIntent pendingIntent = this.immediateIntent;
            if (pendingIntent != null) {
                return pendingIntent;
            }
            // The fallback is used only if deletion is allowed and the download has not passed its
            // total: 40 of 100 bytes qualifies, 120 of 100 gives null.
            if (options.allowDeletion && bytesDownloaded <= totalBytesToDownload) {
                return this.immediateFallbackIntent;
            }
        } else {
            PendingIntent pendingIntent2 = this.flexibleIntent;
            if (pendingIntent2 != null) {
                return pendingIntent2;
            }
            if (options.allowDeletion && bytesDownloaded <= totalBytesToDownload) {
                return this.flexibleFallbackIntent;
            }
        }
        return null;
    }
}
