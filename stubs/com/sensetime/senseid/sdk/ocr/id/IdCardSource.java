// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr.id;

/** Kind of image the card was taken from, as judged by the online check. */
public enum IdCardSource {
    NORMAL, PHOTOCOPY, PS, REVERSION, OTHER, UNKNOWN
}
