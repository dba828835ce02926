/*
 * Binds each company row of a list: the company name, passed with the search keyword to
 * ViewUtils.setTextBold when one is set, a fixed enterprise label, and one of two colour schemes
 * chosen by comparing the row id with the id given at construction.
 */
package com.sellevo.signedblock.adapter.sign;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.CompanyBean;
import com.sellevo.signedblock.utils.ViewUtils;

import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> {


    /**
     * Id of the row that gets the grey style; when null no row matches, since String.equals(null)
     * is false.
     */
    private String mDisableId;//需要设置禁用样式的签署主体ID

    public CompanyAdapter(List<CompanyBean> data, String disableId) {
        super(R.layout.item_company, data);
        mDisableId = disableId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean item) {
        TextView tvName = helper.getView(R.id.item_company_tv_name);
        if (TextUtils.isEmpty(item.searchKeyword)) {
            ViewUtils.setText(tvName, item.companyName);
        } else {
            ViewUtils.setTextBold(tvName, item.companyName, item.searchKeyword);
        }
        TextView mTvType = helper.getView(R.id.item_company_tv_type);
        mTvType.setText(R.string.enterprise);

        // Both branches set all three styles because rows are recycled, so setting only the grey
        // style would leave it on a later row that reuses the view.
        if (item.id.equals(mDisableId)) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.c_7e7f80));
            mTvType.setTextColor(mContext.getResources().getColor(R.color.c_7e7f80));
            mTvType.setBackgroundResource(R.drawable.shape_disable_flag_bg);
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.c_162733));
            mTvType.setTextColor(mContext.getResources().getColor(R.color.c_7c7ffe));
            mTvType.setBackgroundResource(R.drawable.shape_company_flag_bg);
        }
    }
}
