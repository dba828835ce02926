package com.sellevo.signedblock.adapter.approval;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.approval.ApprovalFilterTypeBean;

import java.util.List;

/**
 * @des 审批状态筛选
 */
public class ApprovalFilterStatusAdapter extends BaseQuickAdapter<ApprovalFilterTypeBean, BaseViewHolder> {

    /**
     * Status filter chips; selection lives in each bean's isSelected, and taps on the row are
     * delivered through the item-child click listener.
     */
    public ApprovalFilterStatusAdapter(List<ApprovalFilterTypeBean> data) {
        super(R.layout.item_approval_filter_status_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalFilterTypeBean item) {
        helper.setText(R.id.tv_tag_name, item.getName());

        RelativeLayout itemCheck = helper.getView(R.id.rl_approval_status);
        // Selection is read here and again after the click listener is added; both read the same
        // bean state.
        itemCheck.setSelected(item.isSelected);

        helper.addOnClickListener(R.id.rl_approval_status);
        itemCheck.setSelected(item.isSelected());
    }
}
