// Stand-in for the vivo push SDK (not served): the classes its two vendored files need.
package com.vivo.push.util;

import com.vivo.push.model.InsideNotificationItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationJsonUtil {
    private NotificationJsonUtil() {
    }

    public static String toJson(InsideNotificationItem item) {
        if (item == null) {
            return null;
        }
        try {
            return new JSONObject().put("msgId", item.getMsgId()).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Null when the text is not a JSON object. */
    public static InsideNotificationItem fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            InsideNotificationItem item = new InsideNotificationItem();
            item.setMsgId(o.optLong("msgId"));
            return item;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
