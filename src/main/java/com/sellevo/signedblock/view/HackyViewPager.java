package com.sellevo.signedblock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can be locked against swiping (pages then change only through setCurrentItem)
 * and that ignores the pointer-index errors some nested zoom views provoke.
 */
public class HackyViewPager extends ViewPager {
    private boolean mLocked;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mLocked) {
            // Never intercepts while locked, so child views still get every touch.
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While locked no touch is consumed, so swipes do not change the page.
        return !mLocked && super.onTouchEvent(ev);
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }
}
