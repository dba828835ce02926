package com.sellevo.signedblock.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.callback.PdfDataCallback;
import com.sellevo.signedblock.view.SignCustomRelativeLayout;

import java.io.File;
import java.io.IOException;

/**
 * Renders the pages of a local PDF into views for the page pager. By default a page is a frame
 * whose first child is a {@link SignCustomRelativeLayout} (id item_pdf_signrl) holding the page
 * image, so seals can be placed on it; setItemResId swaps in another page layout.
 */
public class YQLPdfRenderer implements PdfDataCallback {
    private static final String TAG = "YQLPdfRenderer";
    private final Context mContext;
    private int mItemResId;
    private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer mRenderer;

    public YQLPdfRenderer(Context context) {
        mContext = context;
    }

    /** Page layout to inflate; the page image goes into its item_pdf_signrl, else its first ImageView. */
    public void setItemResId(int itemResId) {
        mItemResId = itemResId;
    }

    /** Opens the file; an unreadable or missing file leaves 0 pages. */
    public synchronized void open(File file) {
        // Releases any earlier document first, so calling open again does not leave its descriptor
        // open.
        closeRenderer();
        try {
            mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mFileDescriptor);
        } catch (IOException | SecurityException e) {
            Logger.e(TAG, "open " + file, e);
            // A failing PdfRenderer constructor leaves the descriptor open; closing here leaves
            // both fields null, so getPageCount returns 0.
            closeRenderer();
        }
    }

    @Override
    public synchronized int getPageCount() {
        return mRenderer == null ? 0 : mRenderer.getPageCount();
    }

    @Override
    public synchronized View getPageView(int position) {
        View pageView;
        if (mItemResId != 0) {
            // Inflated without a parent, so the root's layout_ attributes are not applied.
            pageView = LayoutInflater.from(mContext).inflate(mItemResId, null, false);
        } else {
            FrameLayout frame = new FrameLayout(mContext);
            SignCustomRelativeLayout signLayout = new SignCustomRelativeLayout(mContext);
            signLayout.setId(R.id.item_pdf_signrl);
            frame.addView(signLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            pageView = frame;
        }
        Bitmap bitmap = renderPage(position);
        // When the page cannot be rendered the bitmap is null and the image is cleared.
        View target = pageView.findViewById(R.id.item_pdf_signrl);
        if (target instanceof SignCustomRelativeLayout) {
            ((SignCustomRelativeLayout) target).setImageBitmap(bitmap);
        } else {
            ImageView imageView = findImageView(pageView);
            if (imageView != null) imageView.setImageBitmap(bitmap);
        }
        return pageView;
    }

    /** The page at screen width on a white background; null when nothing is open or the position is out of range. */
    private Bitmap renderPage(int position) {
        if (mRenderer == null || position < 0 || position >= mRenderer.getPageCount()) return null;
        // PdfRenderer allows only one open page at a time; try-with-resources closes it before the
        // next render, and the lock on getPageView keeps two threads from opening pages together.
        try (PdfRenderer.Page page = mRenderer.openPage(position)) {
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            // Keeps the page's aspect ratio, e.g. width 1080 and a 595 x 842 page give 1080 * 842
            // / 595 = 1528; the minimum of 1 keeps createBitmap from getting a zero height.
            int height = Math.max(1, Math.round(width * 1f * page.getHeight() / page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Pages without a background would render onto transparent pixels.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }

    /**
     * Depth-first in child order, the view itself first; returns the first ImageView found, or
     * null.
     */
    private static ImageView findImageView(View view) {
        if (view instanceof ImageView) return (ImageView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImageView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Can be called repeatedly; afterwards getPageCount returns 0 and pages render without an
     * image.
     */
    public synchronized void closeRenderer() {
        if (mRenderer != null) {
            mRenderer.close();
            mRenderer = null;
        }
        if (mFileDescriptor != null) {
            try {
                mFileDescriptor.close();
            } catch (IOException ignored) {
            }
            mFileDescriptor = null;
        }
    }
}
