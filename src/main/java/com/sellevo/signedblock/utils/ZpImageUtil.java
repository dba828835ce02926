package com.sellevo.signedblock.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks camera photos before upload.
 */
public class ZpImageUtil {

    /**
     * Decodes the photo at the largest power-of-two reduction that keeps it at least
     * minWidth x minHeight, then saves it as JPEG, lowering the quality until it fits maxSizeKb.
     * Returns the new file in the cache directory, or the original file when that fails.
     */
    public static File compressImage(Context context, String path, int minWidth, int minHeight, int maxSizeKb) {
        File src = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size, no pixels; a file that cannot be decoded leaves outWidth and
        // outHeight at 0 or below.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return src;
        // Short and long sides are compared with the smaller and larger minimum, so portrait and
        // landscape photos are treated alike.
        int w = Math.min(options.outWidth, options.outHeight), h = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // E.g. 4000 x 3000 with minimum 720 x 1280: sample 2 gives 1500 x 2000, which still fits;
        // sample 4 would give 750 x 1000, below 1280, so decoding uses 2.
        while (w / (sample * 2) >= Math.min(minWidth, minHeight) && h / (sample * 2) >= Math.max(minWidth, minHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return src;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 90, 80, ... down to 10; at 10 the JPEG is saved even if still over
        // maxSizeKb.
        while (out.size() > maxSizeKb * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        // The name holds milliseconds only, so two calls in the same millisecond write the same
        // file.
        File dest = new File(DiskUtils.getDiskCacheDir(context), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(dest)) {
            out.writeTo(fos);
            return dest;
        } catch (IOException e) {
            return src;
        }
    }
}
