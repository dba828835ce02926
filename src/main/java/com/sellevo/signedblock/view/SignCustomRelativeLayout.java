/*
 * Layout that inflates a single image view and sizes itself from the size of the bitmap it shows,
 * recording its layout position for callers. setImageBitmap stores the bitmap's width and height,
 * which onMeasure passes to ViewUtils.getMatchSize together with the space offered. onLayout saves
 * the left and top edges that the getters return.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.ViewUtils;

public class SignCustomRelativeLayout extends BaseSignRelativeLayout {

    private static String TAG = "SignCustomRelativeLayout";

    private ImageView mImageView;

    /**
     * Both stay 0 until a non-null bitmap is set.
     */
    private int mBitmapWidth;
    private int mBitmapHeight;

    private int mDrawLeft;
    private int mDrawTop;

    public SignCustomRelativeLayout(Context context) {
        this(context, null);
    }

    public SignCustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.item_sign_bmp, this);
        mImageView = findViewById(R.id.item_sign_bmp_iv);
    }

    /**
     * 支持自定义大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        try {
            // Called with zero bitmap dimensions before any bitmap has been set.
            int[] matchSize = ViewUtils.getMatchSize(mBitmapWidth, mBitmapHeight, widthSize, heightSize);
            // A null or empty result keeps the sizes from the parent; otherwise index 0 is taken
            // as width and index 1 as height.
            if (matchSize != null && matchSize.length != 0) {
                widthSize = matchSize[0];
                heightSize = matchSize[1];
            }
        } finally {
            super.onMeasure(
                    View.MeasureSpec.makeMeasureSpec(widthSize, widthSize > 0 ? View.MeasureSpec.EXACTLY : widthMode),
                    View.MeasureSpec.makeMeasureSpec(heightSize, heightSize > 0 ? View.MeasureSpec.EXACTLY : heightMode)
            );
        }
    }

    public void setImageBitmap(Bitmap bmp) {
        // A null bitmap clears the image but keeps the previous dimensions for measuring.
        if (bmp != null) {
            mBitmapWidth = bmp.getWidth();
            mBitmapHeight = bmp.getHeight();
        }

        mImageView.setImageBitmap(bmp);

        // Only redraw is requested here; a change in bitmap size reaches onMeasure only when a
        // layout pass runs.
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // These are the edges the parent passes in, relative to that parent, and are saved before
        // the children are laid out.
        mDrawLeft = l;
        mDrawTop = t;
        super.onLayout(changed, l, t, r, b);
    }

    public int getDrawLeft() {
        return mDrawLeft;
    }

    public int getDrawTop() {
        return mDrawTop;
    }
}
