// Stand-in for the JPush Android client SDK (not served): lets the app's push code run; no push connection.
package cn.jpush.android.api;

/** A notification shown by the push SDK; extras are the sender's JSON. */
public class NotificationMessage {
    public int notificationId;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", notificationExtras='" + notificationExtras + "'}";
    }
}
