// Stand-in for the JPush Android client SDK (not served): lets the app's push code run; no push connection.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

public final class JPushInterface {
    /** What a push broadcast delivers (its action), and the extras that carry it, as the SDK names them. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED",
            ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED",
            ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED",
            ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION",
            EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID", EXTRA_EXTRA = "cn.jpush.android.EXTRA",
            EXTRA_MESSAGE = "cn.jpush.android.MESSAGE", EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    private JPushInterface() {
    }

    /** Removes a shown notification from the tray. */
    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(notificationId);
        }
    }
}
