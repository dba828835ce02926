/*
 * Shows a horizontally scrolling row of image tabs, one plain View per CustomTabInfo, with the
 * selected tab taller and showing its focus image. setTabDatas rebuilds the row. setCurrentTab
 * restyles every tab and animates the scroll so the selected tab ends up centred.
 */
package com.sellevo.signedblock.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.listener.SelectedListener;
import com.sellevo.signedblock.listener.SimpleAnimatorListener;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.YqlImageUtils;

import java.util.List;

/**
 * 标签选择view
 */
public class CustomTabView extends HorizontalScrollView {

    private LinearLayout mLlContainer;
    private List<CustomTabInfo> mDatas;
    /**
     * Index of the selected tab; setTabDatas does not reset it, so a rebuilt row keeps the old
     * selection.
     */
    private int mPosition;
    private ValueAnimator mAnimator;
    private SelectedListener<Integer> mSelectedListener;

    public CustomTabView(Context context) {
        this(context, null);
    }

    public CustomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mLlContainer = new LinearLayout(context);
        addView(mLlContainer, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * 设置标签数据
     */
    public void setTabDatas(List<CustomTabInfo> datas) {
        // Child index equals data index because the row is emptied and refilled in order;
        // setTabStyle and setCurrentTab rely on this.
        mLlContainer.removeAllViews();
        mDatas = datas;
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            addTab(i, mDatas.get(i));
        }
    }

    /**
     * 添加标签
     */
    private void addTab(final int pos, CustomTabInfo info) {
        View child = new View(getContext());
        int width = DensityUtils.dip2px(getContext(), 64);
        int height = DensityUtils.dip2px(getContext(), (pos == mPosition ? 64 : 46));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        if (pos > 0) {
            lp.setMarginStart(DensityUtils.dip2px(getContext(), 50));
        }
        // The child must be added before setTabStyle, which looks it up by index and reuses its
        // layout params.
        mLlContainer.addView(child, lp);
        //设置样式
        setTabStyle(pos,info);

        // pos is captured per tab; a click only notifies the listener and does not change the
        // selection, which moves only through setCurrentTab.
        child.setOnClickListener(v -> {
            if (BaseApplication.DEBUG){
                Log.d("wensi", "点击了：" + pos + "---left:" + v.getLeft() + "----right:" + v.getRight() + "--scroll:" + getScrollX());
            }
            if (mSelectedListener != null) {
                mSelectedListener.onSelected(pos);
            }
        });
    }

    /**
     * 设置标签样式
     */
    private void setTabStyle(int pos, CustomTabInfo info) {
        boolean isCurrent = pos == mPosition;

        View child = mLlContainer.getChildAt(pos);

        // 图片处理
        String url = isCurrent ? info.getFocusUrl() : info.getNormalUrl();

        int width = DensityUtils.dip2px(getContext(), 64);
        int height = DensityUtils.dip2px(getContext(), (!isCurrent ? 46 : 64));
        LinearLayout.LayoutParams  lp = (LinearLayout.LayoutParams) child.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp.gravity = Gravity.CENTER;
        lp.leftMargin = DensityUtils.dip2px(getContext(), 100);

        lp.bottomMargin = isCurrent ? 0 : DensityUtils.dip2px(getContext(), 8);
        lp.setMargins(100,0,0,50);
        child.setLayoutParams(lp);
        YqlImageUtils.matchLoadImage2Bg(getContext(),child, url);

    }

    /**
     * 设置当前标签 索引
     */
    public void setCurrentTab(int currentPosition) {
        mPosition = currentPosition;
        // Walks mDatas, so setTabDatas must have been called first.
        for (int i = 0; i < mDatas.size(); i++) {
            setTabStyle(i, mDatas.get(i));
        }
        scrollToCurrentTab(mLlContainer.getChildAt(currentPosition));
    }

    /**
     * 设置点击监听
     */
    public void setSelectedListener(SelectedListener<Integer> selectedListener) {
        mSelectedListener = selectedListener;
    }

    /**
     * 滚动到合适的位置
     *
     * @param child 需要滚动的view
     */
    private void scrollToCurrentTab(View child) {
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        //获取本view在窗口中的位置
        int[] lct = new int[2];
        getLocationInWindow(lct);

        //获取子view在窗口中的位置
        int[] loc = new int[2];
        child.getLocationInWindow(loc);

        // Subtracting this view's window position gives the child's left edge relative to the
        // visible area, which already reflects the current scroll.
        loc[0] -= lct[0];

        int screenWidthHalf = getMeasuredWidth() / 2;
        // px is where the child's left edge must sit for the child to be centred. Example: view
        // 1000 px wide, child 200 px, child left at 700 gives px = 400 and tx = 300, so the target
        // is the current scroll plus 300.
        int px = screenWidthHalf - (child.getMeasuredWidth() / 2);
        int tx = loc[0] - px;

        int targetX = getScrollX() + tx;
        animScrollTo(targetX);
    }

    /**
     * 动画滚动
     */
    private void animScrollTo(int targetX) {
        if (null != mAnimator) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getScrollX(), targetX);
        // Duration in ms is the scroll distance passed through DensityUtils.px2dip, so with the
        // linear interpolator longer jumps take proportionally longer.
        mAnimator.setDuration(DensityUtils.px2dip(getContext(), Math.abs(targetX - getScrollX())));
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Starts at 0; a first value of 0 is skipped only when the scroll already sits at 0,
            // so nothing is lost.
            private int mPreValue;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (value == mPreValue) {
                    return;
                }
                mPreValue = value;
                scrollTo(mPreValue, 0);
            }
        });
        mAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // End also fires on cancel, so the field is cleared whichever way the scroll
                // stops.
                mAnimator = null;
            }
        });
        mAnimator.start();
    }

    /**
     * Holds a tab's two image URLs: focus for the selected state, normal otherwise.
     */
    public static class CustomTabInfo {
        private String mFocusUrl;
        private String mNormalUrl;

        public String getFocusUrl() {
            return mFocusUrl;
        }

        public void setFocusUrl(String focusUrl) {
            mFocusUrl = focusUrl;
        }

        public String getNormalUrl() {
            return mNormalUrl;
        }

        public void setNormalUrl(String normalUrl) {
            mNormalUrl = normalUrl;
        }
    }
}
