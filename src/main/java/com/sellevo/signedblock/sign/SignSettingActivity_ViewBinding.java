/*
 * Finds every view the sign-setting screen needs inside a root view, stores them in fields of the
 * SignSettingActivity, and sends taps on fifteen of them to the activity's single click(View)
 * method. The constructor does all lookups in one pass and stops with an exception at the first id
 * that is missing or has the wrong type. unbind() undoes this by nulling the activity's fields and
 * detaching every listener. Each binding must be unbound once: a second unbind throws.
 */
package com.sellevo.signedblock.sign;

import android.view.View;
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class SignSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private SignSettingActivity target;

  /**
   * Each view* field holds a view that was given a click listener. It is kept only so unbind() can
   * remove that listener; views bound without a click handler are not stored here.
   */
  private View viewDocName;

  private View viewOrder;

  private View viewSubjectAdd;

  private View viewExpiration;

  private View viewOverdue;

  private View viewTheirEnterprise;

  private View viewBack;

  private View viewAddPerson;

  private View viewAddCompany;

  private View viewNext;

  private View viewPreview;

  private View viewQuestion;

  private View viewOrderArrow;

  private View viewTheirEnterpriseIcon;

  private View viewAllFolder;

  /**
   * Binds against the activity's whole window. The layout must already be set on the activity, or
   * the required lookups below throw.
   */
  public SignSettingActivity_ViewBinding(SignSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired* call throws if the id is absent from source. The AsType and castView
   * variants also throw if the view found is not of the given class. The quoted string names the
   * field or method in that error. A failure aborts the constructor partway, and fields assigned
   * before it stay assigned.
   */
  public SignSettingActivity_ViewBinding(final SignSettingActivity target, View source) {
    this.target = target;

    // Reused for every view that needs a listener, so the same reference can go into the field,
    // the saved view* slot and setOnClickListener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sign_setting_signatory, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_setting_date, "field 'mTvDate'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_sign_setting_note, "field 'mEtRemark'", EditText.class);
    target.mCurrentCount = Utils.findRequiredViewAsType(source, R.id.tv_current_count, "field 'mCurrentCount'", TextView.class);
    target.mEtContractName = Utils.findRequiredViewAsType(source, R.id.tv_sign_setting_edit_contract, "field 'mEtContractName'", EditText.class);
    // Looked up once, then cast, so an error message can name both the field and the click method.
    // The result serves three uses: the typed field, the saved reference for unbind(), and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_sign_setting_contract_name, "field 'mTvDocName' and method 'click'");
    target.mTvDocName = Utils.castView(view, R.id.tv_sign_setting_contract_name, "field 'mTvDocName'", TextView.class);
    viewDocName = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables itself on the
    // main thread. Rapid double taps on this view therefore reach target.click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_setting_tv_order, "field 'mTvOrder' and method 'click'");
    target.mTvOrder = Utils.castView(view, R.id.sign_setting_tv_order, "field 'mTvOrder'", TextView.class);
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvOverDueDate = Utils.findRequiredViewAsType(source, R.id.sign_setting_tv_overdue_date, "field 'mTvOverDueDate'", TextView.class);
    target.mETSubject = Utils.findRequiredViewAsType(source, R.id.sign_setting_et_subject, "field 'mETSubject'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sign_setting_iv_subject_add, "field 'mIvSubjectAdd' and method 'click'");
    target.mIvSubjectAdd = Utils.castView(view, R.id.sign_setting_iv_subject_add, "field 'mIvSubjectAdd'", ImageView.class);
    viewSubjectAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.sign_setting_tfl_subject, "field 'mTagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_setting_cl_expiration_date, "field 'mCLExpiration' and method 'click'");
    target.mCLExpiration = Utils.castView(view, R.id.sign_setting_cl_expiration_date, "field 'mCLExpiration'", ConstraintLayout.class);
    viewExpiration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_setting_cl_overdue_date, "field 'mCLOverdue' and method 'click'");
    target.mCLOverdue = Utils.castView(view, R.id.sign_setting_cl_overdue_date, "field 'mCLOverdue'", ConstraintLayout.class);
    viewOverdue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mCLNote = Utils.findRequiredViewAsType(source, R.id.sign_setting_cl_note, "field 'mCLNote'", ConstraintLayout.class);
    target.mTvAddTitle = Utils.findRequiredViewAsType(source, R.id.sign_setting_tv_add_title, "field 'mTvAddTitle'", TextView.class);
    target.mTvAddPerson = Utils.findRequiredViewAsType(source, R.id.sign_setting_tv_add_person, "field 'mTvAddPerson'", TextView.class);
    target.mTvAddCompany = Utils.findRequiredViewAsType(source, R.id.sign_setting_tv_add_company, "field 'mTvAddCompany'", TextView.class);
    target.mTvContractName = Utils.findRequiredViewAsType(source, R.id.sign_setting_tv_name, "field 'mTvContractName'", TextView.class);
    // Bound as a plain View, so no type check is made on these container views.
    target.mViewSignOrder = Utils.findRequiredView(source, R.id.cl_sign_order, "field 'mViewSignOrder'");
    target.mViewSignatory = Utils.findRequiredView(source, R.id.cl_sign_setting_signatory, "field 'mViewSignatory'");
    view = Utils.findRequiredView(source, R.id.sign_setting_tv_their_enterprise, "field 'mTvTheirEnterprise' and method 'click'");
    target.mTvTheirEnterprise = Utils.castView(view, R.id.sign_setting_tv_their_enterprise, "field 'mTvTheirEnterprise'", TextView.class);
    viewTheirEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mViewTheirEnterprise = Utils.findRequiredView(source, R.id.sign_setting_cl_their_enterprise, "field 'mViewTheirEnterprise'");
    target.mTvSubjectName = Utils.findRequiredViewAsType(source, R.id.sign_setting_tv_subject_name, "field 'mTvSubjectName'", TextView.class);
    target.tvContractSendObject = Utils.findRequiredViewAsType(source, R.id.tv_contract_send_object, "field 'tvContractSendObject'", TextView.class);
    target.tvCircle1 = Utils.findRequiredViewAsType(source, R.id.tv_circle_1, "field 'tvCircle1'", TextView.class);
    target.viewCircleLine1 = Utils.findRequiredView(source, R.id.view_circle_line1, "field 'viewCircleLine1'");
    target.tvCircleBottomText1 = Utils.findRequiredViewAsType(source, R.id.tv_circle_bottom_text1, "field 'tvCircleBottomText1'", TextView.class);
    target.tvCircleBottomText2 = Utils.findRequiredViewAsType(source, R.id.tv_circle_bottom_text2, "field 'tvCircleBottomText2'", TextView.class);
    target.llFlowLayout = Utils.findRequiredViewAsType(source, R.id.ll_flow_layout, "field 'llFlowLayout'", LinearLayout.class);
    target.tvFlowCount = Utils.findRequiredViewAsType(source, R.id.tv_flow_count, "field 'tvFlowCount'", TextView.class);
    target.tvFlowTips = Utils.findRequiredViewAsType(source, R.id.tv_flow_tips, "field 'tvFlowTips'", TextView.class);
    target.tvCircle2 = Utils.findRequiredViewAsType(source, R.id.tv_circle_2, "field 'tvCircle2'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.viewCircleLine2 = Utils.findRequiredView(source, R.id.view_circle_line2, "field 'viewCircleLine2'");
    // From here on, the views have a click handler but no field on the activity. The lookup result
    // lives only in the view* field, for unbind().
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_setting_ll_add_person, "method 'click'");
    viewAddPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_setting_ll_add_company, "method 'click'");
    viewAddCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_setting_next, "method 'click'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_setting_tv_preview, "method 'click'");
    viewPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_setting_iv_question, "method 'click'");
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_setting_iv_order_arrow, "method 'click'");
    viewOrderArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_setting_iv_their_enterprise, "method 'click'");
    viewTheirEnterpriseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_setting_cl_all_folder, "method 'click'");
    viewAllFolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignSettingActivity target = this.target;
    // A second call finds target already null and throws. Callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, marking this binding as used up.
    this.target = null;

    // Resets every field the constructor assigned, in the same order. A field added to the
    // constructor must also be nulled here.
    target.toolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvDate = null;
    target.mEtRemark = null;
    target.mCurrentCount = null;
    target.mEtContractName = null;
    target.mTvDocName = null;
    target.mTvOrder = null;
    target.mTvOverDueDate = null;
    target.mETSubject = null;
    target.mIvSubjectAdd = null;
    target.mTagFlowLayout = null;
    target.mCLExpiration = null;
    target.mCLOverdue = null;
    target.mCLNote = null;
    target.mTvAddTitle = null;
    target.mTvAddPerson = null;
    target.mTvAddCompany = null;
    target.mTvContractName = null;
    target.mViewSignOrder = null;
    target.mViewSignatory = null;
    target.mTvTheirEnterprise = null;
    target.mViewTheirEnterprise = null;
    target.mTvSubjectName = null;
    target.tvContractSendObject = null;
    target.tvCircle1 = null;
    target.viewCircleLine1 = null;
    target.tvCircleBottomText1 = null;
    target.tvCircleBottomText2 = null;
    target.llFlowLayout = null;
    target.tvFlowCount = null;
    target.tvFlowTips = null;
    target.tvCircle2 = null;
    target.imgDelete = null;
    target.viewCircleLine2 = null;

    // Each view* field is non-null here, because the constructor either assigned all fifteen or
    // threw. The listener is removed first, then the reference is dropped.
    viewDocName.setOnClickListener(null);
    viewDocName = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewSubjectAdd.setOnClickListener(null);
    viewSubjectAdd = null;
    viewExpiration.setOnClickListener(null);
    viewExpiration = null;
    viewOverdue.setOnClickListener(null);
    viewOverdue = null;
    viewTheirEnterprise.setOnClickListener(null);
    viewTheirEnterprise = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddPerson.setOnClickListener(null);
    viewAddPerson = null;
    viewAddCompany.setOnClickListener(null);
    viewAddCompany = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewPreview.setOnClickListener(null);
    viewPreview = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewOrderArrow.setOnClickListener(null);
    viewOrderArrow = null;
    viewTheirEnterpriseIcon.setOnClickListener(null);
    viewTheirEnterpriseIcon = null;
    viewAllFolder.setOnClickListener(null);
    viewAllFolder = null;
  }
}
