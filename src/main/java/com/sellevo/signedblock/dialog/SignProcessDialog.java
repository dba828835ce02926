/*
 * Builds a bottom-sheet dialog that shows one signing process from a SignProcessBean: file and
 * contract names, labels, deadline, expiry date, remark, a withdraw or reject reason, a list of
 * signatories and a timeline of child steps. Everything is filled once in the constructor through
 * initContentView, so the dialog shows the bean as it was at construction time. The signOrder
 * argument only chooses which set of caption strings the headings use. showDialog and dismiss act
 * on the BottomSheetDialog created there, and the close icon goes through onClick to dismiss.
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

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignProcessBean;
import com.sellevo.signedblock.sign.SignProcessAdapter;
import com.sellevo.signedblock.sign.TimeFlowAdapter;

import java.util.List;

public class SignProcessDialog extends BaseDialog implements View.OnClickListener {

    private BottomSheetDialog mDialog;
    private Context mContext;

    private SignProcessBean mSignProcessBean;
    /**
     * Read only by the caption switch at the end of initContentView.
     */
    private int mSignOrder;

    public SignProcessDialog(Context context, SignProcessBean signProcessBean, int signOrder) {
        // With a null bean the constructor returns before initContentView, so mDialog stays null
        // and showDialog and dismiss do nothing.
        if (signProcessBean == null)
            return;
        mContext = context;
        mSignProcessBean = signProcessBean;
        mSignOrder = signOrder;
        initContentView();
    }

    private void initContentView() {
        mDialog = new BottomSheetDialog(mContext);
        View view = View.inflate(mContext, R.layout.dialog_sign_process, null);
        mDialog.setContentView(view);
        try {
            // After setContentView the inflated view sits inside the bottom sheet's container, and
            // making that parent transparent lets the layout's own background show. A null or
            // non-ViewGroup parent throws, which is caught and printed so the rest of the dialog
            // is still filled.
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.sign_process_iv_close).setOnClickListener(this);

        final TextView contractFileNameTv = view.findViewById(R.id.tv_sign_process_contract);//合同文件名
        final TextView contractNameTv = view.findViewById(R.id.tv_sign_process_contract_name);//合同名称
        final TextView deadlineTempTv = view.findViewById(R.id.tv_temp_sign_process_deadline);//截止
        final TextView deadlineTv = view.findViewById(R.id.tv_sign_process_deadline);//截止日期
        contractFileNameTv.setText(mSignProcessBean.getContractFileName());

        String contractName = mSignProcessBean.getContractName();
        // The extension is stripped only when the name is non-empty, so "lease.pdf" becomes
        // "lease", while a null or empty name goes to setText unchanged.
        contractNameTv.setText(!TextUtils.isEmpty(contractName) ? FileUtils.getFileNameNoExtension(contractName) : contractName);
        //标签
        View subjectTermLl = view.findViewById(R.id.sign_process_ll_subject_term);
        TextView subjectTermTV = view.findViewById(R.id.sign_process_tv_subject_term);
        // Labels are joined with single spaces, so ["A", "B", "C"] shows as "A B C". A null or
        // empty list hides the whole label row instead.
        if(mSignProcessBean.labelList!=null &&mSignProcessBean.labelList.size()!=0 ){
            StringBuffer stringBuffer= new StringBuffer();
            for (int i = 0; i <mSignProcessBean.labelList.size() ; i++) {
                if(i>0){
                    stringBuffer.append(" ");
                }
                stringBuffer.append(mSignProcessBean.labelList.get(i));
            }
            subjectTermTV.setText(stringBuffer);
        }else{
            subjectTermLl.setVisibility(View.GONE);
        }

        //截止日期
        long endValidMillis = !TextUtils.isEmpty(mSignProcessBean.getEndValid()) ? TimeUtils.string2Millis(mSignProcessBean.getEndValid()) : 0;
        // An empty end date maps to 0, and 0 hides both the deadline caption and its value. Any
        // other value is formatted with the format_date_symbol_ymd pattern.
        if ( endValidMillis == 0) {
            deadlineTempTv.setVisibility(View.GONE);
            deadlineTv.setVisibility(View.GONE);
        } else {
            deadlineTv.setText(TimeUtils.millis2String(endValidMillis, mContext.getString(R.string.format_date_symbol_ymd)));
        }

        //失效日期
        View overdueRl = view.findViewById(R.id.sign_process_rl_overdue_date);
        TextView overdueTv = view.findViewById(R.id.sign_process_tv_overdue_date);
        long expirationDateMillis = !TextUtils.isEmpty(mSignProcessBean.expirationDate) ? TimeUtils.string2Millis(mSignProcessBean.expirationDate) : 0;
        // This follows the deadline rule: a missing expiration date string gives 0 and hides the
        // whole overdue row.
        if (expirationDateMillis == 0) {
            overdueRl.setVisibility(View.GONE);
        } else {
            overdueTv.setText(TimeUtils.millis2String(expirationDateMillis, mContext.getString(R.string.format_date_symbol_ymd)));
        }

        //备注
        final TextView remarkKeyTv = view.findViewById(R.id.sign_process_tv_remark_key);
        final TextView remarkValueTv = view.findViewById(R.id.sign_process_tv_remark_value);
        final FrameLayout remarkFl = view.findViewById(R.id.sign_process_fl_remark_value);
        // The remark caption and its frame are hidden together when the description is empty, so
        // no caption is left without a value.
        if (TextUtils.isEmpty(mSignProcessBean.getDesc())) {
            remarkKeyTv.setVisibility(View.GONE);
            remarkFl.setVisibility(View.GONE);
        } else {
            remarkValueTv.setText(mSignProcessBean.getDesc());
        }
        List<SignProcessBean.SealingProcessChildVOListBean> sealingProcessChildVOList = mSignProcessBean.getSealingProcessChildVOList();
        // The loop keeps the first child status equal to 4 or 5. If none matches, signingStatus
        // ends as the last child's status, and with a null or empty list it stays 0. For statuses
        // [1, 5, 4] the result is 5, and for [1, 2] it is 2.
        int signingStatus = 0;

        if (sealingProcessChildVOList != null) {
            for (int i = 0; i < sealingProcessChildVOList.size(); i++) {
                signingStatus = sealingProcessChildVOList.get(i).getSigningStatus();
                if (signingStatus == 4 || signingStatus == 5) {
                    break;
                }
            }
        }

        //撤回原因/拒签原因
        final TextView reasonKeyTv = view.findViewById(R.id.sign_process_tv_reason_key);
        final TextView reasonValueTv = view.findViewById(R.id.sign_process_tv_reason_value);
        final FrameLayout reasonFl = view.findViewById(R.id.sign_process_fl_reason_value);
        // The reason block shows only for status 4 or 5 with a non-empty reason. Status 4 captions
        // it with withdraw_reason and status 5 with rejected_cause. Any other status, or an empty
        // reason, hides the caption and the frame together.
        if (signingStatus == 4 || signingStatus == 5) {
            if (TextUtils.isEmpty(mSignProcessBean.getReason())) {

                reasonKeyTv.setVisibility(View.GONE);
                reasonFl.setVisibility(View.GONE);
            } else {
                if (signingStatus == 4) {
                    reasonKeyTv.setText(R.string.withdraw_reason);
                } else if (signingStatus == 5) {
                    reasonKeyTv.setText(R.string.rejected_cause);
                }

                reasonValueTv.setText(mSignProcessBean.getReason());
            }

        } else {
            reasonKeyTv.setVisibility(View.GONE);
            reasonFl.setVisibility(View.GONE);
        }

        //签署人
        RecyclerView signatoryRv = view.findViewById(R.id.rv_sign_process_signatory);
        SignProcessAdapter signatoryRvAdapter = new SignProcessAdapter(R.layout.item_sign_process, mSignProcessBean.getSealingProcessUserVOList());
        LinearLayoutManager signatoryRvLayoutManager = new LinearLayoutManager(mContext);
        signatoryRvLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        signatoryRv.setLayoutManager(signatoryRvLayoutManager);
        // Both lists sit inside the scrolling sheet with nested scrolling off, so the sheet
        // scrolls as one piece rather than each list scrolling on its own.
        signatoryRv.setHasFixedSize(true);
        signatoryRv.setNestedScrollingEnabled(false);
        signatoryRv.setAdapter(signatoryRvAdapter);

        RecyclerView timeFlowRv = view.findViewById(R.id.rv_sign_process_time_flow);
        // The timeline adapter takes the same child list that was scanned for the signing status
        // above.
        TimeFlowAdapter timeFlowAdapter = new TimeFlowAdapter(mSignProcessBean.getSealingProcessChildVOList());
        LinearLayoutManager timeFlowRvLayoutManager = new LinearLayoutManager(mContext);
        timeFlowRvLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        timeFlowRv.setLayoutManager(timeFlowRvLayoutManager);
        timeFlowRv.setHasFixedSize(true);
        timeFlowRv.setNestedScrollingEnabled(false);
        timeFlowRv.setAdapter(timeFlowAdapter);


        //签署流程/文件流程
        TextView processNameTv = view.findViewById(R.id.sign_process_tv_name);
        //合同/文件
        TextView tvTempTwo = view.findViewById(R.id.tv_temp_two);
        //合同名称/文件名称
        TextView tvTempSignProcessContractName = view.findViewById(R.id.tv_temp_sign_process_contract_name);
        //合同主题词/文件主题词
        TextView signProcessTvSubject = view.findViewById(R.id.sign_process_tv_subject);
        //签署人/送签人
        TextView signProcessSignatory = view.findViewById(R.id.tv_sign_process_signatory);

        // Orders 0 to 2 use contract captions. Orders 3 and 4 use file captions and differ only in
        // the signatory caption, to_sign_for_the versus sign_person. Any other value leaves the
        // captions from the layout.
        switch (mSignOrder){
            case 0:
            case 1:
            case 2:
                tvTempTwo.setText(R.string.contract);
                processNameTv.setText(R.string.sign_process);
                tvTempSignProcessContractName.setText(R.string.contract_name);
                signProcessTvSubject.setText(R.string.contract_subject_term);
                signProcessSignatory.setText(R.string.sign_person);
                break;
            case 3:

                tvTempTwo.setText(R.string.file);
                processNameTv.setText(R.string.file_process);
                tvTempSignProcessContractName.setText(R.string.file_name);
                signProcessTvSubject.setText(R.string.file_subject_term);
                signProcessSignatory.setText(R.string.to_sign_for_the);
                break;
            case 4:

                tvTempTwo.setText(R.string.file);
                processNameTv.setText(R.string.file_process);
                tvTempSignProcessContractName.setText(R.string.file_name);
                signProcessTvSubject.setText(R.string.file_subject_term);
                signProcessSignatory.setText(R.string.sign_person);
                break;
        }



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
        // Only the close icon is wired to this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.sign_process_iv_close:
                dismiss();
                break;
        }
    }
}
