// Stand-in for BadgeView by qstumn (not served here): only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Red number badge drawn at the top-right corner of its target (offset inwards by the gravity
 * offset). 0 hides it, a negative number shows a dot, more than 99 shows "99+". A ViewGroup
 * target (other than LinearLayout) gets the badge as a child on top; any other target is
 * wrapped with the badge in a FrameLayout that takes its place.
 */
public class QBadgeView extends View implements Badge {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int number;
    private float offsetX, offsetY;

    public QBadgeView(Context context) {
        super(context);
        bgPaint.setColor(0xFFE84E40);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(px(11, TypedValue.COMPLEX_UNIT_SP));
        offsetX = offsetY = px(1, TypedValue.COMPLEX_UNIT_DIP);
    }

    private float px(float v, int unit) {
        return TypedValue.applyDimension(unit, v, getResources().getDisplayMetrics());
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? px(size, TypedValue.COMPLEX_UNIT_SP) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? px(x, TypedValue.COMPLEX_UNIT_DIP) : x;
        offsetY = isDpValue ? px(y, TypedValue.COMPLEX_UNIT_DIP) : y;
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View target) {
        ViewParent old = getParent();
        if (old instanceof ViewGroup) ((ViewGroup) old).removeView(this);
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (target instanceof ViewGroup && !(target instanceof LinearLayout)) {
            ((ViewGroup) target).addView(this, match);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(target, new FrameLayout.LayoutParams(match));
            container.addView(this, new FrameLayout.LayoutParams(match));
            parent.addView(container, index, lp);
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) return;
        String text = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float h = number < 0 ? textPaint.getTextSize() / 2 : (fm.descent - fm.ascent) * 1.1f;
        float w = Math.max(h, textPaint.measureText(text) + h / 2);
        float right = getWidth() - offsetX, top = offsetY;
        rect.set(right - w, top, right, top + h);
        canvas.drawRoundRect(rect, h / 2, h / 2, bgPaint);
        if (text.length() > 0) canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
