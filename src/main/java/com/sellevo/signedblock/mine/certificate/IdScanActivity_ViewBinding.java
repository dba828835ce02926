/*
 * Fills the view fields of IdScanActivity from the layout and attaches a debounced click listener
 * to the front photo, back photo, next button, agreement text, non-mainland link and
 * register-protocol text, each calling click(View). unbind reverses this: it clears the fields,
 * detaches the listeners and drops the target, and may run only once.
 */
package com.sellevo.signedblock.mine.certificate;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

/**
 * Binds the views of IdScanActivity and routes its clicks to click(View); ButterKnife loads it by name.
 */
public class IdScanActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind is detected.
   */
  private IdScanActivity target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  private View ivFrontIdView;
  private View ivBackIdView;
  private View btnIdCardNextView;
  private View tvRegisterProtocolView;
  private View tvAgreementIdCardView;
  private View tvNonMainlandView;

  /**
   * Searches the whole window, so every id must be somewhere in the activity's view tree.
   */
  public IdScanActivity_ViewBinding(IdScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdScanActivity_ViewBinding(final IdScanActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the field and given a listener.
    View view;
    // A missing id or a view of the wrong type makes ButterKnife throw at bind time, with the
    // quoted field name in the message.
    target.mBackMask = Utils.findRequiredViewAsType(source, R.id.tv_back_mask, "field 'mBackMask'", TextView.class);
    target.mFrontMask = Utils.findRequiredViewAsType(source, R.id.tv_front_mask, "field 'mFrontMask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_id, "field 'mBackImage' and method 'click'");
    target.mBackImage = Utils.castView(view, R.id.iv_back_id, "field 'mBackImage'", ImageView.class);
    ivBackIdView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_front_id, "field 'mFrontImage' and method 'click'");
    target.mFrontImage = Utils.castView(view, R.id.iv_front_id, "field 'mFrontImage'", ImageView.class);
    ivFrontIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The name and number fields are only bound and get no listener.
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_id_name, "field 'mName'", EditText.class);
    target.mIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_id_card_next, "field 'mButton' and method 'click'");
    target.mButton = Utils.castView(view, R.id.btn_id_card_next, "field 'mButton'", Button.class);
    btnIdCardNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_id_card, "field 'mAgree' and method 'click'");
    target.mAgree = Utils.castView(view, R.id.tv_agreement_id_card, "field 'mAgree'", TextView.class);
    tvAgreementIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_non_mainland, "field 'tvNonMainLand' and method 'click'");
    target.tvNonMainLand = Utils.castView(view, R.id.tv_non_mainland, "field 'tvNonMainLand'", TextView.class);
    tvNonMainlandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvNonMainLandChar = Utils.findRequiredViewAsType(source, R.id.tv_non_mainland_char, "field 'tvNonMainLandChar'", TextView.class);
    // This view is bound only for its click, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "method 'click'");
    tvRegisterProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdScanActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on.
    target.mBackMask = null;
    target.mFrontMask = null;
    target.mBackImage = null;
    target.mFrontImage = null;
    target.mName = null;
    target.mIdNumber = null;
    target.mButton = null;
    target.mAgree = null;
    target.tvNonMainLand = null;
    target.tvNonMainLandChar = null;

    // Detaching the listeners removes the views' references back to the target through the
    // anonymous classes.
    ivFrontIdView.setOnClickListener(null);
    ivFrontIdView = null;
    ivBackIdView.setOnClickListener(null);
    ivBackIdView = null;
    btnIdCardNextView.setOnClickListener(null);
    btnIdCardNextView = null;
    tvRegisterProtocolView.setOnClickListener(null);
    tvRegisterProtocolView = null;
    tvAgreementIdCardView.setOnClickListener(null);
    tvAgreementIdCardView = null;
    tvNonMainlandView.setOnClickListener(null);
    tvNonMainlandView = null;
  }
}
