/*
 * Binds NewSealActivity's fields to views in its layout and attaches a click listener to each of
 * six views: the type, status, user and manager text views, the submit button and the back icon.
 * Every listener calls the activity's click with the clicked view, and the activity forwards it to
 * its event processor. The views that carry listeners are also stored here so that unbind can
 * detach them. unbind may run only once; a second call throws.
 */
package com.sellevo.signedblock.activity.seal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.RoundRecImageView;

public class NewSealActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private NewSealActivity target;

  /**
   * These six fields exist only so unbind can reach the views that carry listeners. iv_back has no
   * activity field, so ivBackView is its only handle.
   */
  private View tvSealTypeView;

  private View tvSealStatusView;

  private View tvSealCanBeUserView;

  private View tvSealMangerView;

  private View btnSealSubmitView;

  private View ivBackView;

  @UiThread
  public NewSealActivity_ViewBinding(NewSealActivity target) {
    // Searches the whole window, so the content layout must already be inflated or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSealActivity_ViewBinding(final NewSealActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups throw an IllegalStateException naming the quoted field when the id is missing
    // or the view is of another class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.etSealCode = Utils.findRequiredViewAsType(source, R.id.et_seal_code, "field 'etSealCode'", EditText.class);
    target.etSealName = Utils.findRequiredViewAsType(source, R.id.et_seal_name, "field 'etSealName'", EditText.class);
    // A view that is both a field and a click target is found once, cast into the field, stored
    // for unbind and then given a listener. Its description names both uses, so an error for a
    // missing id points at both.
    view = Utils.findRequiredView(source, R.id.tv_seal_type, "field 'tvSealType' and method 'click'");
    target.tvSealType = Utils.castView(view, R.id.tv_seal_type, "field 'tvSealType'", TextView.class);
    tvSealTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same click method serves all six listeners and receives the tapped view, so the
        // action depends on which view it was.
        target.click(p0);
      }
    });
    // ivSealStatus is only bound and gets no listener, unlike tvSealStatus.
    target.ivSealStatus = Utils.findRequiredViewAsType(source, R.id.iv_seal_status, "field 'ivSealStatus'", ImageView.class);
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
    target.mRoundHeader = Utils.findRequiredViewAsType(source, R.id.mRoundHeader, "field 'mRoundHeader'", RoundRecImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_seal_manger, "field 'tvSealManger' and method 'click'");
    target.tvSealManger = Utils.castView(view, R.id.tv_seal_manger, "field 'tvSealManger'", TextView.class);
    tvSealMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etSealRemarks = Utils.findRequiredViewAsType(source, R.id.et_seal_remarks, "field 'etSealRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_seal_submit, "field 'btnSealSubmit' and method 'click'");
    target.btnSealSubmit = Utils.castView(view, R.id.btn_seal_submit, "field 'btnSealSubmit'", Button.class);
    btnSealSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ivMoreDefinite and clEtLisense are only bound; the activity's refreshAllView changes their
    // visibility.
    target.ivMoreDefinite = Utils.findRequiredViewAsType(source, R.id.iv_more_definite, "field 'ivMoreDefinite'", ImageView.class);
    target.clEtLisense = Utils.findRequiredViewAsType(source, R.id.cl_et_lisense, "field 'clEtLisense'", ConstraintLayout.class);
    // The back icon gets only a listener, with no activity field.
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
  @CallSuper
  public void unbind() {
    NewSealActivity target = this.target;
    // target is cleared before any other work, so a second unbind stops here instead of reaching
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so that it keeps no references to these views after
    // unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.etSealCode = null;
    target.etSealName = null;
    target.tvSealType = null;
    target.ivSealStatus = null;
    target.tvSealStatus = null;
    target.tvSealCanBeUser = null;
    target.mRoundHeader = null;
    target.tvSealManger = null;
    target.etSealRemarks = null;
    target.btnSealSubmit = null;
    target.ivMoreDefinite = null;
    target.clEtLisense = null;

    // Each listener is removed before its reference is dropped; the views themselves stay in the
    // layout.
    tvSealTypeView.setOnClickListener(null);
    tvSealTypeView = null;
    tvSealStatusView.setOnClickListener(null);
    tvSealStatusView = null;
    tvSealCanBeUserView.setOnClickListener(null);
    tvSealCanBeUserView = null;
    tvSealMangerView.setOnClickListener(null);
    tvSealMangerView = null;
    btnSealSubmitView.setOnClickListener(null);
    btnSealSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
