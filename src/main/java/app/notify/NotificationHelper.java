/*
 * Keeps a Context and the system NotificationManager fetched from it at construction, plus static
 * state shared by every instance: a channel id, two lock objects, a pending notifier and a set of
 * pending ids. The static block creates channelLock and pendingIds once, when the class loads.
 */
package app.notify;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {

    public final Context context;
    public final NotificationManager notificationManager;
    public static String channelId;
    public static final Object channelLock;
    public static Object pendingNotifier;
    public static final Object pendingLock = new Object();
    public static HashSet pendingIds;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static {
        channelLock = new Object();
        pendingIds = new HashSet<>();
    }

}
