// Stand-in for the JPush Android client SDK (not served): lets the app's push code run; no push connection.
package cn.jpush.android.api;

/** Result of a tag, alias or mobile-number operation. */
public class JPushMessage {
}
