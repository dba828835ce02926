/*
 * Wraps Glide's RequestBuilder so that every option, transformation, listener, thumbnail and load
 * call returns a GlideRequest rather than the base type, and a whole request chain keeps this
 * library's type. Each override calls the superclass, which records the setting and hands back the
 * builder, and then narrows the result with a cast; this class adds no state of its own.
 * GlideRequests creates instances through the two package-private constructors, and
 * getDownloadOnlyRequest derives a File-typed copy for downloads.
 */
package cc.shinichi.library.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestBuilder} extension whose option methods all return a {@link GlideRequest}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Starts a request of a new transcode type from the settings of another builder;
     * getDownloadOnlyRequest uses it to switch to File.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Used by GlideRequests.as to start a fresh request bound to that manager, its Glide instance
     * and its context.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // Called by the base builder when it needs a download-only variant: the current settings
        // are copied into a File-typed GlideRequest, and the base class's DOWNLOAD_ONLY_OPTIONS
        // are applied on top.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * 根据范围调整显示
     * @param sizeMultiplier
     * @return
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // The superclass stores the multiplier and returns the builder itself or a clone of it.
        // Either way the runtime class is GlideRequest, so the cast only narrows the static type
        // and a chain such as sizeMultiplier(0.5f).centerCrop() stays typed.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * 开启线程池
     * @param useUnlimitedSourceExecutorPool
     * @return
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
        boolean useUnlimitedSourceExecutorPool) {
        // With true, source loading runs on Glide's unlimited source pool instead of the default
        // source pool.
        return (GlideRequest<TranscodeType>)
            super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceExecutorPool);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        // With true, this load runs on Glide's animation executor.
        return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    /**
     * 设置否仅从缓存中检索图像（如果存在）
     * @param onlyRetrieveFromCache
     * @return
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // With true, the request is served from cache alone, and a cache miss ends in the failure
        // path instead of a source fetch.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Chooses which of the source data and the transformed result are written to the disk
        // cache.
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * 设置图片排序  根据不同值决定图片排序
     * @param priority  Priority.LOW//低
     *                  Priority.IMMEDIATE//立即
     *                  Priority.HIGH//高
     *                  Priority.NORMAL//正常
     * @return
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        // Orders this load against other loads waiting in Glide's queues.
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * 设置图片加载时的默认图片
     * @param drawable
     * @return
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // The drawable and resource forms overwrite the same placeholder setting, so the last call
        // in the chain wins.
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Resource-id form; it replaces a placeholder drawable set earlier in the chain, and the
        // reverse also holds.
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * 设置图片在启动复杂请求但模型为空时展示的默认加载图片
     * @param drawable
     * @return
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // Shown instead of the error image when the model given to load is null.
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        // Shown when the load fails; if no fallback is set, a null model also ends up here.
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * 设置主题
     * @param theme
     * @return
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        // Used when resource ids for the placeholder, error and fallback images are resolved into
        // drawables.
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * 跳过内存缓存
     * @param skipMemoryCache
     * @return
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // With true, the result is neither read from nor written to the in-memory cache; disk
        // caching is not affected.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * 更改目标资源的宽高
     * @param width
     * @param height
     * @return
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Fixes the target size in pixels instead of measuring the view; override(200, 100)
        // decodes for a 200 by 100 target.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        // Square shortcut: override(300) acts as override(300, 300).
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    /**
     * 设置将与该请求一起使用的签名
     * @param signature
     * @return
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        // The signature becomes part of the cache key, so changing it, for example to a file's
        // modification time, makes Glide treat the same model as new content.
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // The type parameter ties the value to the option, so an Option<Integer> cannot receive a
        // String.
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Names the resource class to decode into before the result is transcoded.
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        // The format here and the quality below apply when transformed bitmaps are encoded into
        // the disk cache; quality follows Bitmap.compress, from 0 to 100.
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> encodeQuality(int value) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> frame(long value) {
        // Selects the frame time, in microseconds, that is taken from video models.
        return (GlideRequest<TranscodeType>) super.frame(value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        // For example, PREFER_RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which
        // halves bitmap memory.
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        // Keeps Glide from decoding into hardware bitmaps, for code that must read or draw the
        // pixels in software.
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> downsample(
        @NonNull DownsampleStrategy strategy) {
        // Controls how the source is scaled down towards the target size while it is decoded.
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> timeout(int value) {
        // Timeout in milliseconds for loading HTTP models.
        return (GlideRequest<TranscodeType>) super.timeout(value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // The optional forms apply only to resource types that have a matching transformation and
        // skip the others; the plain forms fail for types that have none.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        // Fills the target and crops the excess: a 400x200 source in a 100x100 target is scaled to
        // 200x100, and 50 px are cut from each side.
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        // Fits the whole image inside the target and keeps the aspect ratio; the same 400x200
        // source in 100x100 becomes 100x50.
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        // Like fitCenter, but it never enlarges: a source already smaller than the target keeps
        // its size.
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        // Crops to a centred circle, and the area outside the circle becomes transparent.
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations run in the given order as one combined transformation.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @Deprecated
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transforms(
        @NonNull Transformation<Bitmap>... transformations) {
        // Deprecated alias of the varargs transform above.
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> optionalTransform(
        @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(
        @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // The class form targets the transformation at one resource class, such as GifDrawable,
        // and leaves other classes alone.
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> transform(
        @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        // Clears transformations set earlier in the chain, including centre or fit defaults.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        // Turns off transition animations for this load.
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Merges another option set into this one, and the values set in options overwrite those
        // already present.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transition(
        @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The wildcard bound lets transition options made for a supertype of TranscodeType be
        // used.
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> listener(
        @Nullable RequestListener<TranscodeType> requestListener) {
        // listener replaces any listeners set before, while addListener below appends to them.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> addListener(
        @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
        // This request is started only if the main one fails, and its result takes the place of
        // the error drawable.
        return (GlideRequest<TranscodeType>) super.error(errorBuilder);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // A separate, usually smaller request that loads in parallel and is shown until the full
        // result arrives.
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideRequest<TranscodeType> thumbnail(
        @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
        // Java allows @SafeVarargs only on final, static or private methods, which is why this
        // overload is final.
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        // Loads the same model at a fraction of the size as its thumbnail; 0.25f gives a quarter
        // of each dimension.
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        // A string model can be a URL, a file path or a content URI.
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @NonNull
    @CheckResult
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public GlideRequest<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        // The annotation limits this overload to API 16 and higher.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /** @deprecated */
    @NonNull
    @CheckResult
    @Deprecated
    @Override
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        // Raw bytes of an encoded image.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy is a GlideRequest that can change
        // without affecting this builder.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
