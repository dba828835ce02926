// Stand-in for SpinKit (not served here): only the members this app calls.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/** Animated indicator: dots on a ring (or in a row) whose alpha runs round once a second. */
public class Sprite extends Drawable implements Animatable {
    private static final long PERIOD = 1200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dots;
    private final boolean ring;
    private int color = 0xFFFFFFFF;
    private int alpha = 255;
    private boolean running;

    /**
     * In SpinKit, Sprite is abstract and each style is its own subclass with its own shapes. This
     * stub draws every style as a number of dots, either on a ring or in a row.
     */
    public Sprite(int dots, boolean ring) {
        this.dots = dots;
        this.ring = ring;
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        float phase = (SystemClock.uptimeMillis() % PERIOD) / (float) PERIOD;
        for (int i = 0; i < dots; i++) {
            float f = (phase - i / (float) dots + 1f) % 1f;
            paint.setColor(color);
            paint.setAlpha((int) (alpha * (1f - f * 0.85f)));
            float cx, cy, r;
            if (ring) {
                double a = 2 * Math.PI * i / dots - Math.PI / 2;
                r = size / 12f;
                cx = b.exactCenterX() + (float) Math.cos(a) * (size / 2f - r);
                cy = b.exactCenterY() + (float) Math.sin(a) * (size / 2f - r);
            } else {
                r = size / 8f * (1f - f * 0.5f);
                cx = b.left + b.width() * (i + 0.5f) / dots;
                cy = b.exactCenterY();
            }
            canvas.drawCircle(cx, cy, r, paint);
        }
        // While running, this stub keeps animating by asking for a redraw every frame. SpinKit
        // drives each sprite with an animator instead.
        if (running) invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
