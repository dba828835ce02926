// Stand-in for the JPush Android client SDK (not served): lets the app's push code run; no push connection.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

public final class JPushInterface {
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
