// Stand-in for lihangleo ShadowLayout (not served here): only the members this app calls.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that draws a white rounded card with a soft shadow behind its children; it pads
 * itself by the shadow size. XML attributes are not read: 8dp corners, 5dp shadow.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private final float corner;
    private final float shadow;
    private int mShadowColor = 0x2A000000;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        corner = 8 * dp;
        shadow = 5 * dp;
        setWillNotDraw(false);
        // shadow layers are drawn only in software
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        int p = (int) shadow;
        setPadding(getPaddingLeft() + p, getPaddingTop() + p, getPaddingRight() + p, getPaddingBottom() + p);
        paint.setColor(0xFFFFFFFF);
        paint.setShadowLayer(shadow * 0.8f, 0, shadow * 0.3f, mShadowColor);
    }

    public void setmShadowColor(int mShadowColor) {
        this.mShadowColor = mShadowColor;
        paint.setShadowLayer(shadow * 0.8f, 0, shadow * 0.3f, mShadowColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        card.set(shadow, shadow, getWidth() - shadow, getHeight() - shadow);
        canvas.drawRoundRect(card, corner, corner, paint);
        super.onDraw(canvas);
    }
}
