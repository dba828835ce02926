/*
 * Binds each flow role to a row showing its roleName, with the select icon's selected state copied
 * from the bean's isSelected flag.
 */
package com.sellevo.signedblock.adapter.setting;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.FlowRoleBean;

import java.util.List;

/**
 *===========================
 * adapter:审批流中的角色列表adapter
 *===========================
 */
public class FlowRoleAdapter extends BaseQuickAdapter<FlowRoleBean, BaseViewHolder> {
    public FlowRoleAdapter(List<FlowRoleBean> data) {
        super(R.layout.item_flow_role,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowRoleBean item) {
        helper.setText(R.id.item_flow_role_tv_name,item.roleName);
        ((ImageView)helper.getView(R.id.item_flow_role_iv_select)).setSelected(item.isSelected);
    }
}
