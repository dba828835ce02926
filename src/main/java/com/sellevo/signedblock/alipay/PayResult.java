/*
 * Wraps the map returned by PayTask.payV2 and keeps only its resultStatus entry.
 */
package com.sellevo.signedblock.alipay;

import java.util.Map;

/**
 * Result map of PayTask.payV2: its resultStatus ("9000" = paid).
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus null.
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() { return resultStatus; }
}
