package com.sellevo.signedblock.view.yviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Vertical ViewPager for document pages: pages are stacked top to bottom and change with vertical
 * swipes. Built on ViewPager by turning its horizontal layout into a vertical one with a page
 * transformer and by swapping the axes of the touch events it reads; children get the events
 * unchanged.
 */
public class YViewPager extends ViewPager {

    /**
     * Page change callbacks; same contract as ViewPager.OnPageChangeListener.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    /**
     * OnPageChangeListener with empty methods, override only what is needed.
     */
    public static class SimpleOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener
            implements OnPageChangeListener {
    }

    public YViewPager(@NonNull Context context) {
        this(context, null);
    }

    public YViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Cancels the horizontal offset and moves the page down by as many heights.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
        // ViewPager's edge glow belongs to the horizontal axis, so it is turned off.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Skipped before layout, where a zero size would divide by zero.
        if (width > 0 && height > 0) {
            // The point moves to the same relative place on the other axis. In 1080×1920, a swipe
            // from (0, 1920) to (0, 0) becomes x 1080 to 0, so a swipe up reads as a swipe left,
            // to the next page.
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping twice restores the event for the children.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // ViewPager's horizontal paging is reported as vertical, so callers see the real scroll
        // axis.
        return super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Never reports horizontal scrolling, so a view asking about that axis sees none.
        return false;
    }
}
