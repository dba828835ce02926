/*
 * Ties EnterpriseCertificateLegalPersonActivity's annotated fields to views in its layout and
 * sends clicks on five views to its click(View) method. The constructor finds each view by id
 * under source, which defaults to the window's decor view, and casts it to the field's type. It
 * keeps each clickable view in a view7f field so unbind() can remove its listener. unbind() clears
 * the target, every bound field and every listener, and can run only once.
 */
package com.sellevo.signedblock.mine.certificate;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class EnterpriseCertificateLegalPersonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here means the binding is already released.
   */
  private EnterpriseCertificateLegalPersonActivity target;

  /**
   * Views carrying click listeners, held only so unbind() can detach them.
   */
  private View view7f0900bb;

  private View view7f090677;

  private View view7f0902bf;

  private View view7f0902c0;

  private View view7f0906c2;

  @UiThread
  public EnterpriseCertificateLegalPersonActivity_ViewBinding(
      EnterpriseCertificateLegalPersonActivity target) {
    // Looks views up under the activity's decor view, so the layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseCertificateLegalPersonActivity_ViewBinding(
      final EnterpriseCertificateLegalPersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, using the description to name the field and
    // method; castView throws likewise when the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_enterprise_certificate_next, "field 'btnNext' and method 'click'");
    target.btnNext = Utils.castView(view, R.id.btn_enterprise_certificate_next, "field 'btnNext'", Button.class);
    view7f0900bb = view;
    // ButterKnife's DebouncingOnClickListener drops extra taps that arrive before the pending
    // click has been dispatched, then calls the activity's single click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_enterprise_certificate, "field 'mAgree' and method 'click'");
    target.mAgree = Utils.castView(view, R.id.tv_agreement_enterprise_certificate, "field 'mAgree'", ImageView.class);
    view7f090677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTempCreditName = Utils.findRequiredViewAsType(source, R.id.tv_temp_credit_name, "field 'tvTempCreditName'", TextView.class);
    target.etEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'etEnterpriseName'", EditText.class);
    target.etCreditCode = Utils.findRequiredViewAsType(source, R.id.et_credit_code, "field 'etCreditCode'", EditText.class);
    target.etLegalName = Utils.findRequiredViewAsType(source, R.id.et_legal_name, "field 'etLegalName'", EditText.class);
    target.etLegalIdNumber = Utils.findRequiredViewAsType(source, R.id.et_legal_id_number, "field 'etLegalIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_scan_enterprise_info, "field 'imgScanEnterpriseInfo' and method 'click'");
    target.imgScanEnterpriseInfo = Utils.castView(view, R.id.img_scan_enterprise_info, "field 'imgScanEnterpriseInfo'", ImageView.class);
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan_id_number, "field 'imgScanIdNumber' and method 'click'");
    target.imgScanIdNumber = Utils.castView(view, R.id.img_scan_id_number, "field 'imgScanIdNumber'", ImageView.class);
    view7f0902c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvLegalIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_legal_id_number, "field 'tvLegalIdNumber'", TextView.class);
    // This view has a listener but no activity field, so this reference is the only way unbind()
    // can detach it.
    view = Utils.findRequiredView(source, R.id.tv_enterprise_certificate_mask_protocol, "method 'click'");
    view7f0906c2 = view;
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
    EnterpriseCertificateLegalPersonActivity target = this.target;
    // A second unbind() throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling fields and detaching listeners drops the references between the views and the
    // activity after release.
    target.btnNext = null;
    target.mAgree = null;
    target.tvTempCreditName = null;
    target.etEnterpriseName = null;
    target.etCreditCode = null;
    target.etLegalName = null;
    target.etLegalIdNumber = null;
    target.imgScanEnterpriseInfo = null;
    target.imgScanIdNumber = null;
    target.tvLegalIdNumber = null;

    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f090677.setOnClickListener(null);
    view7f090677 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
    view7f0906c2.setOnClickListener(null);
    view7f0906c2 = null;
  }
}
