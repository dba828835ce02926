/*
 * Binds approval-process users to list rows. Each row shows the user's name and a personal-type
 * tag whose text, colour and background are fixed and do not depend on the item. BaseQuickAdapter
 * inflates layoutResId and calls convert for every row it binds.
 */
package com.sellevo.signedblock.sign;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.ApprovalProcessBean;

import java.util.List;

public class ApproverListAdapter extends BaseQuickAdapter<ApprovalProcessBean.SealingProcessUserVOListBean, BaseViewHolder> {
    public ApproverListAdapter(int layoutResId, List<ApprovalProcessBean.SealingProcessUserVOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalProcessBean.SealingProcessUserVOListBean item) {
        helper.setText(R.id.tv_signatory_name, item.getName());
        // The tag is fully styled on every bind, so a recycled row never keeps other styling.
        TextView tvSignatoryType = helper.getView(R.id.tv_signatory_type);
        tvSignatoryType.setText(R.string.personage);
        tvSignatoryType.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
        tvSignatoryType.setBackgroundResource(R.drawable.shape_person_flag_bg);

    }
}
