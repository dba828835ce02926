/*
 * Binds signatory rows with the name, a type tag styled from the item's type and auth status, and
 * a selected mark. The tag's text, colour and background are set together, so recycled rows show
 * the current item's style.
 */
package com.sellevo.signedblock.sign;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.List;

public class SignMainAdapter extends BaseQuickAdapter<SignMainBean, BaseViewHolder> {


    public SignMainAdapter(int layoutResId, List<SignMainBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SignMainBean item) {
        helper.setText(R.id.tv_sign_main_name, item.getName());
        int type = item.getType();//0不展示任何;1:个人 2 企业;

        TextView tvSignatoryType = helper.getView(R.id.tv_sign_main_type);
        // Type 1 always gets the personal tag; auth status is only checked for type 2.
        if (type == 1) {
            tvSignatoryType.setText(R.string.personage);
            tvSignatoryType.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
            tvSignatoryType.setBackgroundResource(R.drawable.shape_person_flag_bg);

        } else if (type == 2) {
            //未实名
            if (item.getAuthStatus() == 0) {
                // An auth status of 0 shows the unverified label on the date_shape background, and
                // 1 shows the enterprise tag.
                tvSignatoryType.setText("未认证");
                tvSignatoryType.setTextColor(mContext.getResources().getColor(R.color.c_763700));
                tvSignatoryType.setBackgroundResource(R.drawable.date_shape);

            } else if (item.getAuthStatus() == 1) {
                tvSignatoryType.setText(R.string.enterprise);
                tvSignatoryType.setTextColor(mContext.getResources().getColor(R.color.c_7c7ffe));
                tvSignatoryType.setBackgroundResource(R.drawable.shape_company_flag_bg);
            }

        } else {
            // Any type other than 1 or 2, including 0, gets empty text and a transparent
            // background, so no tag is visible.
            tvSignatoryType.setText("");
            tvSignatoryType.setBackgroundResource(R.color.transparent);
        }
        // The selected icon follows item.isSelected on every bind.
        helper.setVisible(R.id.item_sign_main_iv_selected,item.isSelected);
    }
}
