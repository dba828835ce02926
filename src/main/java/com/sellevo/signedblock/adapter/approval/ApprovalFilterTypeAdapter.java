package com.sellevo.signedblock.adapter.approval;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.approval.ApprovalFilterTypeBean;

import java.util.List;

/**
 * @des 审批类型筛选
 */
public class ApprovalFilterTypeAdapter extends BaseQuickAdapter<ApprovalFilterTypeBean, BaseViewHolder> {

    /**
     * Type filter chips; same pattern as the status filter, with item_check as the clickable row.
     */
    public ApprovalFilterTypeAdapter(List<ApprovalFilterTypeBean> data) {
        super(R.layout.item_approval_filter_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalFilterTypeBean item) {
        helper.setText(R.id.tv_tag_name, item.getName());

        RelativeLayout itemCheck = helper.getView(R.id.item_check);
        // Selection state comes only from the bean, so a recycled row never keeps a stale
        // highlight.
        itemCheck.setSelected(item.isSelected);

        helper.addOnClickListener(R.id.item_check);
        itemCheck.setSelected(item.isSelected());
    }
}
