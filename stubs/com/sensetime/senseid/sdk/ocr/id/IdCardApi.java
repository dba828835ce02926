// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr.id;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

import java.io.File;

/**
 * Camera-frame ID card scanning. This build has no native recognition engine: init checks the
 * license and model files and then reports why no scanner can run, so callers end the scan.
 */
public final class IdCardApi {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OnIdCardScanListener sListener;

    private IdCardApi() {
    }

    public static void init(String licensePath, String modelPath, String apiKey, String apiSecret,
                            OnIdCardScanListener listener) {
        sListener = listener;
        if (licensePath == null || !new File(licensePath).isFile()) {
            report(ResultCode.STID_E_LICENSE_FILE_NOT_FOUND);
        } else if (modelPath == null || !new File(modelPath).isFile()) {
            report(ResultCode.STID_E_MODEL_FILE_NOT_FOUND);
        } else {
            report(ResultCode.STID_E_CAPABILITY_NOT_SUPPORTED);
        }
    }

    /** scanMode 1 single, 2 both sides; scanSide 0 both, 1 front, 2 back; keyRequires is a field bit mask. */
    public static void setScanOptions(int scanMode, int scanSide, int keyRequires) {
        if (scanMode < 1 || scanMode > 2 || scanSide < 0 || scanSide > 2) {
            report(ResultCode.STID_E_INVALID_ARGUMENTS);
        }
    }

    /** Frames are dropped: there is no engine to read them (the error went out from init). */
    public static void inputScanImage(Context context, byte[] frame, Size previewSize, Rect cardBounds, int rotation) {
        if (frame == null || previewSize == null || cardBounds == null) {
            report(ResultCode.STID_E_INVALID_ARGUMENTS);
        }
    }

    /** Errors reach the listener once, on the main thread, after the current call returns. */
    private static void report(final ResultCode code) {
        final OnIdCardScanListener listener = sListener;
        sListener = null;
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null, code);
            }
        });
    }
}
