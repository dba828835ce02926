/*
 * Fills each row of the seal-user list from a SetUserBean, putting the user name into the number
 * field and the real name into the name field.
 */
package com.sellevo.signedblock.mine.seal;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SetUserBean;

import java.util.List;

/**
 * 描述:设置印章使用人列表适配器
 */
public class SetSealUserAdapter extends BaseQuickAdapter<SetUserBean, BaseViewHolder> {
    public SetSealUserAdapter(int layoutResId, @Nullable List<SetUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetUserBean item) {
        // The view id tv_set_seal_approver_number receives getUserName, not a number field of the
        // bean.
        helper.setText(R.id.tv_set_seal_approver_number, item.getUserName())
                .setText(R.id.tv_set_seal_user_name, item.getRealName());
    }
}
