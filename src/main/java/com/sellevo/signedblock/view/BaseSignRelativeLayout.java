package com.sellevo.signedblock.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignBean;
import com.sellevo.signedblock.utils.ImageLoader;

/**
 * Area on which seals are placed: a PDF page, or the strip at the page edge that holds ride seals.
 * Each SignBean gets a draggable floating view tagged with the bean (findViewWithTag(bean)) that
 * shows the seal image, or the date for date stamps (localFlagType 2), with a delete button
 * (R.id.del_iv, tag R.id.obj = bean) whose click goes to the listener given to addSignView.
 * While placed and moved the bean is kept up to date: locationX/localtionY are the seal's top
 * left in this layout, localWidth/localHeight its size, parentWidth/parentHeight this layout's
 * size, floatingX/floatingY the floating view's position and floatingPaddingTop the seal's offset
 * inside it. Ride seals (localFlagType 1) stick to the right edge and move only vertically.
 */
public class BaseSignRelativeLayout extends RelativeLayout {
    /**
     * Seal size as a share of the page width (a 4 cm seal on a 21 cm page).
     */
    private static final float SEAL_WIDTH_RATIO = 0.2f;
    private final int mPadding;

    public BaseSignRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseSignRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The padding around each seal leaves room for the delete button, a square of twice this
        // size in the top right corner.
        mPadding = dp(10);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Adds the floating view for the bean, at its saved place or centred (ride seals: at the right
     * edge). Returns false when the bean is already shown here.
     */
    public boolean addSignView(SignBean signBean, View.OnClickListener listener) {
        // findViewWithTag compares tags with equals, so an equal bean counts as already shown.
        if (signBean == null || findViewWithTag(signBean) != null) {
            return false;
        }
        FrameLayout floating = new FrameLayout(getContext());
        floating.setTag(signBean);
        floating.setPadding(mPadding, mPadding, mPadding, mPadding);
        View content;
        if (signBean.localFlagType == 2) {
            if (signBean.dateStr == null) {
                // The date is stored in the bean so the stamp shows the same day when added again.
                signBean.dateStr = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
            }
            TextView tv = new TextView(getContext());
            tv.setText(signBean.dateStr);
            tv.setTextColor(0xFFFF0000);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, signBean.dateSize);
            tv.setIncludeFontPadding(false);
            floating.addView(tv, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            content = tv;
        } else {
            // Ride seals, and areas not yet laid out (width 0), size the seal from the screen
            // width: 1080 px * 0.2 gives a 216 px square.
            int base = getWidth() > 0 && signBean.localFlagType != 1 ? getWidth()
                    : getResources().getDisplayMetrics().widthPixels;
            int size = (int) (base * SEAL_WIDTH_RATIO);
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            floating.addView(iv, new FrameLayout.LayoutParams(size, size));
            ImageLoader.loadImage(iv, signBean.url);
            content = iv;
        }
        ImageView del = new ImageView(getContext());
        del.setId(R.id.del_iv);
        del.setImageResource(android.R.drawable.ic_delete);
        del.setTag(R.id.obj, signBean);
        del.setOnClickListener(listener);
        floating.addView(del, new FrameLayout.LayoutParams(2 * mPadding, 2 * mPadding, Gravity.TOP | Gravity.END));

        // Measured before layout so the floating view can be centred; its size is the content plus
        // 2 * mPadding.
        floating.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int w = floating.getMeasuredWidth();
        int h = floating.getMeasuredHeight();
        // A saved position is used when it is not negative, or lies between -mPadding and 0 on a
        // bean already laid out (dragging allows that); anything else is centred.
        float x = signBean.floatingX >= 0 || (signBean.floatingX >= -mPadding && signBean.parentWidth > 0)
                ? signBean.floatingX : (getWidth() - w) / 2f;
        float y = signBean.floatingY >= 0 || (signBean.floatingY >= -mPadding && signBean.parentHeight > 0)
                ? signBean.floatingY : (getHeight() - h) / 2f;
        if (signBean.localFlagType == 1) {
            // The floating view's right padding hangs past the edge so the seal itself touches the
            // right edge.
            x = getWidth() - w + mPadding;
        }
        addView(floating, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        floating.setX(x);
        // y starts at 0 or below the top, even though dragging allows down to -mPadding.
        floating.setY(Math.max(0, y));
        floating.setOnTouchListener(new DragListener(content));
        // Keeps the bean's sizes current when the content changes size, e.g. once the seal image
        // has loaded.
        floating.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> updateBean(v, content));
        // Updated now so the bean holds a position and measured size before the first layout.
        updateBean(floating, content);
        return true;
    }

