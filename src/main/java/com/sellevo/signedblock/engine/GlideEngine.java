/*
 * Adapts Glide to PictureSelector's ImageEngine behind one shared instance. The plain, folder and
 * grid loads go straight into the given ImageView, the last two resized and center-cropped. The
 * preview load decodes a Bitmap into a custom target, so it can report loading state to the
 * callback and pick by aspect ratio which of two views shows the image.
 */
package com.sellevo.signedblock.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector image loading done with Glide.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created on the first createGlideEngine call and returned by every later one.
     */
    private static GlideEngine sInstance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (sInstance == null) {
            // The lock is only taken while no instance exists; the second null check stops two
            // threads that both passed the first from creating two engines.
            synchronized (GlideEngine.class) {
                if (sInstance == null) {
                    sInstance = new GlideEngine();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview: very tall images (height over 3x width) go to the tiling long-image view, others to
     * the plain ImageView.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // A custom target is used so these callbacks decide which view gets the bitmap, instead of
        // Glide setting it on imageView directly.
        Glide.with(context).asBitmap().load(url).into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                // The callback is optional; with null no loading indicator is driven.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Example: a 1080×4000 bitmap is long because 4000 > 3240; a 1080×3000 one is not,
                // because 3000 < 3240.
                boolean isLong = resource.getHeight() > resource.getWidth() * 3;
                // Exactly one of the two views is visible after each successful load.
                longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (isLong) {
                    longImageView.setQuickScaleEnabled(true);
                    // Center-crop as the minimum scale keeps the long image filling the view even
                    // when fully zoomed out.
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setImage(ImageSource.bitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load only hides the indicator and leaves both views as they were.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            // Left empty: when Glide clears this request, the views keep what they were last
            // given.
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are decoded at 180×180 pixels and center-cropped, so only a small
        // thumbnail is held in memory.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells use 200×200 pixels, center-cropped.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
