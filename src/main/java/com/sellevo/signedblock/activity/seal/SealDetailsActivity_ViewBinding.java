/*
 * Fills the view fields of SealDetailsActivity. Each view is looked up by id under a source view,
 * cast to the field's type and stored on the activity. Nine of these views also get a debouncing
 * click listener that calls target.click, and each of them is kept in a private field. unbind
 * nulls every activity field, removes those nine listeners and can run only once, because it
 * clears target first.
 */
package com.sellevo.signedblock.activity.seal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.RoundRecImageView;

/**
 * Binds the views of SealDetailsActivity and routes its clicks to click(View); ButterKnife loads it by name.
 */
public class SealDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private SealDetailsActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener.
   */
  private View ivBackView;
  private View ivMoreDefiniteView;
  private View tvSealProviderView;
  private View tvSealStatusView;
  private View tvSealCanBeUserView;
  private View tvSealCustodianView;
  private View btnSealSubmitView;
  private View tvSealAuthorizationView;
  private View ivZgjView;

  public SealDetailsActivity_ViewBinding(SealDetailsActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SealDetailsActivity_ViewBinding(final SealDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSealRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_definite, "field 'mIvMore' and method 'click'");
    target.mIvMore = Utils.castView(view, R.id.iv_more_definite, "field 'mIvMore'", ImageView.class);
    ivMoreDefiniteView = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // reset, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same click(View) method, which must tell the views apart by the
        // view passed to it.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_zgj, "field 'mIvZGJ' and method 'click'");
    target.mIvZGJ = Utils.castView(view, R.id.iv_zgj, "field 'mIvZGJ'", ImageView.class);
    ivZgjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRoundHeader = Utils.findRequiredViewAsType(source, R.id.mRoundHeader, "field 'mRoundHeader'", RoundRecImageView.class);
    target.ivSealStatus = Utils.findRequiredViewAsType(source, R.id.iv_seal_status, "field 'ivSealStatus'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_seal_submit, "field 'btnSealSubmit' and method 'click'");
    target.btnSealSubmit = Utils.castView(view, R.id.btn_seal_submit, "field 'btnSealSubmit'", Button.class);
    btnSealSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These views are bound as TextView, so any TextView subclass in the layout passes the cast.
    target.etSealCode = Utils.findRequiredViewAsType(source, R.id.et_seal_code, "field 'etSealCode'", TextView.class);
    target.etSealName = Utils.findRequiredViewAsType(source, R.id.et_seal_name, "field 'etSealName'", TextView.class);
    target.tvSealTypeText = Utils.findRequiredViewAsType(source, R.id.tv_seal_type, "field 'tvSealTypeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_seal_status, "field 'tvSealStatus' and method 'click'");
    target.tvSealStatus = Utils.castView(view, R.id.tv_seal_status, "field 'tvSealStatus'", TextView.class);
    tvSealStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seal_can_be_user, "field 'tvSealCanBeUser' and method 'click'");
    target.tvSealCanBeUser = Utils.castView(view, R.id.tv_seal_can_be_user, "field 'tvSealCanBeUser'", TextView.class);
    tvSealCanBeUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seal_custodian, "field 'tvSealCustodian' and method 'click'");
    target.tvSealCustodian = Utils.castView(view, R.id.tv_seal_custodian, "field 'tvSealCustodian'", TextView.class);
    tvSealCustodianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etSealRemarks = Utils.findRequiredViewAsType(source, R.id.et_seal_remarks, "field 'etSealRemarks'", EditText.class);
    target.mllSealBottom = Utils.findRequiredViewAsType(source, R.id.ll_seal_bottom_two_button, "field 'mllSealBottom'", LinearLayout.class);
    target.etLisense = Utils.findRequiredViewAsType(source, R.id.et_lisense, "field 'etLisense'", EditText.class);
    target.viewLineEtLisense = Utils.findRequiredViewAsType(source, R.id.view_line_et_lisense, "field 'viewLineEtLisense'", View.class);
    view = Utils.findRequiredView(source, R.id.tv_seal_provider, "field 'tvSealProvider' and method 'click'");
    target.tvSealProvider = Utils.castView(view, R.id.tv_seal_provider, "field 'tvSealProvider'", TextView.class);
    tvSealProviderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.clEtLisense = Utils.findRequiredViewAsType(source, R.id.cl_et_lisense, "field 'clEtLisense'", ConstraintLayout.class);
    target.tvSealRemarksTitle = Utils.findRequiredViewAsType(source, R.id.tv_seal_remarks_title, "field 'tvSealRemarksTitle'", TextView.class);
    // This view is bound only for its click. No activity field receives it, so
    // tvSealAuthorizationView is the only reference to it here.
    view = Utils.findRequiredView(source, R.id.tv_seal_authorization, "method 'click'");
    tvSealAuthorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SealDetailsActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views once they are unbound.
    target.mRecyclerView = null;
    target.mIvMore = null;
    target.mIvBack = null;
    target.mToolbar = null;
    target.mIvZGJ = null;
    target.mRoundHeader = null;
    target.ivSealStatus = null;
    target.mTvTitle = null;
    target.btnSealSubmit = null;
    target.etSealCode = null;
    target.etSealName = null;
    target.tvSealTypeText = null;
    target.tvSealStatus = null;
    target.tvSealCanBeUser = null;
    target.tvSealCustodian = null;
    target.etSealRemarks = null;
    target.mllSealBottom = null;
    target.etLisense = null;
    target.viewLineEtLisense = null;
    target.tvSealProvider = null;
    target.clEtLisense = null;
    target.tvSealRemarksTitle = null;

    // Each listener holds target, so it is removed before the view reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreDefiniteView.setOnClickListener(null);
    ivMoreDefiniteView = null;
    tvSealProviderView.setOnClickListener(null);
    tvSealProviderView = null;
    tvSealStatusView.setOnClickListener(null);
    tvSealStatusView = null;
    tvSealCanBeUserView.setOnClickListener(null);
    tvSealCanBeUserView = null;
    tvSealCustodianView.setOnClickListener(null);
    tvSealCustodianView = null;
    btnSealSubmitView.setOnClickListener(null);
    btnSealSubmitView = null;
    tvSealAuthorizationView.setOnClickListener(null);
    tvSealAuthorizationView = null;
    ivZgjView.setOnClickListener(null);
    ivZgjView = null;
  }
}
