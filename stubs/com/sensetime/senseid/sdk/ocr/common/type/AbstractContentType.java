// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr.common.type;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** Content of an online check request. */
public abstract class AbstractContentType {

    /** Fields every request carries: the client platform and time. */
    public JSONObject generateCommonContentJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("os", "Android");
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("device", Build.MODEL);
            json.put("timestamp", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        return json;
    }

    public abstract JSONObject generateContentJson(Context context, String apiKey, String apiSecret, String userId,
                                                   String apiName, String libId, long duration, int result, String message);
}
