/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime while keeping normal
 * grid layout.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class NoScrollGridLayoutManager extends GridLayoutManager {

    /**
     * Defaults to true, so the manager behaves like a plain GridLayoutManager until told
     * otherwise.
     */
    private boolean mCanVerticalScroll = true;

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NoScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 禁止垂直滚动，控制recyclerView的滑动
     */
    @Override
    public boolean canScrollVertically() {
        if (!mCanVerticalScroll)
            return false;
        else
            return super.canScrollVertically();
    }

    /**
     * Takes effect the next time the RecyclerView asks whether it can scroll, for example at the
     * start of a drag.
     */
    public void setmCanVerticalScroll(boolean mCanVerticalScroll) {
        this.mCanVerticalScroll = mCanVerticalScroll;
    }
}
