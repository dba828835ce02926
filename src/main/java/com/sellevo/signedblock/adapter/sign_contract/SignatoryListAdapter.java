/*
 * Binds each signatory row: the name, a person or company label from the type, a right-hand icon
 * from the signing user type, and a clear button whose clicks go to the adapter's item-child click
 * listener.
 */
package com.sellevo.signedblock.adapter.sign_contract;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.MainPartViewBean;

import java.util.List;

/**
 * Description 签署人
 */
public class SignatoryListAdapter extends BaseQuickAdapter<MainPartViewBean, BaseViewHolder> {

    public SignatoryListAdapter(List<MainPartViewBean> data) {
        super(R.layout.item_signatory_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainPartViewBean item) {
        TextView tvSignatoryName = helper.getView(R.id.tv_setting_signatory_name);
        helper.setText(R.id.tv_setting_signatory_name, item.getName());
        int type = item.getType();
        TextView tvColors = helper.getView(R.id.tv_setting_signatory_type);
        // Only type 1 counts as a person; every other type, unknown values included, is labelled
        // as a company.
        if (type == 1) {
            //标记一个人的合同签署主体
            tvColors.setText(R.string.the_personage);
            tvColors.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
            tvColors.setBackgroundResource(R.drawable.stroke_line_blue_round_30dp);
        } else {
            //标记一家公司
            tvColors.setText(R.string.qi);
            tvColors.setTextColor(mContext.getResources().getColor(R.color.c_7190D4));
            tvColors.setBackgroundResource(R.drawable.stroke_line_c_7190d4_round_30dp);
        }
        // A signing user type of 1 puts an icon to the right of the name; other values set a white
        // shape in its place so a recycled row loses the icon.
        if (item.getSigningUserType() == 1) {
            setViewDrawableRight(tvSignatoryName, R.mipmap.sign_setting_wx);
        } else {
            setViewDrawableRight(tvSignatoryName, R.drawable.shape_white);
        }
        helper.addOnClickListener(R.id.iv_setting_signatory_clear);
    }

    /**
     * Looks up the drawable by resource id and sets it at its intrinsic size as the right compound
     * drawable, clearing the left, top and bottom ones.
     */
    private void setViewDrawableRight(TextView textView, int drawable) {
        Drawable right = mContext.getResources().getDrawable(drawable);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
    }
}
