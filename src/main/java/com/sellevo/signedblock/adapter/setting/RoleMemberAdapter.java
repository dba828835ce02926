/*
 * Binds RoleMemberBean items into item_role_member rows that show realName and userMobile, and
 * registers the delete icon as a child click so the host's child-click listener receives taps on
 * it.
 */
package com.sellevo.signedblock.adapter.setting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.RoleMemberBean;

import java.util.List;

public class RoleMemberAdapter extends BaseQuickAdapter<RoleMemberBean, BaseViewHolder> {

    public RoleMemberAdapter(List<RoleMemberBean> data) {
        super(R.layout.item_role_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleMemberBean item) {
        helper.setText(R.id.item_role_member_tv_name, item.realName)
                .setText(R.id.item_role_member_tv_number, item.userMobile);
        helper.addOnClickListener(R.id.item_role_member_iv_delete);
    }
}
