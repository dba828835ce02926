// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr.id;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public interface OnIdCardScanListener {
    void onError(String requestId, ResultCode resultCode);

    void onSuccess(String requestId, IdCardInfo info);

    void onOnlineCheckBegin();

    /** In two-side mode, after the first side. */
    void onOneSideSuccess(IdCardInfo info);
}
