/*
 * Runs an endless two-state animation loop for an arrow image and a label. After a delay it slides
 * the label in and turns the arrow, and after another delay it slides the label back out and
 * restores the arrow. A one-shot layout listener sets the label's first offset and starts the
 * loop. A posted Runnable picks the next step from isExpand and flips it, and each animation set's
 * end listener schedules the following step; setShowing stops all of this, snaps to the starting
 * state and restarts only while showing.
 */
package com.sellevo.signedblock.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.listener.SimpleAnimatorListener;
import com.sellevo.signedblock.utils.DensityUtils;

public class ContractDirView extends RelativeLayout {

    private Context mContext;
    private ImageView mImageView;
    private TextView mTextView;
    /**
     * True while the views are in the state startExpandAnim produces (label shifted left by its
     * own width, arrow 20dp and unrotated); MyTask reads it to choose the next step, then flips
     * it.
     */
    private boolean isExpand = true;
    private AnimatorSet mAnimatorSet;
    private ObjectAnimator mRotation;
    /**
     * Gates the loop: the set end listener only schedules the next step while this is true.
     */
    private boolean mShowing = true;

    private final int EXPAND_DELAYED = 1000 * 3;
    /**
     * Wait before the label slides in: 3000 ms when BaseApplication.DEBUG is set, 10000 ms
     * otherwise; EXPAND_DELAYED is the 3000 ms wait before it slides back out.
     */
    private final int FEWER_DELAYED = BaseApplication.DEBUG ? 1000 * 3 : 1000 * 10;
    private final int EXPAND_DURATION = 600;
    private final int FEWER_DURATION = 600;

    public ContractDirView(Context context) {
        this(context, null);
    }

    public ContractDirView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContractDirView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    private void initViews() {
        View.inflate(mContext, R.layout.view_contract_dir,this);
        mImageView = findViewById(R.id.view_contract_dir_iv);
        mTextView = findViewById(R.id.view_contract_dir_tv);
        //默认收起状态
        mTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = mTextView.getMeasuredWidth();
                if (width > 0) {
                    mTextView.setTranslationX(isExpand ? -width : 0);
                    mTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    postAnim();
                }
            }
        });
    }

    private void postAnim() {
        // Removing any pending task first keeps at most one step queued, even when setShowing and
        // the end listener both call this.
        removeCallbacks(MyTask);
        postDelayed(MyTask, isExpand ? FEWER_DELAYED : EXPAND_DELAYED);
    }

    /**
     * 箭头旋转
     */
    private void startFewerAnim(int duration) {
        if (null != mRotation) {
            mRotation.cancel();
        }
        // A 300 ms turn to -15 degrees runs first; only when it ends does the main set start,
        // taking its start values from where this turn left the views.
        mRotation = ObjectAnimator.ofFloat(mImageView, "rotation", 0, -15);
        mRotation.setDuration(300);
        mRotation.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mImageView.getLayoutParams();

                // border 动画
                int startMargin = params.leftMargin;
                int endMargin = DensityUtils.dip2px(mContext, 8);

                // 宽高 动画
                int startWH = params.width;
                int endWH = DensityUtils.dip2px(mContext, 15);

                // 旋转动画
                float startRotation = mImageView.getRotation();
                float endRotation = 180;

                // 位移动画
                float startTransX = mTextView.getTranslationX();
                float endTransX = 0;

                animatorSet(params, startMargin, endMargin, startWH, endWH, startRotation, endRotation, startTransX, endTransX, duration);
            }
        });
        mRotation.start();
    }

    /**
     * 动画
     */
    private void animatorSet(final ConstraintLayout.LayoutParams params, int startMargin, int endMargin, int startWH, int endWH, float startRotation, float endRotation, float startTransX, float endTransX, long duration) {
        // Margin and size live in layout params, not view properties, so ValueAnimators write them
        // back; skipping unchanged values avoids a setLayoutParams call, and its layout request,
        // on frames where the integer did not move.
        ValueAnimator vaMargin = ValueAnimator.ofInt(startMargin, endMargin);
        vaMargin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                if (params.leftMargin == animatedValue) {
                    return;
                }
                params.leftMargin = animatedValue;
                mImageView.setLayoutParams(params);
            }
        });
        ValueAnimator vaWh = ValueAnimator.ofInt(startWH, endWH);
        vaWh.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                // Only width is compared and height is set to the same value, so the arrow stays
                // square.
                if (params.width == animatedValue) {
                    return;
                }
                params.width = animatedValue;
                params.height = animatedValue;
                mImageView.setLayoutParams(params);
            }
        });
        ObjectAnimator animatorRotation = ObjectAnimator.ofFloat(mImageView, "rotation", startRotation, endRotation);
        ObjectAnimator animatorTransX = ObjectAnimator.ofFloat(mTextView, "translationX", startTransX, endTransX);

        // Only one set may drive these views; cancelling the old one also fires its end listener,
        // but postAnim's removeCallbacks keeps that to one queued step.
        if (null != mAnimatorSet) {
            mAnimatorSet.cancel();
        }
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.playTogether(vaMargin, vaWh, animatorTransX, animatorRotation);
        mAnimatorSet.addListener(myAnimatorListener);
        mAnimatorSet.start();
    }

    private Animator.AnimatorListener myAnimatorListener = new SimpleAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (getParent() == null || !mShowing) {
                return;
            }
            postAnim();
        }
    };

    private void startExpandAnim(int duration) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mImageView.getLayoutParams();
        // border 动画
        int startMargin = params.leftMargin;
        int endMargin = DensityUtils.dip2px(mContext, 20);
        // 宽高 动画
        int startWH = params.width;
        int endWH = DensityUtils.dip2px(mContext, 20);
        // 旋转动画
        float startRotation = mImageView.getRotation();
        float endRotation = 0;
        // 位移动画
        float startTransX = mTextView.getTranslationX();
        float endTransX = -mTextView.getMeasuredWidth();

        animatorSet(params, startMargin, endMargin, startWH, endWH, startRotation, endRotation, startTransX, endTransX, duration);
    }

    /**
     * isExpand is flipped right after the step starts, so when that step's set ends postAnim
     * already picks the opposite delay. Example: from the starting state it runs startFewerAnim,
     * isExpand becomes false, and the end listener schedules startExpandAnim after EXPAND_DELAYED.
     */
    private Runnable MyTask = new Runnable() {
        @Override
        public void run() {
            if (isExpand) {
                startFewerAnim(FEWER_DURATION);
            } else {
                startExpandAnim(EXPAND_DURATION);
            }
            isExpand = !isExpand;
        }
    };

    public void setShowing(boolean isShowing) {
        mShowing = isShowing;
        // Clearing the task and both animators stops the loop wherever it is; cancelling a running
        // turn fires its end listener and may start a set, which startExpandAnim below cancels and
        // replaces.
        removeCallbacks(MyTask);
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        if (mRotation != null) {
            mRotation.cancel();
        }
        isExpand = true;
        // The zero-duration set still fires its end listener, which calls postAnim only while
        // attached and showing.
        startExpandAnim(0);
        // Posting here also covers the case where the zero-length set's listener returned early
        // because the view had no parent yet.
        if (isShowing){
            postAnim();
        }
    }
}
