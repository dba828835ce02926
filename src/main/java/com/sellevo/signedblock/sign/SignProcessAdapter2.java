/*
 * Binds sealing-process users to rows, each showing the name and a personal-type tag whose styling
 * is fixed and does not depend on the item. BaseQuickAdapter calls convert on each bind and
 * supplies mContext for resources.
 */
package com.sellevo.signedblock.sign;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignProcessBean2;

import java.util.List;

public class SignProcessAdapter2 extends BaseQuickAdapter<SignProcessBean2.SealingProcessUserVOListBean, BaseViewHolder> {


    public SignProcessAdapter2(int layoutResId, List<SignProcessBean2.SealingProcessUserVOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignProcessBean2.SealingProcessUserVOListBean item) {
        helper.setText(R.id.tv_signatory_name, item.getName());
        TextView tvSignatoryType = helper.getView(R.id.tv_signatory_type);
        // Text, colour and background are all set on every bind, so recycled rows match.
        tvSignatoryType.setText(R.string.personage);
        tvSignatoryType.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
        tvSignatoryType.setBackgroundResource(R.drawable.shape_person_flag_bg);
    }
}
