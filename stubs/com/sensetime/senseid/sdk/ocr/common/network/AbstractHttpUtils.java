// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr.common.network;

/** Sends the online checks of a library. */
public abstract class AbstractHttpUtils {
    public abstract void cancel();
}
