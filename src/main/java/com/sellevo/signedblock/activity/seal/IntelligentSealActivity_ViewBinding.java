/*
 * Connects IntelligentSealActivity's view fields to views found by id in its layout, and sends
 * clicks on the submit button and the back icon to the activity's click method. The one-argument
 * constructor searches the window's decor view, while the two-argument one searches any root it is
 * given. unbind undoes this once: it nulls the activity's view fields and detaches both listeners,
 * and a second call throws.
 */
package com.sellevo.signedblock.activity.seal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.RoundRecImageView;

public class IntelligentSealActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private IntelligentSealActivity target;

  /**
   * Kept so unbind can remove the listener that was set on the submit button.
   */
  private View btnSealSubmitView;

  /**
   * The iv_back view has no field on the activity, so this is the only reference unbind has for
   * detaching its listener.
   */
  private View ivBackView;

  @UiThread
  public IntelligentSealActivity_ViewBinding(IntelligentSealActivity target) {
    // The decor view is the search root, so every id below must already be inflated into the
    // window or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentSealActivity_ViewBinding(final IntelligentSealActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // absent or the view is not of the given class, so a layout that drops one of these ids fails
    // at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvHintIntelligentSeal = Utils.findRequiredViewAsType(source, R.id.tv_hint_intelligent_seal, "field 'tvHintIntelligentSeal'", TextView.class);
    target.mRoundHeader = Utils.findRequiredViewAsType(source, R.id.mRoundHeader, "field 'mRoundHeader'", RoundRecImageView.class);
    target.tvSealCustodian = Utils.findRequiredViewAsType(source, R.id.tv_seal_custodian, "field 'tvSealCustodian'", TextView.class);
    target.tvDemo = Utils.findRequiredViewAsType(source, R.id.tv_demo, "field 'tvDemo'", TextView.class);
    target.ivDemo = Utils.findRequiredViewAsType(source, R.id.iv_demo, "field 'ivDemo'", ImageView.class);
    // The submit button needs both a typed field and a listener, so the raw view is found once,
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_seal_submit, "field 'btnSealSubmit' and method 'click'");
    target.btnSealSubmit = Utils.castView(view, R.id.btn_seal_submit, "field 'btnSealSubmit'", Button.class);
    btnSealSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same click method with the clicked view and leave the choice of
        // action to it.
        target.click(p0);
      }
    });
    target.etLisense = Utils.findRequiredViewAsType(source, R.id.et_lisense, "field 'etLisense'", EditText.class);
    target.rlLisense = Utils.findRequiredViewAsType(source, R.id.rl_lisense, "field 'rlLisense'", RelativeLayout.class);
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
    IntelligentSealActivity target = this.target;
    // target is cleared just below, before any field is nulled, so any later call stops at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.tvHintIntelligentSeal = null;
    target.mRoundHeader = null;
    target.tvSealCustodian = null;
    target.tvDemo = null;
    target.ivDemo = null;
    target.btnSealSubmit = null;
    target.etLisense = null;
    target.rlLisense = null;

    // The listener views are held here rather than on the activity, so they can still be reached
    // after the activity fields are nulled.
    btnSealSubmitView.setOnClickListener(null);
    btnSealSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
