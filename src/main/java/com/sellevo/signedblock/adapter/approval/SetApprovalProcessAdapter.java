package com.sellevo.signedblock.adapter.approval;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SelectFileApprovalProcessListBean;

import java.util.List;

/**
 * @des 审批流程设置 适配器
 */
public class SetApprovalProcessAdapter extends BaseQuickAdapter<SelectFileApprovalProcessListBean, BaseViewHolder> {
    /**
     * Flow list on the settings screen: every row shows the divider and select icon and hides the
     * arrow and add-flow icon, whatever its position.
     */
    private String TAG = "SelectFileApprovalProcessAdapter";

    public SetApprovalProcessAdapter(List<SelectFileApprovalProcessListBean> data) {
        super(R.layout.item_set_approval_process_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectFileApprovalProcessListBean item) {
        ImageView imgSelect = helper.getView(R.id.img_select);
        ImageView img_arrow = helper.getView(R.id.img_arrow);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getFlowName());

        helper.addOnClickListener(R.id.ll_layout);

        helper.setVisible(R.id.view_line, true);
        helper.setVisible(R.id.img_arrow, false);
        helper.setVisible(R.id.img_select, true);
        helper.setVisible(R.id.img_add_flow, false);

        // Selection state comes only from the bean, so recycled rows are reset on every bind.
        imgSelect.setSelected(item.isSelected());
    }
}
