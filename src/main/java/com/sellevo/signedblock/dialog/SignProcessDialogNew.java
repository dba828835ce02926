/*
 * Builds a bottom-sheet dialog for an approval process from an ApprovalProcessBean plus a company
 * name: the approval file name, the file name, an optional reason, the company name and a list
 * that ApprovalProcessAdapterNew builds from getUserMinis. Everything is filled once in the
 * constructor, and the captions are fixed to the file variants. showDialog, dismiss and the close
 * icon all act on the single BottomSheetDialog built there.
 */
package com.sellevo.signedblock.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.sign.ApprovalProcessAdapterNew;
import com.sellevo.signedblock.bean.common.ApprovalProcessBean;

public class SignProcessDialogNew extends BaseDialog implements View.OnClickListener {

    private BottomSheetDialog mDialog;
    private Context mContext;

    private String mCompanyName;
    private ApprovalProcessBean mApprovalProcessBean;

    public SignProcessDialogNew(Context context, ApprovalProcessBean approvalProcessBean, String companyName) {
        // A null bean skips initContentView, which leaves mDialog null so showDialog and dismiss
        // do nothing. A null company name is still accepted and passed to setText.
        if (approvalProcessBean == null)
            return;
        mContext = context;
        mApprovalProcessBean = approvalProcessBean;
        mCompanyName = companyName;
        initContentView();
    }

    private void initContentView() {
        mDialog = new BottomSheetDialog(mContext);
        View view = View.inflate(mContext, R.layout.dialog_approval_process, null);
        mDialog.setContentView(view);
        try {
            // Clears the bottom sheet container's background so the layout's own background shows.
            // A failed cast or a null parent is caught and printed without stopping setup.
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.sign_process_iv_close).setOnClickListener(this);

        final TextView contractFileNameTv = view.findViewById(R.id.tv_sign_process_contract);//合同文件名
        final TextView contractNameTv = view.findViewById(R.id.tv_sign_process_contract_name);//合同名称
        contractFileNameTv.setText(mApprovalProcessBean.getApprovalFileName());
        contractNameTv.setText(mApprovalProcessBean.getFileName());
        // These views use the layout's reason ids, so the "remark" here is the bean's reason. A
        // non-empty reason fills the value, and an empty one hides the caption and the frame
        // together.
        final TextView remarkKeyTv = view.findViewById(R.id.sign_process_tv_reason_key);
        final TextView remarkValueTv = view.findViewById(R.id.sign_process_tv_reason_value);
        final FrameLayout remarkFl = view.findViewById(R.id.sign_process_fl_reason_value);

        if (!TextUtils.isEmpty(mApprovalProcessBean.getReason())) {
            remarkValueTv.setText(mApprovalProcessBean.getReason());
        } else {
            remarkKeyTv.setVisibility(View.GONE);
            remarkFl.setVisibility(View.GONE);
        }

        TextView companyNameTv = view.findViewById(R.id.tv_company_name);
        companyNameTv.setText(mCompanyName);

        RecyclerView timeFlowRv = view.findViewById(R.id.rv_sign_process_time_flow);
        ApprovalProcessAdapterNew approvalProcessAdapterNew = new ApprovalProcessAdapterNew(mApprovalProcessBean.getUserMinis());
        LinearLayoutManager timeFlowRvLayoutManager = new LinearLayoutManager(mContext);
        timeFlowRvLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        timeFlowRv.setLayoutManager(timeFlowRvLayoutManager);
        timeFlowRv.setHasFixedSize(true);
        // Nested scrolling is off so the list moves with the sheet instead of scrolling on its
        // own.
        timeFlowRv.setNestedScrollingEnabled(false);
        timeFlowRv.setAdapter(approvalProcessAdapterNew);

        TextView processNameTv = view.findViewById(R.id.sign_process_tv_name);
        TextView tvTempTwo = view.findViewById(R.id.tv_temp_two);
        TextView tvTempSignProcessContractName = view.findViewById(R.id.tv_temp_sign_process_contract_name);
        TextView signProcessSignatory = view.findViewById(R.id.tv_sign_process_signatory);

        // There is no order switch here: the captions always use the file strings, with
        // signed_agency for the signatory heading.
        tvTempTwo.setText(R.string.file);
        processNameTv.setText(R.string.file_process);
        tvTempSignProcessContractName.setText(R.string.file_name);
        signProcessSignatory.setText(R.string.signed_agency);

    }


    @Override
    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_process_iv_close:
                dismiss();
                break;
        }
    }
}
