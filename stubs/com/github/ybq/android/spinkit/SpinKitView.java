// Stand-in for SpinKit (not served here): only the members this app calls.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;

/** Indeterminate ProgressBar drawing a Sprite in one color. */
public class SpinKitView extends ProgressBar {
    private int mColor = 0xFFFFFFFF;
    private Sprite mSprite;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        // This stub ignores the style and color given in attrs, so the spinner is always
        // FADING_CIRCLE in white. SpinKit instead reads SpinKit_Style and SpinKit_Color from the
        // XML attributes.
        setIndeterminateDrawable(SpriteFactory.create(Style.FADING_CIRCLE));
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        super.setIndeterminateDrawable(d);
        if (d instanceof Sprite) {
            mSprite = (Sprite) d;
            mSprite.setColor(mColor);
            if (getVisibility() == VISIBLE) mSprite.start();
        }
    }

    public void setColor(int color) {
        mColor = color;
        if (mSprite != null) mSprite.setColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mSprite != null) mSprite.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSprite != null) mSprite.stop();
    }
}
