/*
 * A zoom-and-pan container for a single child: a two-finger spread or pinch scales this whole
 * layout between 1.0 and mMaxScale, and a ViewDragHelper lets a finger drag the child.
 * processMultiPoint runs first on every touch event and updates mZoomScale through calcScale. The
 * drag clamps then read that scale through getChildMaxBounds, so the allowed drag range grows with
 * zoom and is zero at 1.0. onTouchEvent also decides when the parent may take the gesture back:
 * always at 1.0, and otherwise when a vertical drag has reached the child's edge.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.Logger;

public class GestureView extends RelativeLayout {
    //当前放大倍率
    private float mZoomScale = 1.0f;

    private Context mContext;

    //最大放大倍率
    private float mMaxScale = 2.0f;
    //控制放大的敏感系数，数值越大敏感度越高
    private float mScaleSensitivity = 3.5f;
    //屏幕宽度的1/mScaleSensitivity
    private float mRatioRefer;


    /**
     * Finger gap from the last two-pointer down or move event, so each move adds only the change
     * since the previous one.
     */
    private float mFirstDistance;
    /**
     * Y of the ACTION_DOWN, compared with later y values to tell whether the finger moved up or
     * down.
     */
    private float mDownloadY;

    private String TAG = "GestureView";


    public GestureView(Context context) {
        this(context, null);
    }

    public GestureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public GestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
        // Computed after init, from the display width at construction time; calcScale divides by
        // it.
        mRatioRefer = DensityUtils.getDisplay(context).widthPixels / mScaleSensitivity;
    }


    private void init() {
        initDrag();
    }


    private ViewDragHelper mViewDragHelper;

    private void initDrag() {

        mViewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child under the finger may be dragged.
                return true;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // The top stays within drawTop ± half, so the allowed range is centred on the
                // child's own draw offset.
                int half = getChildMaxBounds(child.getHeight());

                int drawTop = getChildDrawTop(child);
                int max = drawTop + half;
                int min = drawTop - half;

                if (top > max) return max;
                else if (top < min) return min;

                return top;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {

                int drawLeft = getChildDrawLeft(child);
                int half = getChildMaxBounds(child.getWidth());

                int max = drawLeft + half;
                int min = drawLeft - half;
                if (left > max) return max;
                else if (left < min) return min;

                return left;
            }
        });

    }

    /**
     * 校正子View的位置
     */
    private void fixChildBound() {
        //只处理只有一个子View的情况
        if (getChildCount() != 1) return;
        View child = getChildAt(0);

        //处理一下x轴位置
        int left = child.getLeft();
        // Same clamp as the drag callbacks, applied to the current layout position of the only
        // child.
        int drawLeft = getChildDrawLeft(child);
        int half = getChildMaxBounds(child.getWidth());

        int max = drawLeft + half;
        int min = drawLeft - half;

        if (left > max) child.setLeft(max);
        if (left < min) child.setLeft(min);


        //修正y轴位置
        int top = child.getTop();
        int halfY = getChildMaxBounds(child.getHeight());
        int drawTop = getChildDrawTop(child);

        int maxY = drawTop + halfY;
        int minY = drawTop - halfY;
        if (top > maxY) child.setTop(maxY);
        if (top < minY) child.setTop(minY);
    }

    private int getChildDrawLeft(View child) {
        // Only SignCustomRelativeLayout reports a draw offset; other children are treated as drawn
        // at 0.
        if (child instanceof SignCustomRelativeLayout) {
            return ((SignCustomRelativeLayout) child).getDrawLeft();
        } else {
            return 0;
        }
    }

    private int getChildDrawTop(View child) {
        if (child instanceof SignCustomRelativeLayout) {
            return ((SignCustomRelativeLayout) child).getDrawTop();
        } else {
            return 0;
        }
    }

    private int getChildMaxBounds(int originSize) {
        // This equals size × (zoom − 1) / (2 × zoom). For size 1000 at zoom 2: (2000 − 1000) / 2 /
        // 2000 × 1000 = 250. At zoom 1 the result is 0, so no drag is allowed. For size 0 the
        // float division gives NaN, which the int cast turns into 0.
        return (int) ((originSize * mZoomScale - originSize) / 2 / (originSize * mZoomScale) * originSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();
        // Runs before the drag helper, so the scale is already updated when the clamps compute
        // their bounds for this event.
        processMultiPoint(event);

        try {
            // Exceptions from the drag helper are only printed, so a failed drag step does not end
            // touch handling.
            mViewDragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            //强制让父类不能拦截事件
            getParent().requestDisallowInterceptTouchEvent(true);
            mDownloadY = event.getY();
            // Returning true on down keeps this view receiving the rest of the gesture.
            return true;
        }
        if (count == 1) {
            if (getChildCount() == 0) return false;
            View child = getChildAt(0);

            int top = child.getTop();
            // Not zoomed, so there is nothing to pan and the parent may scroll instead.
            if (mZoomScale == 1.0f) {
                //恢复父类对事件的拦截
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                //子View已到达y轴边界时交还父类拦截
                int halfY = getChildMaxBounds(child.getHeight());
                int drawTop = getChildDrawTop(child);
                int maxY = drawTop + halfY;
                int minY = drawTop - halfY;

                // The finger moved up and the child is already at its lowest allowed top, so
                // further upward movement goes to the parent. The next branch is the mirror case
                // for downward movement.
                if (mDownloadY > event.getY()) {
                    if (top <= minY) {
                        //恢复父类对事件的拦截
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else if (mDownloadY < event.getY()) {
                    if (top >= maxY) {
                        //恢复父类对事件的拦截
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        } else if (count > 1) {
            // Multi-finger moves are consumed here because they drive the zoom.
            return true;
        } else {
            return false;
        }
    }

    private void processMultiPoint(MotionEvent event) {
        event.getRawY();
        Logger.d(TAG, "action:" + event.getAction()
                + "---index:" + event.getActionIndex()
                + "---rawX:" + event.getRawX()
                + "---rawY:" + event.getRawY()
                + "---mask:" + (event.getAction() & MotionEvent.ACTION_MASK)
                + "---id:" + event.getPointerId(event.getActionIndex())
        );
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // The baseline gap is taken only when exactly two fingers are down. A third finger
                // does not reset it.
                if (event.getPointerCount() == 2) {
                    mFirstDistance = getDistance(event);
                    Logger.d(TAG, "双指间距离为：" + mFirstDistance);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //计算两点距离
                if (event.getPointerCount() > 1) {
                    float newDistance = getDistance(event);
                    Logger.d(TAG, "移动事件双指间距离为：" + newDistance);

                    calcScale(newDistance);
                }
                break;
            default:
                break;
        }
    }

    private void calcScale(float newDistance) {
        // The increment is measured from the distance at the previous move, so the scale follows
        // the change in finger gap. With width 1080 and sensitivity 3.5, mRatioRefer is about
        // 308.6, so widening the gap by 308 px adds about 1.0.
        float scaleIncrement = (newDistance - mFirstDistance) / mRatioRefer;
        mFirstDistance = newDistance;
        mZoomScale = mZoomScale + scaleIncrement;

        // Clamps the scale to the range 1.0 to mMaxScale. Scaling is applied to this layout
        // itself, not to the child, so the child and any siblings scale together around this
        // view's pivot.
        if (mZoomScale < 1.0f) {
            mZoomScale = 1.0f;
        } else if (mZoomScale > mMaxScale) {
            mZoomScale = mMaxScale;
        }
        setScaleX(mZoomScale);
        setScaleY(mZoomScale);
    }

    /**
     * 手势两点距离
     */
    private float getDistance(MotionEvent event) {
        float x_1 = event.getX(0);
        float y_1 = event.getY(0);
        float x_2 = event.getX(1);
        float y_2 = event.getY(1);

        // Euclidean distance between the first two pointers in this view's coordinates.
        return (float) Math.sqrt(Math.pow((x_1 - x_2), 2) + Math.pow((y_1 - y_2), 2));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the drag helper take the gesture away from the children once it sees a drag.
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    public void addChildView(View child) {
        // Only one child is allowed because the touch and bounds logic always reads getChildAt(0).
        if (getChildCount() != 0) {
            throw new IllegalStateException("this view can only have one child!");
        } else {
            addView(child);
            // MATCH_PARENT is set after addView, so the child fills this layout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            child.setLayoutParams(lp);
        }
    }

    public void restore() {
        // Resets the zoom to 1.0, which also makes every later drag bound zero.
        mZoomScale = 1.0f;
        setScaleX(mZoomScale);
        setScaleY(mZoomScale);
    }
}
