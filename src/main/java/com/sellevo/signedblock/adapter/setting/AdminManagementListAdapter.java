/*
 * Binds staff entries to rows of the admin management list. Each row gets a name and a phone
 * number, and the select icon's selected state is copied from the bean's isSelected flag.
 */
package com.sellevo.signedblock.adapter.setting;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.utils.CommonUtils;

import java.util.List;

/**
 *===========================
 * adapter:设置模块-管理员管理-管理员列表adapter
 *===========================
 */
public class AdminManagementListAdapter extends BaseQuickAdapter<StaffBean, BaseViewHolder> {
    public AdminManagementListAdapter(List<StaffBean> data) {
        super(R.layout.item_admin_management_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffBean item) {
        // When CommonUtils.isEmpty reports the real name as empty, the no_auth string is shown in
        // its place so the name view is never left blank.
        if(!CommonUtils.isEmpty(item.realName)){
            helper.setText(R.id.tv_name,item.realName);
        }else {
            helper.setText(R.id.tv_name,mContext.getString(R.string.no_auth));
        }
        helper.setText(R.id.tv_phone,item.userMobile);
        ((ImageView)helper.getView(R.id.item_select_admin_iv_select)).setSelected(item.isSelected);
    }
}
