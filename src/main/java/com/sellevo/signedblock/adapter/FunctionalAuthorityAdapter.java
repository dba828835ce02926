package com.sellevo.signedblock.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;

import java.util.List;

/**
 * Function permissions of a role: the function name and a select mark that follows isSelected.
 * Same row shape as the permission setting list.
 */
public class FunctionalAuthorityAdapter extends BaseQuickAdapter<FuncPermissByUserIdBean, BaseViewHolder> {

    public FunctionalAuthorityAdapter(List<FuncPermissByUserIdBean> data) {
        super(R.layout.item_permission_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuncPermissByUserIdBean item) {
        helper.setText(R.id.tv_name, item.getFuncName());
        // Set on every bind from the bean, so a recycled row does not keep the previous item's
        // mark. The selected state drives the mark's drawable.
        helper.getView(R.id.img_select).setSelected(item.isSelected());
    }
}
