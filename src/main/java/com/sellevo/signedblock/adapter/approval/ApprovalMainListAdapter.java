package com.sellevo.signedblock.adapter.approval;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.result.ApprovalMainListResult;
import com.sellevo.signedblock.utils.CommonUtils;

import java.util.List;

/**
 * @des 审批主页列表
 */
public class ApprovalMainListAdapter extends BaseQuickAdapter<ApprovalMainListResult, BaseViewHolder> {

    public ApprovalMainListAdapter(List<ApprovalMainListResult> data) {
        super(R.layout.item_approval_main_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalMainListResult item) {
        helper.setText(R.id.tv_contract_name, item.getApprovalFileName());
        // Drops ".pdf" and everything after its first occurrence; "a.pdf.pdf" shows as "a". Names
        // without ".pdf" keep the text set just above.
        if (!CommonUtils.isEmpty(item.getApprovalFileName()) && item.getApprovalFileName().contains(".pdf")) {
            String approvalFileName = item.getApprovalFileName().substring(0, item.getApprovalFileName().indexOf(".pdf"));
            helper.setText(R.id.tv_contract_name, approvalFileName);
        }
        helper.setText(R.id.tv_approval_status, item.getApprovalStatusText());
        TextView tvApprovalStatus = (TextView) helper.getView(R.id.tv_approval_status);
        // 按审批状态设置文字颜色
        if (item.getApprovalStatus() == 0 || item.getApprovalStatus() == 5) {
            tvApprovalStatus.setTextColor(mContext.getColor(R.color.theme_color));
        } else if (item.getApprovalStatus() == 1 || item.getApprovalStatus() == 6) {
            tvApprovalStatus.setTextColor(mContext.getColor(R.color.red));
        } else if (item.getApprovalStatus() == 2) {
            tvApprovalStatus.setTextColor(mContext.getColor(R.color.c_f49f31));
        } else if (item.getApprovalStatus() == 3) {
            tvApprovalStatus.setTextColor(mContext.getColor(R.color.c_35bf80));
        } else if (item.getApprovalStatus() == 4) {
            tvApprovalStatus.setTextColor(mContext.getColor(R.color.c_7577bf));
        }

        RelativeLayout rlSponsor = helper.getView(R.id.rl_sponsor);
        helper.setText(R.id.tv_sponsor, item.getSponsor());
        if (item.getQueryType() == 1) {//查询类型为1时显示发起人
            rlSponsor.setVisibility(View.VISIBLE);
        } else {
            rlSponsor.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_approver_type, item.getApprovalTypeText());
        helper.setText(R.id.tv_create_time, item.getCreateTime());
        helper.setText(R.id.tv_company_name, item.getCompanyName());

        helper.addOnClickListener(R.id.rl_item_title);
    }
}
