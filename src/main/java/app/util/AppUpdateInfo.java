package app.util;

import android.app.PendingIntent;

public final class AppUpdateInfo {
    public boolean isStalenessKnown = false;
    public final int updateAvailability;
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final PendingIntent immediateIntent;
    public final PendingIntent flexibleIntent;
    public final PendingIntent immediateFallbackIntent;
    public final PendingIntent flexibleFallbackIntent;

    public AppUpdateInfo(int i, int i2, long j, long j2, PendingIntent pendingIntent, PendingIntent pendingIntent2, PendingIntent pendingIntent3, PendingIntent pendingIntent4) {
        this.updateAvailability = i;
        this.installStatus = i2;
        this.bytesDownloaded = j;
        this.totalBytesToDownload = j2;
        this.immediateIntent = pendingIntent;
        this.flexibleIntent = pendingIntent2;
        this.immediateFallbackIntent = pendingIntent3;
        this.flexibleFallbackIntent = pendingIntent4;
    }

    /**
     * Update type 0 uses the flexible intents, 1 the immediate ones, and any other value gets
     * null. The main intent wins when present.
     */
    public final PendingIntent getPendingIntent(RequestKeys requestKeys) {
        long j = this.totalBytesToDownload;
        long j2 = this.bytesDownloaded;
        boolean z = requestKeys.allowDeletion;
        int i = requestKeys.updateType;
        if (i != 0) {
            if (i != 1) {
                return null;
            }
            PendingIntent pendingIntent = this.immediateIntent;
            if (pendingIntent != null) {
                return pendingIntent;
            }
            // The fallback is returned only when deletion is allowed and downloaded bytes do not
            // exceed the total. For example, 40 of 100 qualifies, 120 of 100 does not.
            if (z && j2 <= j) {
                return this.immediateFallbackIntent;
            }
        } else {
            PendingIntent pendingIntent2 = this.flexibleIntent;
            if (pendingIntent2 != null) {
                return pendingIntent2;
            }
            if (z && j2 <= j) {
                return this.flexibleFallbackIntent;
            }
        }
        return null;
    }
}
