/*
 * Finds WaitMeSignActivity's views by id, assigns them to its fields and routes clicks on seven
 * views to the activity's single click(View) method. Each click goes through a debouncing
 * listener, and the same target method receives the tapped view, so click must tell the views
 * apart by id. Every view that gets a listener is also kept in a private field, including the
 * three with no activity field, so unbind can detach those listeners. unbind nulls the activity
 * fields first, then removes and drops each listener, and throws if called a second time.
 */
package com.sellevo.signedblock.activity.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

public class WaitMeSignActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private WaitMeSignActivity target;

  /**
   * These fields hold only the views that received click listeners, so unbind can clear those
   * listeners later.
   */
  private View mSignOrSealView;

  private View mCommitView;

  private View mViewMaskView;

  private View mRideSealView;

  private View mBackView;

  private View mMoreView;

  private View mSelectDateView;

  @UiThread
  public WaitMeSignActivity_ViewBinding(WaitMeSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitMeSignActivity_ViewBinding(final WaitMeSignActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so its value is copied into a dedicated field before the
    // next lookup.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_wait_me_sign, "field 'toolbar'", Toolbar.class);
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_name, "field 'mTvFileName'", TextView.class);
    target.mCurrentPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_current, "field 'mCurrentPage'", TextView.class);
    target.mTotalPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_total, "field 'mTotalPage'", TextView.class);
    target.mShowSealLayout = Utils.findRequiredViewAsType(source, R.id.cl_seal_show_wait_me_sign, "field 'mShowSealLayout'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_seal_list_wait_me_sign, "field 'mRecyclerView'", RecyclerView.class);
    // The view is first fetched untyped for the listener and then cast for the field; the
    // description names both field and method so a lookup failure points at either use.
    view = Utils.findRequiredView(source, R.id.iv_pick_sign_or_seal_wait_me_sign, "field 'mSignOrSeal' and method 'click'");
    target.mSignOrSeal = Utils.castView(view, R.id.iv_pick_sign_or_seal_wait_me_sign, "field 'mSignOrSeal'", TextView.class);
    mSignOrSealView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a rapid double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view itself is passed on, so click can branch on its id.
        target.click(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_seal_commit_wait_me_sign, "field 'mTvCommit' and method 'click'");
    target.mTvCommit = Utils.castView(view, R.id.tv_seal_commit_wait_me_sign, "field 'mTvCommit'", TextView.class);
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mPdfLayout = Utils.findRequiredViewAsType(source, R.id.cl_pdf, "field 'mPdfLayout'", ConstraintLayout.class);
    target.mYViewPager = Utils.findRequiredViewAsType(source, R.id.wait_me_seal_yviewpager, "field 'mYViewPager'", YViewPager.class);
    // findRequiredView returns a plain View, so this field receives it without any cast.
    target.mCLRideSeal = Utils.findRequiredView(source, R.id.seal_cl_ride_seal, "field 'mCLRideSeal'");
    target.mRlRideSealRoot = Utils.findRequiredViewAsType(source, R.id.seal_rl_ride_seal_root, "field 'mRlRideSealRoot'", RelativeLayout.class);
    target.mRlRideSealContainer = Utils.findRequiredViewAsType(source, R.id.seal_rl_ride_seal_container, "field 'mRlRideSealContainer'", BaseSignRelativeLayout.class);
    // The mask is stored as a plain View and also forwards its clicks to click.
    view = Utils.findRequiredView(source, R.id.seal_view_mask, "field 'mViewMask' and method 'click'");
    target.mViewMask = view;
    mViewMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seal_iv_ride_seal, "field 'mIvRideSeal' and method 'click'");
    target.mIvRideSeal = Utils.castView(view, R.id.seal_iv_ride_seal, "field 'mIvRideSeal'", ImageView.class);
    mRideSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Back, more and date-select have no activity field; the only reference to each is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'click'");
    mMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_date_wait_me_sign, "method 'click'");
    mSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitMeSignActivity target = this.target;
    // A repeated unbind fails instead of dereferencing views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding references to its views after
    // unbinding.
    target.toolbar = null;
    target.mTvFileName = null;
    target.mCurrentPage = null;
    target.mTotalPage = null;
    target.mShowSealLayout = null;
    target.mRecyclerView = null;
    target.mSignOrSeal = null;
    target.mTitle = null;
    target.mTvCommit = null;
    target.mPdfLayout = null;
    target.mYViewPager = null;
    target.mCLRideSeal = null;
    target.mRlRideSealRoot = null;
    target.mRlRideSealContainer = null;
    target.mViewMask = null;
    target.mIvRideSeal = null;

    // The listeners captured the activity as final, so removing them stops the views from holding
    // it; the fields are then dropped too.
    mSignOrSealView.setOnClickListener(null);
    mSignOrSealView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
    mViewMaskView.setOnClickListener(null);
    mViewMaskView = null;
    mRideSealView.setOnClickListener(null);
    mRideSealView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mMoreView.setOnClickListener(null);
    mMoreView = null;
    mSelectDateView.setOnClickListener(null);
    mSelectDateView = null;
  }
}
