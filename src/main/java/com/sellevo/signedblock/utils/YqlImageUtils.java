/*
 * Decodes, scales and loads images so they fit inside a target width and height. getSafeBitmap
 * reads a file's size first, picks a power-free sample size with calculateInSampleSize, and only
 * then decodes the pixels. The loadDrawable overloads fetch a URL through Glide into a view
 * target. When both match sizes are non-zero, they ask ViewUtils.getMatchSize for a fitted size,
 * can resize the view's layout params, and shrink bitmap drawables through scaleBitmap. The final
 * drawable goes to the caller's success callback; matchLoadImage2Bg and matchLoadImage are thin
 * wrappers that route it to a background or an ImageView.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sellevo.signedblock.callback.ErrorCallback;
import com.sellevo.signedblock.callback.SuccessCallback;

/**
 * 描述: 根据宽高缩放图片
 */
public class YqlImageUtils {
    /**
     * 计算缩放比例
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 图片原始宽高
        final int height = options.outHeight;
        // outWidth and outHeight are only filled after a decode with inJustDecodeBounds set, so
        // callers must have done that bounds pass first.
        final int width = options.outWidth;
        int inSampleSize = 1;

        // The ratio is only computed when either side exceeds its target; an image already within
        // the target keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            // 计算宽高和目标宽高的比例
            final int heightRatio = Math.round((float) height/ (float) reqHeight);
            // Ratios are rounded, not floored. For a 4000x3000 image with a 1000x1000 target,
            // heightRatio is 3 and widthRatio is 4, so 3 is returned and the decode comes out at
            // about 1333x1000.
            final int widthRatio = Math.round((float) width/ (float) reqWidth);

            // 选择宽高中最小的比例作为inSampleSize的值，保证最终的宽高都大于目标宽高
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // BitmapFactory treats any value below 1 as 1, and decodes rounded down to a power of two
        // on some platform versions.
        return inSampleSize;
    }


    /**
     * 获取缩放后的Bitmap
     * @param path 文件路径
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return bitmap
     */
    public static Bitmap getSafeBitmap(String path, int reqWidth, int reqHeight) {
        // One Options object is reused for both decodes, so the measured size and the chosen
        // sample size carry over from the first pass to the second.
        BitmapFactory.Options options = new BitmapFactory.Options();

        // 仅仅解码边缘区域
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns null and allocates no pixels; it only
        // records the image size in options.
        BitmapFactory.decodeFile(path, options);

        // 获取应该缩放的比例
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 真正的解码
        options.inJustDecodeBounds = false;

        // Returns null if the file cannot be decoded, and the caller must handle that.
        Bitmap newBitmap = BitmapFactory.decodeFile(path, options);

        return newBitmap;
    }

    /**
     * Zero match sizes skip all scaling and view resizing, so the drawable is applied as Glide
     * delivers it.
     */
    public static void matchLoadImage2Bg(Context context, final View view, String url) {
        matchLoadImage2Bg(context, view, url, 0, 0, false);
    }

    /**
     * @param context context
     * @param view 要设置图片的view
     * @param url glide加载图片地址
     * @param matchWidth 父容器的宽度
     * @param matchHeight 父容器的高度
     * @param isChangeViewSize 是否改变view的大小
     */
    public static void matchLoadImage2Bg(Context context, final View view, String url, int matchWidth, int matchHeight, boolean isChangeViewSize) {
        // The bitmap drawable is built from the fitted size, and setBackground stretches it to the
        // view's bounds.
        loadDrawable(context, view, url,matchWidth, matchHeight, isChangeViewSize, view::setBackground);
    }

    public static void matchLoadImage(Context context, final ImageView view, String url, int matchWidth, int matchHeight, int widthIncrement, int heightIncrement, boolean isChangeViewSize){
        // On failure the image view is cleared rather than left showing a previous image.
        loadDrawable(context, view, url,matchWidth, matchHeight, widthIncrement, heightIncrement, isChangeViewSize, view::setImageDrawable, drawable -> view.setImageDrawable(null));
    }

