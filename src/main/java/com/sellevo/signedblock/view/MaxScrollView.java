/*
 * ScrollView that can cap its own height from an XML attribute, so it grows with its content only
 * up to that limit.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.sellevo.signedblock.R;

public class MaxScrollView extends ScrollView {

    private int maxHeight;

    public MaxScrollView(Context context) {
        super(context);
    }

    public MaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is read as the first attribute of this styleable; the default of 0 leaves the
        // view uncapped, as does the one-argument constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxScrollView);
        maxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0)
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
