// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr.common.property;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public final class PropertyImage {
    private PropertyImage() {
    }

    /**
     * Encodes a bitmap for a request body as Base64 (JPEG at the given quality, or PNG when jpeg
     * is false). The ids and extra only label the request and do not change the encoding.
     */
    public static String encodeBitmap(Context context, String userId, String apiName, String libId, Object extra,
                                      Bitmap bitmap, int quality, boolean jpeg) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
