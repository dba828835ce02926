/*
 * Same one-shot touch interception on a LinearLayout: a true flag makes the next intercept check
 * claim the gesture, then the flag resets.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

    private boolean isInterceptTouch;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptTouch(boolean isInterceptTouch) {
        this.isInterceptTouch = isInterceptTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isInterceptTouch) {
            // Reset here so later gestures pass to the children unless the flag is set again.
            isInterceptTouch = false;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
