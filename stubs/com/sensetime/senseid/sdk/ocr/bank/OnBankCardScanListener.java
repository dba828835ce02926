// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr.bank;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public interface OnBankCardScanListener {
    void onError(String requestId, ResultCode resultCode);

    void onSuccess(String requestId, BankCardInfo info);

    void onOnlineCheckBegin();
}
