/*
 * Binds ApprovalFlowBean items into item_assign_flow rows that show flowName, with the select
 * icon's selected state following isSelect; a change to isSelect shows only after the row is bound
 * again.
 */
package com.sellevo.signedblock.adapter.sign;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;

import java.util.List;

public class AssignFlowAdapter extends BaseQuickAdapter<ApprovalFlowBean, BaseViewHolder> {

    public AssignFlowAdapter(List<ApprovalFlowBean> data) {
        super(R.layout.item_assign_flow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalFlowBean item) {
        helper.setText(R.id.item_assign_flow_tv_name, item.flowName);
        helper.getView(R.id.item_assign_flow_iv_select).setSelected(item.isSelect);
    }
}
