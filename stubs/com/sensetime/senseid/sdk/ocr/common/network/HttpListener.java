// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr.common.network;

public interface HttpListener {
    void onFinished(HttpResult result);
}
