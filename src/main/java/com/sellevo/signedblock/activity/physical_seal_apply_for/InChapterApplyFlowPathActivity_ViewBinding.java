/*
 * Connects the in-chapter apply flow activity to its layout. The constructor finds each required
 * view by id and stores it in the activity's matching field. It also gives the next-step button a
 * debounced listener that calls the activity's click method. unbind later reverses this by nulling
 * the same fields and removing that listener. Both steps share the target field and the stored
 * button, so unbind works once, and only after a constructor has finished.
 */
package com.sellevo.signedblock.activity.physical_seal_apply_for;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class InChapterApplyFlowPathActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private InChapterApplyFlowPathActivity target;

  /**
   * The next-step button, kept so that unbind can remove the click listener the constructor
   * attached to it.
   */
  private View view7f0900c7;

  /**
   * Binds against the activity's whole window through its decor view, so every id must be found
   * somewhere in that window. Call this only after the content view is set, or the lookups fail.
   */
  public InChapterApplyFlowPathActivity_ViewBinding(InChapterApplyFlowPathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for an id and stores the result in the matching field. The quoted
   * text names that field in the exception thrown when a required view is missing. The typed
   * lookups also fail if the view is not of the given class.
   */
  public InChapterApplyFlowPathActivity_ViewBinding(final InChapterApplyFlowPathActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    // view1 and view2 use the untyped lookup, so their fields only need to be View and any widget
    // type matches.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.clFlowPath = Utils.findRequiredViewAsType(source, R.id.cl_flow_path, "field 'clFlowPath'", ConstraintLayout.class);
    target.tvPhysicalReview = Utils.findRequiredViewAsType(source, R.id.tv_physical_review, "field 'tvPhysicalReview'", TextView.class);
    target.tvVerificationRequest = Utils.findRequiredViewAsType(source, R.id.tv_verification_request, "field 'tvVerificationRequest'", TextView.class);
    target.tvApprovalStatus = Utils.findRequiredViewAsType(source, R.id.tv_approval_status, "field 'tvApprovalStatus'", TextView.class);
    target.clFlowPathAll = Utils.findRequiredViewAsType(source, R.id.cl_flow_path_all, "field 'clFlowPathAll'", ConstraintLayout.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvBasicInformation = Utils.findRequiredViewAsType(source, R.id.tv_basic_information, "field 'tvBasicInformation'", TextView.class);
    target.tvUsingTheCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_using_the_code_hint, "field 'tvUsingTheCodeHint'", TextView.class);
    target.tvUsingTheCode = Utils.findRequiredViewAsType(source, R.id.tv_using_the_code, "field 'tvUsingTheCode'", TextView.class);
    target.llUsingTheCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_using_the_code_layout, "field 'llUsingTheCodeLayout'", LinearLayout.class);
    target.tvSealNameHint = Utils.findRequiredViewAsType(source, R.id.tv_seal_name_hint, "field 'tvSealNameHint'", TextView.class);
    target.tvSealName = Utils.findRequiredViewAsType(source, R.id.tv_seal_name, "field 'tvSealName'", TextView.class);
    target.llSealNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_seal_name_layout, "field 'llSealNameLayout'", LinearLayout.class);
    target.tvTakeAway = Utils.findRequiredViewAsType(source, R.id.tv_take_away, "field 'tvTakeAway'", TextView.class);
    target.tvEntityUseSeal = Utils.findRequiredViewAsType(source, R.id.tv_entity_use_seal, "field 'tvEntityUseSeal'", TextView.class);
    target.tvTakeoutStartTime = Utils.findRequiredViewAsType(source, R.id.tv_takeout_start_time, "field 'tvTakeoutStartTime'", TextView.class);
    target.tvTakeoutEndTime = Utils.findRequiredViewAsType(source, R.id.tv_takeout_end_time, "field 'tvTakeoutEndTime'", TextView.class);
    target.tvTakeoutAddress = Utils.findRequiredViewAsType(source, R.id.tv_takeout_address, "field 'tvTakeoutAddress'", TextView.class);
    target.tvApplyUser = Utils.findRequiredViewAsType(source, R.id.tv_apply_user, "field 'tvApplyUser'", TextView.class);
    target.tvApprovalUser = Utils.findRequiredViewAsType(source, R.id.tv_approval_user, "field 'tvApprovalUser'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvReasons = Utils.findRequiredViewAsType(source, R.id.tv_reasons, "field 'tvReasons'", TextView.class);
    target.imgSealPphoto = Utils.findRequiredViewAsType(source, R.id.img_seal_photo, "field 'imgSealPphoto'", ImageView.class);
    target.tvBlockchainProofReportPdfName = Utils.findRequiredViewAsType(source, R.id.tv_blockchain_proof_report_pdf_name, "field 'tvBlockchainProofReportPdfName'", TextView.class);
    target.tvBlockchainProofReportPdfSize = Utils.findRequiredViewAsType(source, R.id.tv_blockchain_proof_report_pdf_size, "field 'tvBlockchainProofReportPdfSize'", TextView.class);
    target.rlBlockchainProofReportPdfLayout = Utils.findRequiredViewAsType(source, R.id.rl_blockchain_proof_report_pdf_layout, "field 'rlBlockchainProofReportPdfLayout'", RelativeLayout.class);
    target.rlBlockchainProofReportLayout = Utils.findRequiredViewAsType(source, R.id.rl_blockchain_proof_report_layout, "field 'rlBlockchainProofReportLayout'", RelativeLayout.class);
    target.llEntityUseSeal = Utils.findRequiredViewAsType(source, R.id.ll_entity_use_seal, "field 'llEntityUseSeal'", LinearLayout.class);
    target.tvFileDocument = Utils.findRequiredViewAsType(source, R.id.tv_file_document, "field 'tvFileDocument'", TextView.class);
    // The button is looked up once as a plain View. That same object is then cast into
    // btnNextStep, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'click'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    view7f0900c7 = view;
    // Debouncing drops further clicks until the main thread re-enables the listener, so a quick
    // double tap on the button reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click receives the button view itself as its argument.
        target.click(p0);
      }
    });
    target.clBottomActionLayout = Utils.findRequiredViewAsType(source, R.id.cl_bottom_action_layout, "field 'clBottomActionLayout'", ConstraintLayout.class);
    // mRecyclerView binds the id recyclerView_use_seal, while mRecyclerViewFile binds an id with
    // the same name as its field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_use_seal, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewFile = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewFile, "field 'mRecyclerViewFile'", RecyclerView.class);
    target.llIsTakeWay = Utils.findRequiredViewAsType(source, R.id.ll_is_take_way, "field 'llIsTakeWay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the view fields can still be nulled
    // below. A null field means unbind already ran, and the call throws.
    InChapterApplyFlowPathActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no views after unbinding.
    target.tvTwo = null;
    target.view1 = null;
    target.tvOne = null;
    target.view2 = null;
    target.tvThree = null;
    target.clFlowPath = null;
    target.tvPhysicalReview = null;
    target.tvVerificationRequest = null;
    target.tvApprovalStatus = null;
    target.clFlowPathAll = null;
    target.tvFileName = null;
    target.tvBasicInformation = null;
    target.tvUsingTheCodeHint = null;
    target.tvUsingTheCode = null;
    target.llUsingTheCodeLayout = null;
    target.tvSealNameHint = null;
    target.tvSealName = null;
    target.llSealNameLayout = null;
    target.tvTakeAway = null;
    target.tvEntityUseSeal = null;
    target.tvTakeoutStartTime = null;
    target.tvTakeoutEndTime = null;
    target.tvTakeoutAddress = null;
    target.tvApplyUser = null;
    target.tvApprovalUser = null;
    target.tvApplyTime = null;
    target.tvReasons = null;
    target.imgSealPphoto = null;
    target.tvBlockchainProofReportPdfName = null;
    target.tvBlockchainProofReportPdfSize = null;
    target.rlBlockchainProofReportPdfLayout = null;
    target.rlBlockchainProofReportLayout = null;
    target.llEntityUseSeal = null;
    target.tvFileDocument = null;
    target.btnNextStep = null;
    target.clBottomActionLayout = null;
    target.mRecyclerView = null;
    target.mRecyclerViewFile = null;
    target.llIsTakeWay = null;

    // Detaches the listener, which calls into the activity, from the button before dropping the
    // stored reference.
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
  }
}
