// Stand-in for HandyGridView (not served here): only the members this app calls.
package com.huxq17.handygridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;

/**
 * GridView whose items can be dragged to a new place: after a long press (MODE.LONG_PRESS) or
 * at once (MODE.TOUCH). While the finger moves, a snapshot of the item follows it and
 * OnItemMovedListener.onItemMoved reorders the data each time it enters another position.
 */
public class HandyGridView extends GridView {
    public enum MODE { TOUCH, LONG_PRESS, NONE }

    private MODE mode = MODE.LONG_PRESS;
    private OnItemMovedListener listener;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Runnable longPress = () -> startDrag();
    private Bitmap dragBitmap;
    private int dragPosition = INVALID_POSITION;
    private float downX, downY, lastX, lastY, grabX, grabY;

    public HandyGridView(Context context) {
        super(context);
    }

    public HandyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemMovedListener(OnItemMovedListener listener) {
        this.listener = listener;
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragBitmap != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        lastX = ev.getX();
        lastY = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX;
                downY = lastY;
                if (mode == MODE.TOUCH) {
                    startDrag();
                    if (dragBitmap != null) return true;
                } else if (mode == MODE.LONG_PRESS) {
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragBitmap != null) {
                    // This stub only reorders the item under the finger. HandyGridView also
                    // scrolls the grid by itself when a dragged item nears its top or bottom edge.
                    moveTo(pointToPosition((int) lastX, (int) lastY));
                    invalidate();
                    return true;
                }
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(lastX - downX) > slop || Math.abs(lastY - downY) > slop) removeCallbacks(longPress);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (dragBitmap != null) {
                    endDrag();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag() {
        int position = pointToPosition((int) lastX, (int) lastY);
        if (position == INVALID_POSITION || listener == null || listener.isFixed(position)) return;
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child == null || child.getWidth() == 0) return;
        dragBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
        child.draw(new Canvas(dragBitmap));
        grabX = lastX - child.getLeft();
        grabY = lastY - child.getTop();
        dragPosition = position;
        // stop the press/scroll handling of AbsListView for this gesture
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, lastX, lastY, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
        performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
        invalidate();
    }

    private void moveTo(int target) {
        if (target == INVALID_POSITION || target == dragPosition || listener.isFixed(target)) return;
        listener.onItemMoved(dragPosition, target);
        dragPosition = target;
    }

    private void endDrag() {
        dragBitmap = null;
        dragPosition = INVALID_POSITION;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(1f);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            // Hiding the dragged cell and redrawing lets the other items jump to their new places
            // at once. HandyGridView animates them sliding there.
            getChildAt(i).setAlpha(dragBitmap != null && getFirstVisiblePosition() + i == dragPosition ? 0f : 1f);
        }
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            paint.setAlpha(220);
            canvas.drawBitmap(dragBitmap, lastX - grabX, lastY - grabY, paint);
        }
    }
}
