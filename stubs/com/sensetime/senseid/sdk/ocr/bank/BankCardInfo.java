// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr.bank;

import app.bankcard.BankCardContent;

/** Read-only view of a recognised bank card. */
public class BankCardInfo {
    private final BankCardContent content;

    public BankCardInfo(BankCardContent content) {
        this.content = content;
    }
}
