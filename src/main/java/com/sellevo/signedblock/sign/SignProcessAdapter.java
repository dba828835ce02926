/*
 * Binds sealing-process users to rows showing the name, mobile number and a type tag. The item's
 * type name is compared with the personage string resource: a match gets the personal style, and
 * any other value, null included, gets the enterprise style.
 */
package com.sellevo.signedblock.sign;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignProcessBean;

import java.util.List;

public class SignProcessAdapter extends BaseQuickAdapter<SignProcessBean.SealingProcessUserVOListBean, BaseViewHolder> {

    public SignProcessAdapter(int layoutResId, List<SignProcessBean.SealingProcessUserVOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignProcessBean.SealingProcessUserVOListBean item) {
        helper.setText(R.id.tv_signatory_name, item.getSealingUserName())
                .setText(R.id.tv_sign_process_phone, item.getSealingUserMobile());
        TextView tvSignatoryType = helper.getView(R.id.tv_signatory_type);
        // equals is called on the resource text, so a null type name falls to the else branch. The
        // match uses that text for the current locale, so the item name must equal it exactly.
        if (mContext.getString(R.string.personage).equals(item.getSealingTypeName())) {
            tvSignatoryType.setText(R.string.personage);
            tvSignatoryType.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
            tvSignatoryType.setBackgroundResource(R.drawable.shape_person_flag_bg);
        } else {
            tvSignatoryType.setText(R.string.enterprise);
            tvSignatoryType.setTextColor(mContext.getResources().getColor(R.color.c_7c7ffe));
            tvSignatoryType.setBackgroundResource(R.drawable.shape_company_flag_bg);
        }

    }
}
