/*
 * Shows one row per physical seal application with its file name, seal name, status text and send
 * date, and colours the status text by the numeric approval status. Taps on the whole row layout
 * go to the base adapter's child-click listener instead of being handled here.
 */
package com.sellevo.signedblock.adapter.physical_seal_apply_for;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.physical_seal_apply_for.PhysicalSealMainListResult;

import java.util.List;

public class PhysicalSealApplyForListAdapter extends BaseQuickAdapter<PhysicalSealMainListResult, BaseViewHolder> {
    public PhysicalSealApplyForListAdapter(List<PhysicalSealMainListResult> list) {
        super(R.layout.item_physical_seal_apply_for_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhysicalSealMainListResult item) {
        helper.setText(R.id.tv_title, item.getFileName());
        helper.setText(R.id.tv_seal_name, item.getSealName());
        helper.setText(R.id.tv_status, item.getApprovalStatusText());
        helper.setText(R.id.tv_send_time, item.getSendDate());
        helper.addOnClickListener(R.id.ll_parent_layout);
        // Statuses 0 and 5 share the theme colour and 1 and 6 share another colour; a status
        // outside 0 to 6 leaves the text colour as it already was.
        TextView textView = helper.getView(R.id.tv_status);
        // status text colour follows the approval status
        if (item.getApprovalStatus() == 0 || item.getApprovalStatus() == 5) {
            textView.setTextColor(mContext.getColor(R.color.theme_color));
        } else if (item.getApprovalStatus() == 1 || item.getApprovalStatus() == 6) {
            textView.setTextColor(mContext.getColor(R.color.c_f49f31));
        } else if (item.getApprovalStatus() == 2) {
            textView.setTextColor(mContext.getColor(R.color.c_FD524B));
        } else if (item.getApprovalStatus() == 3) {
            textView.setTextColor(mContext.getColor(R.color.c_35bf80));
        } else if (item.getApprovalStatus() == 4) {
            textView.setTextColor(mContext.getColor(R.color.c_7577bf));
        }
    }
}
