/*
 * Binds each selectable signing party: its name, a label and a real-name icon chosen by type and
 * auth status, and a check mark shown from the item's selected flag.
 */
package com.sellevo.signedblock.adapter.sign_contract;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.List;

/**
 * Description 选择合同主题
 */
public class SelectContractSubjectAdapter extends BaseQuickAdapter<SignMainBean, BaseViewHolder> {


    public SelectContractSubjectAdapter(List<SignMainBean> data) {
        super(R.layout.item_select_contract_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignMainBean item) {
        helper.setText(R.id.tv_sign_main_name, item.getName());
        int type = item.getType();
        TextView tvColors = helper.getView(R.id.tv_sign_main_type);
        ImageView mIvRealNameStatus =helper.getView(R.id.img_real_name_status);
        // Type 1 is drawn as a person and type 2 as a company; any other type gets an empty label
        // on a transparent background.
        if (type == 1) {
            //标记一个人的合同签署主体
            tvColors.setText(R.string.the_personage);
            tvColors.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
            tvColors.setBackgroundResource(R.drawable.stroke_line_blue_round_30dp);
            mIvRealNameStatus.setImageResource(R.mipmap.has_real_name);
        } else if (type == 2) {
            // Both auth states give the same label and colours and differ only in the icon: 0
            // shows the no-real-company image, 1 the has-real-company image; other values leave
            // the label and icon untouched.
            if (item.getAuthStatus() == 0) {
                //标记一家公司
                tvColors.setText(R.string.qi);
                mIvRealNameStatus.setImageResource(R.mipmap.no_real_company);
                tvColors.setBackgroundResource(R.drawable.stroke_line_c_7190d4_round_30dp);
                tvColors.setTextColor(mContext.getResources().getColor(R.color.c_7190D4));
            } else if (item.getAuthStatus() ==1 ){
                //标记一家公司
                tvColors.setText(R.string.qi);
                tvColors.setTextColor(mContext.getResources().getColor(R.color.c_7190D4));
                tvColors.setBackgroundResource(R.drawable.stroke_line_c_7190d4_round_30dp);
                mIvRealNameStatus.setImageResource(R.mipmap.has_real_company);
            }
        } else {
            tvColors.setText("");
            tvColors.setBackgroundResource(R.color.transparent);
        }
        // Set on every bind so a recycled row does not keep another item's check mark.
        helper.setVisible(R.id.item_sign_main_iv_selected, item.isSelected);


    }
}
