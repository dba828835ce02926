// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr.common.type;

public enum ResultCode {
    OK,
    STID_E_TIMEOUT,
    STID_E_INVALID_ARGUMENTS,
    STID_E_LICENSE_FILE_NOT_FOUND,
    STID_E_MODEL_FILE_NOT_FOUND,
    /** No recognition engine or OCR service in this build. */
    STID_E_CAPABILITY_NOT_SUPPORTED
}
