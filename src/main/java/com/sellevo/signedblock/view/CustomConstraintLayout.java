/*
 * Lets a caller take one touch gesture away from the children: after setInterceptTouch(true) the
 * next intercept check returns true, so the rest of that gesture goes to this layout's own
 * onTouchEvent.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CustomConstraintLayout extends ConstraintLayout {
    private boolean isInterceptTouch;
    public CustomConstraintLayout(Context context) {
        super(context);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setInterceptTouch(boolean isInterceptTouch){
        this.isInterceptTouch = isInterceptTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isInterceptTouch){
            // Cleared at once so only one gesture is taken; later ones reach the children as
            // usual.
            isInterceptTouch = false;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
