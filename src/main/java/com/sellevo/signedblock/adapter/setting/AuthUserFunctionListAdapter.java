/*
 * Binds authorised-user entries to the same row layout as the admin list. The name and mobile are
 * read through getters, and the select icon's selected state is copied from isSelected.
 */
package com.sellevo.signedblock.adapter.setting;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.AuthUserFunctionBean;
import com.sellevo.signedblock.utils.CommonUtils;

import java.util.List;

/**
 *===========================
 * adapter:设置模块-管理员管理-授权人管理-授权人列表adapter
 *===========================
 */
public class AuthUserFunctionListAdapter extends BaseQuickAdapter<AuthUserFunctionBean, BaseViewHolder> {
    public AuthUserFunctionListAdapter(List<AuthUserFunctionBean> data) {
        super(R.layout.item_admin_management_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthUserFunctionBean item) {
        // When CommonUtils.isEmpty reports the real name as empty, the no_auth string is shown
        // instead. The mobile is set as it comes.
        if(!CommonUtils.isEmpty(item.getRealName())){
            helper.setText(R.id.tv_name,item.getRealName());
        }else {
            helper.setText(R.id.tv_name,mContext.getString(R.string.no_auth));
        }
        helper.setText(R.id.tv_phone,item.getUserMobile());
        ((ImageView)helper.getView(R.id.item_select_admin_iv_select)).setSelected(item.isSelected);
    }
}