    /**
     * @param context context
     * @param view 要设置图片的view
     * @param url glide加载图片地址
     * @param matchWidth 父容器的宽度
     * @param matchHeight 父容器的高度
     * @param isChangeViewSize 是否改变view的大小
     * @param callback 加载成功时的处理
     */
    public static void loadDrawable(Context context, View view, String url, int matchWidth, int matchHeight, boolean isChangeViewSize, SuccessCallback<Drawable> callback){
        // Zero increments and no error callback mean a failed load is silently ignored.
        loadDrawable(context, view, url, matchWidth, matchHeight, 0, 0, isChangeViewSize, callback, null);
    }

    public static void loadDrawable(Context context, View view, String url, int matchWidth, int matchHeight, int widthIncrement, int heightIncrement, boolean isChangeViewSize, SuccessCallback<Drawable> callback, ErrorCallback<Drawable> errorCallback){
        // The target is bound to the view, so Glide delivers results on the main thread and ties
        // the request to that view.
        Glide.with(context).load(url).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            protected void onResourceCleared(Drawable placeholder) {}

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if(errorCallback != null){
                    errorCallback.onError(errorDrawable);
                }
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Drawable success = null;
                // If either match size is zero, scaling is skipped and the original resource is
                // passed through.
                if(matchWidth != 0 && matchHeight != 0){
                    int[] matchSize = ViewUtils.getMatchSize(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), matchWidth, matchHeight);
                    if(matchSize != null && matchSize.length > 0){
                        if(isChangeViewSize){
                            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                            if(layoutParams != null){
                                // The increments are added only to the view's size, not to the
                                // bitmap size used below, so padding or borders can be reserved
                                // around the image.
                                layoutParams.width = matchSize[0] + widthIncrement;
                                layoutParams.height = matchSize[1] + heightIncrement;
                                view.setLayoutParams(layoutParams);
                            }
                        }
                        // Only BitmapDrawable results can be rescaled here; other drawable types,
                        // such as animated images, fall through unchanged.
                        if(resource instanceof BitmapDrawable){
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            // recycleOriginal is false because the source bitmap belongs to Glide,
                            // which may still use or reuse it.
                            bitmap = scaleBitmap(bitmap, matchSize[0], matchSize[1], false);
                            if(bitmap != null){
                                success = new BitmapDrawable(context.getResources(), bitmap);
                            }
                        }
                    }
                }
                // This fallback guarantees the callback always receives a drawable on success,
                // even when scaling produced nothing.
                if(success == null){
                    success = resource;
                }
                callback.onSuccess(success);
            }
        });
    }

    /**
     * 缩放Bitmap
     * @param originalBitmap 需要缩放的Bitmap
     * @param width 宽
     * @param height 高
     * @param recycleOriginal 是否回收原始的Bitmap
     * @return 新生成的Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap originalBitmap, int width, int height, boolean recycleOriginal) {
        // A null input returns null, which loadDrawable treats as "keep the original drawable".
        if(originalBitmap == null){
            return null;
        }
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = width * 1.0f / originalWidth;
        float scaleHeight = height * 1.0f / originalHeight;
        // The smaller factor is used for both axes so the aspect ratio is kept and the result fits
        // inside the box. For 800x400 into 200x200, scaleWidth is 0.25 and scaleHeight is 0.5, so
        // 0.25 gives 200x100.
        float scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
        matrix.postScale(scale, scale);

        // 创建新的Bitmap
        Bitmap newBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, matrix, true);

        // Bitmap.createBitmap can return the source object itself when no transform is needed, so
        // it is only recycled when a distinct copy was made.
        if(recycleOriginal && !originalBitmap.equals(newBitmap)){
            if(!originalBitmap.isRecycled()){
                originalBitmap.recycle();
            }
        }

        return newBitmap;
    }
}
