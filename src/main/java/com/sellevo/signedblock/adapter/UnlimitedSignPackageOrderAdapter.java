/*
 * Lists package options for an order, one item_unlimited_sign_package_order row each, with its
 * name, a price trimmed of needless decimals and a selected state on the row root.
 */
package com.sellevo.signedblock.adapter;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.mypackage.UnlimitedSignPackageOrderBean;

import java.text.DecimalFormat;
import java.util.List;

public class UnlimitedSignPackageOrderAdapter extends BaseQuickAdapter<UnlimitedSignPackageOrderBean, BaseViewHolder> {

    /**
     * Pattern 0.## prints at most two decimals and drops trailing zeros: 12.50 shows as 12.5, 12.0
     * as 12, and 3.456 as 3.46 under the default HALF_EVEN rounding.
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("0.##");

    public UnlimitedSignPackageOrderAdapter(List<UnlimitedSignPackageOrderBean> data) {
        super(R.layout.item_unlimited_sign_package_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnlimitedSignPackageOrderBean item) {
        LogUtils.d("mViewData.getOrderNo() convert item" + item.getSetMealName());
        helper.setText(R.id.item_set_meal_tv_name,item.getSetMealName());
        helper.setText(R.id.item_set_meal_tv_price,mDecimalFormat.format(item.getPrice()));
        helper.getView(R.id.item_set_meal_cl_root).setSelected(item.isSelected());
    }
}
