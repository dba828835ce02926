/*
 * Binds the views of an ApprovalActivity layout to the activity's fields and sends clicks from
 * eight views to its single click(View) method. It implements ButterKnife's Unbinder so these
 * links can be dropped later. The constructor looks up each id under the source view, casts it
 * where a typed field needs that, and keeps every clickable view in a private field. unbind uses
 * those fields to remove the listeners. unbind may run once only: it nulls the activity's view
 * fields, then detaches every stored listener.
 */
package com.sellevo.signedblock.activity.sign;

import android.view.View;
import android.widget.ImageView;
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

public class ApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private ApprovalActivity target;

  /**
   * Kept only so unbind can clear the listener set on this view. Every other *BoundView field
   * below serves the same purpose.
   */
  private View signOrSealBoundView;

  private View dateBoundView;

  private View maskBoundView;

  private View rideSealBoundView;

  private View refuseBoundView;

  private View consentBoundView;

  private View backBoundView;

  private View moreBoundView;

  /**
   * Uses the window's decor view as the lookup root. The activity's content view must already be
   * set when this runs, or the required lookups find nothing and throw.
   */
  public ApprovalActivity_ViewBinding(ApprovalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the quoted field or method when the
   * id is missing under source. The typed lookups and castView also throw when the view is not of
   * the requested class. So a layout change that drops or retypes any of these ids fails here, at
   * bind time, rather than later.
   */
  public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source) {
    this.target = target;

    View view;
    target.mShowSealLayout = Utils.findRequiredViewAsType(source, R.id.cl_seal_show, "field 'mShowSealLayout'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_seal_list, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_seal, "field 'toolbar'", Toolbar.class);
    target.mYViewPager = Utils.findRequiredViewAsType(source, R.id.seal_yviewpager, "field 'mYViewPager'", YViewPager.class);
    target.mTvCurrentPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_current, "field 'mTvCurrentPage'", TextView.class);
    target.mTotalPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_total, "field 'mTotalPage'", TextView.class);
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_name, "field 'mTvFileName'", TextView.class);
    // For a view that is both a field and a click target, the untyped view is found once. It is
    // then cast for the field and kept uncast for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_pick_sign_or_seal, "field 'mSignOrSeal' and method 'click'");
    target.mSignOrSeal = Utils.castView(view, R.id.iv_pick_sign_or_seal, "field 'mSignOrSeal'", TextView.class);
    signOrSealBoundView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. All eight listeners call the same click method, so click has to branch
    // on the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_date, "field 'mIvDate' and method 'click'");
    target.mIvDate = Utils.castView(view, R.id.iv_select_date, "field 'mIvDate'", TextView.class);
    dateBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // mCLRideSeal is bound as a plain View, so no class check is made for it.
    target.mCLRideSeal = Utils.findRequiredView(source, R.id.seal_cl_ride_seal, "field 'mCLRideSeal'");
    target.mRlRideSealRoot = Utils.findRequiredViewAsType(source, R.id.seal_rl_ride_seal_root, "field 'mRlRideSealRoot'", RelativeLayout.class);
    target.mRlRideSealContainer = Utils.findRequiredViewAsType(source, R.id.seal_rl_ride_seal_container, "field 'mRlRideSealContainer'", BaseSignRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.seal_view_mask, "field 'mViewMask' and method 'click'");
    // The mask, refuse and consent views are stored uncast, because their fields are typed as
    // View.
    target.mViewMask = view;
    maskBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seal_iv_ride_seal, "field 'mIvRideSeal' and method 'click'");
    target.mIvRideSeal = Utils.castView(view, R.id.seal_iv_ride_seal, "field 'mIvRideSeal'", ImageView.class);
    rideSealBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approval_ll_refuse, "field 'mViewRefuse' and method 'click'");
    target.mViewRefuse = view;
    refuseBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approval_ll_consent, "field 'mViewConsent' and method 'click'");
    target.mViewConsent = view;
    consentBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvConsent = Utils.findRequiredViewAsType(source, R.id.approval_tv_consent, "field 'mTvConsent'", TextView.class);
    target.mIvConsent = Utils.findRequiredViewAsType(source, R.id.approval_iv_consent, "field 'mIvConsent'", ImageView.class);
    // The back and more icons have no field: only their listeners are bound, and the views are
    // kept just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'click'");
    moreBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.mShowSealLayout = null;
    target.mRecyclerView = null;
    target.toolbar = null;
    target.mYViewPager = null;
    target.mTvCurrentPage = null;
    target.mTotalPage = null;
    target.mTvFileName = null;
    target.mSignOrSeal = null;
    target.mIvDate = null;
    target.mTitle = null;
    target.mCLRideSeal = null;
    target.mRlRideSealRoot = null;
    target.mRlRideSealContainer = null;
    target.mViewMask = null;
    target.mIvRideSeal = null;
    target.mViewRefuse = null;
    target.mViewConsent = null;
    target.mTvConsent = null;
    target.mIvConsent = null;

    // Listeners are removed because each anonymous listener holds the activity through the
    // captured target.
    signOrSealBoundView.setOnClickListener(null);
    signOrSealBoundView = null;
    dateBoundView.setOnClickListener(null);
    dateBoundView = null;
    maskBoundView.setOnClickListener(null);
    maskBoundView = null;
    rideSealBoundView.setOnClickListener(null);
    rideSealBoundView = null;
    refuseBoundView.setOnClickListener(null);
    refuseBoundView = null;
    consentBoundView.setOnClickListener(null);
    consentBoundView = null;
    backBoundView.setOnClickListener(null);
    backBoundView = null;
    moreBoundView.setOnClickListener(null);
    moreBoundView = null;
  }
}
