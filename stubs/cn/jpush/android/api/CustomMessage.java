// Stand-in for the JPush Android client SDK (not served): lets the app's push code run; no push connection.
package cn.jpush.android.api;

/** A custom (in-app, not shown) message. */
public class CustomMessage {
    public String message;
}
