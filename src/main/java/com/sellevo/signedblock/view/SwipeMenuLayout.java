/*
 * Lays the children out side by side, content first, and reveals the menu by scrolling the whole
 * group rather than moving children. onInterceptTouchEvent takes over a drag once it passes the
 * touch slop and is more horizontal than vertical. onTouchEvent turns the drag into scrollX,
 * clamped to the menu width, and release animates the row open or closed. A static field holds the
 * open row across instances, so a touch on another row closes it. smoothOpen, smoothClose,
 * quickClose and detaching keep that field in step.
 */
package com.sellevo.signedblock.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row that slides left to reveal menu buttons. The first child is the content and takes the
 * row's width; the other children are the menu, laid out to its right. The row scrolls (scrollX)
 * between 0 and the menu width and settles open or closed on release; opening one row closes the
 * row opened before.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Shared by all instances; cleared when the row it holds closes or detaches, so no reference
     * to a removed row stays behind.
     */
    private static SwipeMenuLayout sOpened;
    private final int mTouchSlop;
    private boolean mSwipeEnable = true;
    /**
     * Sum of the measured widths of the visible menu children, recomputed on each measure; it is
     * the upper bound of scrollX.
     */
    private int mMenuWidth;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            // The content child is forced to exactly the row width; menu children measure from
            // their own layout width against the row's spec.
            int ws = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            child.measure(ws, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            // Row height is the tallest visible child, then resolved against the parent's height
            // spec.
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) mMenuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // Menu items stretched to the row height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only menu children asking for MATCH_PARENT are remeasured, keeping the width from
            // the first pass.
            if (child.getVisibility() != GONE && child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children sit end to end from x 0, so the menu lies past the right edge; a 1080 px
            // row with a 240 px menu shows the whole menu at scrollX 240.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // mLastX starts at the down point for the drag deltas; the down y is kept only to
                // compare vertical against horizontal movement.
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A touch on any other row starts closing the open one, while the touch itself
                // goes on as usual.
                if (sOpened != null && sOpened != this) {
                    sOpened.smoothClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // With a slop of 24, a move of dx 30, dy 10 is taken over, but dx 30, dy 40 is
                // left to the list so it can scroll.
                if (mSwipeEnable && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    // Stops parents such as the list from taking the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes it instead of clicking through.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    smoothClose();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Consumes the down so that later move and up events come here when no child took
                // the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mSwipeEnable) break;
                // Starts a drag for gestures that come here directly instead of through the
                // intercept path.
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    // A finger moving left lowers x and so raises scrollX; the result is clamped
                    // to 0..mMenuWidth.
                    int x = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                }
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // A release past half the menu width opens the row, otherwise it closes; with
                    // a 240 px menu, scrollX 121 opens and 120 closes.
                    if (getScrollX() > mMenuWidth / 2) smoothOpen();
                    else smoothClose();
                    mDragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothScroll(int to) {
        // Cancels a running animation first, so two animators never drive scrollX at once.
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(getScrollX(), to).setDuration(200);
        // Each frame scrolls straight to the animated value, from the current scrollX to the
        // target.
        mAnimator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        mAnimator.start();
    }

    private void smoothOpen() {
        // The row is registered before its animation runs, so a touch on another row during the
        // animation already closes it.
        sOpened = this;
        smoothScroll(mMenuWidth);
    }

    public void smoothClose() {
        // The field is cleared only when it holds this row, so closing one row never forgets a
        // different open row.
        if (sOpened == this) sOpened = null;
        smoothScroll(0);
    }

    /**
     * Closes the menu at once, e.g. when a recycled row is bound again.
     */
    public void quickClose() {
        if (mAnimator != null) mAnimator.cancel();
        if (sOpened == this) sOpened = null;
        scrollTo(0, 0);
    }

    /**
     * With swiping off the row cannot be opened by touch; an open row stays as it is.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the static reference so a detached row is not closed later or held on to.
        if (sOpened == this) sOpened = null;
        super.onDetachedFromWindow();
    }
}
