/*
 * A TextView whose gravity depends on how many lines the text wraps to, with separate values for
 * one line and for several, read from XML attributes.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.sellevo.signedblock.R;

/**
 * 根据行数设置居中居左等方式
 */
public class CustomTextView extends TextView {
    // 单行居中方式
    private int mSingleLineGravity;
    // 多行居中方式
    private int mMultiLineGravity;

    public CustomTextView(Context context) {
        this(context,null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context,attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context,attrs, defStyleAttr);
        TypedArray tArray =  context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // 属性索引：1 为单行方式，0 为多行方式
        mSingleLineGravity = tArray.getInt(1,Gravity.START);
        mMultiLineGravity = tArray.getInt(0,Gravity.START);
        tArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Gravity is chosen on every draw because line count is only known after layout; before
        // layout getLineCount returns 0, so the single-line value applies.
        setGravity(getLineCount() > 1 ? mMultiLineGravity : mSingleLineGravity);
        super.onDraw(canvas);
    }

    public int getSingleLineGravity() {
        return mSingleLineGravity;
    }

    /**
     * Setters only store the value; it takes effect at the next draw.
     */
    public void setSingleLineGravity(int singleLineGravity) {
        mSingleLineGravity = singleLineGravity;
    }

    public int getMultiLineGravity() {
        return mMultiLineGravity;
    }

    public void setMultiLineGravity(int multiLineGravity) {
        mMultiLineGravity = multiLineGravity;
    }
}
