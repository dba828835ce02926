// Stand-in for BadgeView by AlexLiuSheng (not served here): only the members this app calls.
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Small count badge; bind() wraps the target in a FrameLayout and places the badge at the
 * given gravity, moved by the space (dp). Shape 1 is a circle, any other a rounded rectangle.
 */
public class BadgeView extends View {
    public static final int SHAPE_CIRCLE = 1;
    private final float dp;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int widthDp = 16, heightDp = 16, shape = SHAPE_CIRCLE;
    private int badgeGravity = Gravity.END | Gravity.TOP, spaceX, spaceY;
    private String text = "";

    public BadgeView(Context context) {
        super(context);
        dp = context.getResources().getDisplayMetrics().density;
        bgPaint.setColor(0xFFFF0000);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(8);
    }

    public BadgeView setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    public BadgeView setWidthAndHeight(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        return this;
    }

    public BadgeView setBadgeBackground(int color) {
        bgPaint.setColor(color);
        invalidate();
        return this;
    }

    public BadgeView setTextSize(int sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
        return this;
    }

    public BadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        return this;
    }

    /** A count above 99 shows "99+". */
    public BadgeView setBadgeCount(int count) {
        text = count > 99 ? "99+" : String.valueOf(count);
        invalidate();
        return this;
    }

    public BadgeView setShape(int shape) {
        this.shape = shape;
        return this;
    }

    /** Distance in dp from the corner given by the gravity. */
    public BadgeView setSpace(int x, int y) {
        spaceX = x;
        spaceY = y;
        return this;
    }

    public BadgeView bind(View target) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (widthDp * dp), (int) (heightDp * dp), badgeGravity);
        lp.setMargins((int) (spaceX * dp), (int) (spaceY * dp), (int) (spaceX * dp), (int) (spaceY * dp));
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) return this;
        if (parent.getTag() == BadgeView.class) {
            // already wrapped by an earlier badge: replace that badge
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof BadgeView) parent.removeViewAt(i);
            }
            parent.addView(this, lp);
            return this;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetLp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.setTag(BadgeView.class);
        container.addView(target, new FrameLayout.LayoutParams(-2, -2));
        container.addView(this, lp);
        parent.addView(container, index, targetLp);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        if (shape == SHAPE_CIRCLE) canvas.drawOval(rect, bgPaint);
        else canvas.drawRoundRect(rect, getHeight() / 2f, getHeight() / 2f, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