    /**
     * Removes the bean's floating view, if shown here.
     */
    public void removeFloatingView(SignBean signBean) {
        View view = findViewWithTag(signBean);
        if (view != null) {
            removeView(view);
        }
    }

    /**
     * Makes this area as high as the page it accompanies; ride seals keep their relative height.
     */
    public void changeHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips the first layout; seals were already placed in addSignView.
        if (oldw <= 0 || oldh <= 0) {
            return;
        }
        // Keeps every seal at the same relative place when the area is resized.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof SignBean) {
                SignBean bean = (SignBean) child.getTag();
                // x scales with the width, e.g. 100 at width 500 becomes 200 at width 1000; ride
                // seals stay at the right edge.
                child.setX(bean.localFlagType == 1 ? w - child.getWidth() + mPadding : child.getX() * w / oldw);
                // floatingRatioY comes from updateBean, so it must be updated after every move for
                // this to hold.
                child.setY(bean.floatingRatioY * h);
                // Child 0 is the seal image or date text; the delete button is added after it.
                updateBean(child, ((ViewGroup) child).getChildAt(0));
            }
        }
    }

    private void updateBean(View floating, View content) {
        SignBean bean = (SignBean) floating.getTag();
        bean.floatingX = floating.getX();
        bean.floatingY = floating.getY();
        bean.floatingPaddingTop = mPadding;
        bean.locationX = floating.getX() + mPadding;
        bean.localtionY = floating.getY() + mPadding;
        bean.localWidth = content.getWidth() > 0 ? content.getWidth() : content.getMeasuredWidth();
        bean.localHeight = content.getHeight() > 0 ? content.getHeight() : content.getMeasuredHeight();
        bean.parentWidth = getWidth();
        bean.parentHeight = getHeight();
        // 0 while the area has no height, so a later resize places the seal at the top.
        bean.floatingRatioY = getHeight() > 0 ? floating.getY() / getHeight() : 0;
    }

    /**
     * Moves a floating view with the finger, keeping its seal inside this area.
     */
    private class DragListener implements OnTouchListener {
        private final View mContent;
        private float mLastX, mLastY;

        DragListener(View content) {
            mContent = content;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps the pager and lists from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mLastX = event.getRawX();
                    mLastY = event.getRawY();
                    // Returning true on DOWN is needed to receive the MOVE events.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    SignBean bean = (SignBean) v.getTag();
                    if (bean.localFlagType != 1) {
                        // The floating view may reach mPadding past either side so its content can
                        // meet the edge; the content itself stays inside.
                        float maxX = getWidth() - mContent.getWidth() - mPadding;
                        v.setX(Math.max(-mPadding, Math.min(maxX, v.getX() + event.getRawX() - mLastX)));
                    }
                    float maxY = getHeight() - mContent.getHeight() - mPadding;
                    v.setY(Math.max(-mPadding, Math.min(maxY, v.getY() + event.getRawY() - mLastY)));
                    mLastX = event.getRawX();
                    mLastY = event.getRawY();
                    updateBean(v, mContent);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lets the pager swipe again once the finger is lifted.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    updateBean(v, mContent);
                    return true;
                default:
                    return false;
            }
        }
    }
}
