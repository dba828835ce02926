// Stand-in for the SenseTime OCR sample's helper (sample code, not served).
package com.sensetime.sample.common.idcard;

import android.app.Activity;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Activity result for an SDK result: OK is RESULT_OK, each error its own user code. */
    public static int convertResultCode(ResultCode code) {
        if (code == null) {
            return Activity.RESULT_CANCELED;
        }
        return code == ResultCode.OK ? Activity.RESULT_OK : Activity.RESULT_FIRST_USER + code.ordinal();
    }
}
