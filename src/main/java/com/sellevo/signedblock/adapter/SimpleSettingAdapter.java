/*
 * Binds each setting entry to one item_simple_setting row, showing its name and its info text.
 */
package com.sellevo.signedblock.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.SimpleItemBean;

import java.util.List;

/**
 * description ：设置列表适配器
 */
public class SimpleSettingAdapter extends BaseQuickAdapter<SimpleItemBean, BaseViewHolder> {

    public SimpleSettingAdapter(List<SimpleItemBean> data) {
        super(R.layout.item_simple_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleItemBean item) {
        // Both texts are overwritten on every bind, so a recycled row never shows the previous
        // entry's values.
        helper.setText(R.id.itemm_simple_setting_tv_name, item.name);
        helper.setText(R.id.item_simple_tv_info, item.info);
    }
}
