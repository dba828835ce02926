/*
 * Loads images three ways: asynchronously into an ImageView through Glide, synchronously as a
 * Bitmap over HTTP, and as a thumbnail frame from a local or remote video. The three static
 * methods share no state. The two methods that return a Bitmap return null instead of throwing
 * when the source cannot be reached or decoded.
 */
package com.sellevo.signedblock.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
 * @Description: 统一 Glide 加载图片的类
 */
public class ImageLoader {

    /**
     * 异步从缓存获取图片Bitmap
     *
     * @param imgUrl
     * @param placeholderImgRes 非必填
     */
    public static void loadImage(ImageView imageview, String imgUrl, int... placeholderImgRes) {
        // Caching ALL keeps both the downloaded data and the resized result on disk, so a repeat
        // load of the same URL can skip the network.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Only the first vararg is used as the placeholder. With none, no placeholder is set and
        // the view stays empty until the image arrives.
        if (placeholderImgRes.length > 0) {
            options.placeholder(placeholderImgRes[0]);
        }
        Glide.with(imageview.getContext())
                .load(imgUrl)
                .apply(options)
                .into(imageview);
    }

    /**
     * 同步获取Bitmap
     *
     * @param imgUrl
     * @return
     */
    public static Bitmap bitmap(String imgUrl) {
        // Blocks until the whole response is read, so it must run off the main thread, where
        // Android refuses network calls.
        URL url = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imgUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A malformed URL leaves url null, and the method returns null without opening a
        // connection.
        if (url == null) {
            return bitmap;
        }

        HttpURLConnection conn;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null when the bytes are not an image, so a non-image response
            // also ends as null. An IOException likewise leaves bitmap null.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取视频缩略图
     *
     * @param videoPath 视频的路径
     * @param kind      Thumbnails.MICRO_KIND //微型
     *                  Thumbnails.MINI_KIND //迷你
     * @return
     */
    public static Bitmap createVideoThumbnail(String videoPath, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // Network sources go through the header-map overload of setDataSource, here with an
            // empty map, while local paths use the plain overload.
            if (videoPath.startsWith("http://")
                    || videoPath.startsWith("https://")
                    || videoPath.startsWith("widevine://")) {
                mmr.setDataSource(videoPath, new Hashtable<String, String>());
            } else {
                mmr.setDataSource(videoPath);
            }
            // Takes the sync frame nearest to time 0, which decodes without needing earlier
            // frames.
            bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            // Release runs on every path, so the retriever's native resources are freed even after
            // a failed setDataSource.
            try {
                mmr.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (bitmap == null) {
            return null;
        }

        // MINI_KIND scales the frame down, keeping its aspect ratio, until the longer side is at
        // most 512. For example, a 1920x1080 frame gets scale 512/1920 ≈ 0.267 and becomes
        // 512x288. Frames that are already small enough are returned unchanged.
        if (kind == MediaStore.Video.Thumbnails.MINI_KIND && bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            if (max > 512) {
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == MediaStore.Video.Thumbnails.MICRO_KIND) {
            // MICRO_KIND crops and scales the frame to exactly 96x96 and recycles the full frame.
            // Any other kind returns the frame at its original size.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }

        return bitmap;
    }

}
