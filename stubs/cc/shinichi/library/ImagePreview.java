// Stand-in for the image previewer library cc.shinichi.library (BigImageViewPager, not served): really shows the images.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Builder for the full-screen previewer: getInstance().setContext(..).setImageList(..).start(). */
public final class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private List<String> imageList = new ArrayList<>();
    private int index;
    private boolean showBottomLayout = true;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** Urls or local paths. */
    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    /** Page shown first (0-based). */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    /** Whether the bottom bar with the page indicator is shown. */
    public ImagePreview setShowBottomLayout(boolean showBottomLayout) {
        this.showBottomLayout = showBottomLayout;
        return this;
    }

    /** Opens the previewer; the builder is then reset for the next use. */
    public void start() {
        if (context == null || imageList == null || imageList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<>(imageList))
                .putExtra(ImagePreviewActivity.EXTRA_INDEX, Math.max(0, Math.min(index, imageList.size() - 1)))
                .putExtra(ImagePreviewActivity.EXTRA_SHOW_BOTTOM, showBottomLayout);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        context = null;
        imageList = new ArrayList<>();
        index = 0;
        showBottomLayout = true;
    }
}
