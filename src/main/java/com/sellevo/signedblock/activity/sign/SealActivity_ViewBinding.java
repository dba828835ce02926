/*
 * Finds each view that SealActivity needs under a root view, checks its type and stores it in the
 * activity's package-visible fields. Six views (mask, sign-or-seal picker, ride seal, commit, date
 * and back) also get a click listener that calls the activity's click(View). The one-argument
 * constructor uses the window's decor view as the root. Views that got a listener are also kept
 * here, so unbind can detach them. unbind nulls every field it filled and throws on a second call,
 * so each binding can be released only once.
 */
package com.sellevo.signedblock.activity.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

/**
 * Binds the views of SealActivity and routes its clicks to click(View); ButterKnife loads it by name.
 */
public class SealActivity_ViewBinding implements Unbinder {
  /**
   * This is the only link from the binding to the activity; unbind sets it to null, and a null
   * value marks the binding as cleared.
   */
  private SealActivity target;

  /**
   * These are kept only so unbind can remove the listeners; iv_back has no field on the activity
   * and is reachable only here.
   */
  private View ivBackView;
  private View ivSelectDateView;
  private View sealIvRideSealView;
  private View sealViewMaskView;
  private View tvSealCommitView;
  private View ivPickSignOrSealView;

  public SealActivity_ViewBinding(SealActivity target) {
    // Uses the decor view as the root so lookups cover the whole window; setContentView must
    // already have run, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SealActivity_ViewBinding(final SealActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing from the root or the view has
    // another type; the quoted text names the field in that exception.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_seal, "field 'toolbar'", Toolbar.class);
    target.llFlowLayout = Utils.findRequiredViewAsType(source, R.id.ll_flow_layout, "field 'llFlowLayout'", LinearLayout.class);
    target.tvCircle1 = Utils.findRequiredViewAsType(source, R.id.tv_circle_1, "field 'tvCircle1'", TextView.class);
    target.tvCircleBottomText1 = Utils.findRequiredViewAsType(source, R.id.tv_circle_bottom_text1, "field 'tvCircleBottomText1'", TextView.class);
    target.tvCircle2 = Utils.findRequiredViewAsType(source, R.id.tv_circle_2, "field 'tvCircle2'", TextView.class);
    target.viewCircleLine1 = Utils.findRequiredViewAsType(source, R.id.view_circle_line1, "field 'viewCircleLine1'", View.class);
    target.tvCircleBottomText2 = Utils.findRequiredViewAsType(source, R.id.tv_circle_bottom_text2, "field 'tvCircleBottomText2'", TextView.class);
    target.tvCircle3 = Utils.findRequiredViewAsType(source, R.id.tv_circle_3, "field 'tvCircle3'", TextView.class);
    target.viewCircleLine2 = Utils.findRequiredViewAsType(source, R.id.view_circle_line2, "field 'viewCircleLine2'", View.class);
    target.tvCircleBottomText3 = Utils.findRequiredViewAsType(source, R.id.tv_circle_bottom_text3, "field 'tvCircleBottomText3'", TextView.class);
    target.viewCircleLine3 = Utils.findRequiredViewAsType(source, R.id.view_circle_line3, "field 'viewCircleLine3'", View.class);
    target.tvFlowCount = Utils.findRequiredViewAsType(source, R.id.tv_flow_count, "field 'tvFlowCount'", TextView.class);
    target.tvFlowTips = Utils.findRequiredViewAsType(source, R.id.tv_flow_tips, "field 'tvFlowTips'", TextView.class);
    target.tvFlowTips2 = Utils.findRequiredViewAsType(source, R.id.tv_flow_tips2, "field 'tvFlowTips2'", TextView.class);
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_name, "field 'mTvFileName'", TextView.class);
    target.mCurrentPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_current, "field 'mCurrentPage'", TextView.class);
    target.mTotalPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_total, "field 'mTotalPage'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // The layout must contain a YViewPager under this id, not just any view, or the type check
    // fails.
    target.mYViewPager = Utils.findRequiredViewAsType(source, R.id.seal_yviewpager, "field 'mYViewPager'", YViewPager.class);
    // For views with both a field and a click, the view is found once, cast into the field and
    // given the listener, so the stored view and the clicked view are the same object.
    view = Utils.findRequiredView(source, R.id.seal_view_mask, "field 'mViewMask' and method 'click'");
    target.mViewMask = Utils.castView(view, R.id.seal_view_mask, "field 'mViewMask'", View.class);
    sealViewMaskView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pick_sign_or_seal, "field 'mSignOrSeal' and method 'click'");
    // Stored as a TextView; the view under this id must be one, or castView throws.
    target.mSignOrSeal = Utils.castView(view, R.id.iv_pick_sign_or_seal, "field 'mSignOrSeal'", TextView.class);
    ivPickSignOrSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seal_iv_ride_seal, "field 'mIvRideSeal' and method 'click'");
    target.mIvRideSeal = Utils.castView(view, R.id.seal_iv_ride_seal, "field 'mIvRideSeal'", ImageView.class);
    sealIvRideSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRlRideSealRoot = Utils.findRequiredViewAsType(source, R.id.seal_rl_ride_seal_root, "field 'mRlRideSealRoot'", RelativeLayout.class);
    // The container must be a BaseSignRelativeLayout in the layout; a plain RelativeLayout would
    // fail the type check.
    target.mRlRideSealContainer = Utils.findRequiredViewAsType(source, R.id.seal_rl_ride_seal_container, "field 'mRlRideSealContainer'", BaseSignRelativeLayout.class);
    target.mShowSealLayout = Utils.findRequiredViewAsType(source, R.id.cl_seal_show, "field 'mShowSealLayout'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_seal_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mCLRideSeal = Utils.findRequiredViewAsType(source, R.id.seal_cl_ride_seal, "field 'mCLRideSeal'", View.class);
    view = Utils.findRequiredView(source, R.id.tv_seal_commit, "field 'mTvCommit' and method 'click'");
    target.mTvCommit = Utils.castView(view, R.id.tv_seal_commit, "field 'mTvCommit'", TextView.class);
    tvSealCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_date, "field 'mIvDate' and method 'click'");
    // mIvDate is also typed as TextView, so the date control in this layout must be a text view.
    target.mIvDate = Utils.castView(view, R.id.iv_select_date, "field 'mIvDate'", TextView.class);
    ivSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound only for its click; no activity field receives the back view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SealActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first; the local copy is then used to null the activity's fields.
    this.target = null;

    // Nulling these drops the activity's references to the views after unbind.
    target.toolbar = null;
    target.llFlowLayout = null;
    target.tvCircle1 = null;
    target.tvCircleBottomText1 = null;
    target.tvCircle2 = null;
    target.viewCircleLine1 = null;
    target.tvCircleBottomText2 = null;
    target.tvCircle3 = null;
    target.viewCircleLine2 = null;
    target.tvCircleBottomText3 = null;
    target.viewCircleLine3 = null;
    target.tvFlowCount = null;
    target.tvFlowTips = null;
    target.tvFlowTips2 = null;
    target.mTvFileName = null;
    target.mCurrentPage = null;
    target.mTotalPage = null;
    target.mTitle = null;
    target.mYViewPager = null;
    target.mViewMask = null;
    target.mSignOrSeal = null;
    target.mIvRideSeal = null;
    target.mRlRideSealRoot = null;
    target.mRlRideSealContainer = null;
    target.mShowSealLayout = null;
    target.mRecyclerView = null;
    target.mCLRideSeal = null;
    target.mTvCommit = null;
    target.mIvDate = null;

    // Removing the listeners matters because each anonymous listener captures the activity; left
    // in place, the views would keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSelectDateView.setOnClickListener(null);
    ivSelectDateView = null;
    sealIvRideSealView.setOnClickListener(null);
    sealIvRideSealView = null;
    sealViewMaskView.setOnClickListener(null);
    sealViewMaskView = null;
    tvSealCommitView.setOnClickListener(null);
    tvSealCommitView = null;
    ivPickSignOrSealView.setOnClickListener(null);
    ivPickSignOrSealView = null;
  }
}
