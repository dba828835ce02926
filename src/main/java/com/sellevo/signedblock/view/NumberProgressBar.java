/*
 * Draws the current percentage on top of the standard progress drawing, positioned just inside the
 * leading edge of the filled part.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.sellevo.signedblock.utils.DensityUtils;

/**
 * ProgressBar 在当前进度位置绘制百分比数字
 */
public class NumberProgressBar extends ProgressBar {

    private Paint mPaint;

    public NumberProgressBar(Context context) {
        super(context);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = this.getMax();                                //获取ProgressBar整个进度条长度
        int min = 0;                                            //获取进度条的最小值
        // Older platforms have no getMin, so min stays 0 there.
        if (Build.VERSION.SDK_INT > 26)
            min = this.getMin();
        int progress = this.getProgress();                      //获取进度条的当前进度位置
        int scale = max - min;                                  //将进度条百分比转换成0-1之间的百分数
        float percent = 0;
        // A zero or negative range would divide by zero, so percent stays 0 and the label reads
        // "0%".
        if (scale > 0)
            percent = (float) (progress - min) / (float) scale;

        // Truncates rather than rounds: with min 0, max 100 and progress 37, percent is 0.37 and
        // the label is "37%".
        final int number = (int) (percent * 100);
        final String text = number + "%";

        // The paint is created once on first draw and reused afterwards.
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setARGB(255, 240, 241, 242);
            mPaint.setTextAlign(Paint.Align.RIGHT);             //文字右对齐
            mPaint.setTextSize(DensityUtils.sp2px(getContext(), 12f));
        }
        float textWidth = mPaint.measureText(text);

        Paint.FontMetrics metrics = mPaint.getFontMetrics();    //测量字体大小

        // Shifts the baseline so the glyph box is centred on the view's vertical midpoint instead
        // of sitting on it.
        float textOffset = ((metrics.bottom - metrics.top) / 2) - metrics.bottom;
        float textHeight = getMeasuredHeight() * 1.0f / 2 + textOffset;

        // With right alignment, this x is where the text ends: 10dp before the end of the filled
        // width.
        float textWidth1 = getMeasuredWidth() * percent - DensityUtils.dip2px(getContext(), 10f);

        // Near the start the filled part is narrower than the label, so the end is clamped to the
        // text width to keep it from being cut off at the left.
        if(textWidth1 < textWidth){
            textWidth1 = textWidth;
        }

        canvas.drawText(text, textWidth1, textHeight, mPaint);
    }
}
