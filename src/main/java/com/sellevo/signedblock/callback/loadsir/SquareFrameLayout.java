/*
 * A FrameLayout that passes the width spec for both dimensions when measuring, so the height gets
 * the same constraint as the width.
 */
package com.sellevo.signedblock.callback.loadsir;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This four-argument FrameLayout constructor exists only on API 21 and later.
     */
    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Height follows the width so the layout stays square
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Given an EXACTLY 300px width, the view measures 300 by 300. With AT_MOST, FrameLayout
        // sizes each axis from its children, so a 100 by 200 child gives a 100 by 200 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
