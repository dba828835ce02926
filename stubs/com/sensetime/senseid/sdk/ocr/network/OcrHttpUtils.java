// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.ocr.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.common.network.HttpListener;
import com.sensetime.senseid.sdk.ocr.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

/**
 * Online OCR check. The SenseTime service is not reachable from this build, so every request
 * finishes (asynchronously, on the main thread) with STID_E_CAPABILITY_NOT_SUPPORTED unless it was
 * cancelled first.
 */
public class OcrHttpUtils extends AbstractHttpUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void sendRequest(Context context, String apiKey, String apiSecret, String userId, String apiName, String libId,
                            final AbstractContentType content, long duration, int result, String message,
                            final HttpListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinished(new HttpResult(ResultCode.STID_E_CAPABILITY_NOT_SUPPORTED, null, content, null));
                }
            }
        });
    }

    /** Same as sendRequest (name used by another SDK build). */
    public void a(Context context, String apiKey, String apiSecret, String userId, String apiName, String libId,
                  AbstractContentType content, long duration, int result, String message, HttpListener listener) {
        sendRequest(context, apiKey, apiSecret, userId, apiName, libId, content, duration, result, message, listener);
    }

    @Override
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
