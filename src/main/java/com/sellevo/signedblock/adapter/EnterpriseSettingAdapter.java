package com.sellevo.signedblock.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;

import java.util.List;

/**
 * Enterprise settings menu: one setting row per function the user may manage; the row's
 * funcSign decides the action on click.
 */
public class EnterpriseSettingAdapter extends BaseQuickAdapter<FuncPermissByUserIdBean, BaseViewHolder> {

    public EnterpriseSettingAdapter(List<FuncPermissByUserIdBean> data) {
        super(R.layout.item_simple_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuncPermissByUserIdBean item) {
        helper.setText(R.id.itemm_simple_setting_tv_name, item.getFuncName());
        // The info text is cleared on every bind, so a recycled row never shows another entry's
        // text.
        helper.setText(R.id.item_simple_tv_info, "");
    }
}
