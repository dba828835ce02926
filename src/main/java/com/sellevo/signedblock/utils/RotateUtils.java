/*
 * Converts between rotation angles and EXIF orientation codes, and rotates images. rotateBitmap
 * maps its angle through getRotate and redraws the bitmap with a rotation Matrix. rotateBitmapByte
 * decodes bytes, rotates them that way and re-encodes them as JPEG.
 */
package com.sellevo.signedblock.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;

public class RotateUtils {

    /**
     * @param rotate 扭曲角度
     * @return 转换exif
     */
    public static int getExifOrientation(int rotate) {
        // Brings angles from -360 upward into 0..359 first, so -90 becomes 270 and 450 becomes 90.
        // -450 stays -90 under Java's % and falls to UNDEFINED.
        rotate = (rotate + 360) % 360;
        switch (rotate) {
            case 90:
                return ExifInterface.ORIENTATION_ROTATE_90;
            case 180:
                return ExifInterface.ORIENTATION_ROTATE_180;
            case 270:
                return ExifInterface.ORIENTATION_ROTATE_270;
            default:
                return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }

    /**
     * bitmap 图片旋转
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {

        if (bitmap == null || rotate == 0) {
            return bitmap;
        }
        // Accepts either degrees or an EXIF code, e.g. 6 becomes 90. Unknown values become 0,
        // which still produces a new, unrotated copy.
        int exifOrientation = getRotate(rotate);
        Matrix matrix = new Matrix();
        matrix.postRotate(exifOrientation);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return bitmap;
    }

    public static byte[] rotateBitmapByte(byte[] data, int rotate) {
        if (data == null || data.length == 0) {
            return data;
        }
        // Data that is no image is returned as it came, as empty data is.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        bitmap = rotateBitmap(bitmap, rotate);
        if (bitmap == null) {
            return data;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Runs even for rotate 0, since rotateBitmap then returns the decoded bitmap, so the
        // output is always re-encoded as JPEG at quality 100 whatever the input format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        data = byteArrayOutputStream.toByteArray();
        return data;
    }

    /**
     * @param path 图片路径
     * @return exif 方向值，读取失败时为 0
     */
    public static int getExifOrientation(String path) {
        try {
            // A file without the tag gives ORIENTATION_NORMAL (1), which getRotate maps to 0
            // degrees.
            return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * @param rotate 旋转角度或 exif 方向值
     * @return 对应的旋转角度
     */
    public static int getRotate(int rotate) {

        // Degree values, negatives included, pass through unchanged. EXIF codes map to their
        // rotation, keeping only the rotation part of the mirrored codes 4, 5 and 7. Codes 1 and 2
        // and any other value give 0.
        switch (rotate) {
            case 0:
            case 90:
            case 180:
            case 270:
            case -90:
            case -180:
            case -270:
                break;
            case 3:
            case 4:
                rotate = 180;
                break;
            case 5:
            case 8:
                rotate = 270;
                break;
            case 6:
            case 7:
                rotate = 90;
                break;
            default:
                rotate = 0;
                break;
        }
        return rotate;
    }
}
