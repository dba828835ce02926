/*
 * Binds each permission-setting entry to one item_permission_setting row, showing its realName and
 * its selection state.
 */
package com.sellevo.signedblock.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.PermissionSettingBean;

import java.util.List;

public class PermissionSettingAdapter extends BaseQuickAdapter<PermissionSettingBean, BaseViewHolder> {
    public PermissionSettingAdapter(List<PermissionSettingBean> data) {
        super(R.layout.item_permission_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionSettingBean item) {
        helper.setText(R.id.tv_name, item.realName);
        // Selection is read from the bean on each bind, so a changed isSelected shows only after
        // the row is rebound, for example by a notify call.
        helper.getView(R.id.img_select).setSelected(item.isSelected);
    }
}
