/*
 * Renders one MyOrderBean per item_order row. It shows the goods name, the creation date
 * reformatted into a year-month-day pattern with Chinese unit characters, the order number and the
 * payment price prefixed with ¥. The gift row appears only when the order carries a giving user
 * id. A long press on the order number copies it through ViewUtils.
 */
package com.sellevo.signedblock.mine.my_package;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.MyOrderBean;
import com.sellevo.signedblock.utils.FormatUtils;
import com.sellevo.signedblock.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder> {
    public OrderAdapter(List<MyOrderBean> datas) {
        super(R.layout.item_order, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper,MyOrderBean item) {
        item.getOrderType();
        TextView tv_order_type = helper.getView(R.id.tv_order_type);
        TextView tv_order_code = helper.getView(R.id.tv_order_code);
        tv_order_type.setText(item.getGoodsName());

        // The creation time string is parsed with TimeUtils' default pattern before being
        // reformatted for display.
        Date date = TimeUtils.string2Date(item.getCreateTime());//创建时间
        helper.setText(R.id.tv_order_date, new SimpleDateFormat("yyyy年MM月dd日").format(date))
                .setText(R.id.tv_order_code, item.getOrderNo())
                .setText(R.id.tv_order_amount, String.format("¥%s", FormatUtils.formatPrice(item.getPaymentPrice())));

        View itemPresentLayout = helper.getView(R.id.item_order_rl_present);
        // An empty or null giveUserId hides the gift row. Because rows are recycled, the
        // visibility is set in both branches so that no earlier item's state leaks through.
        if (TextUtils.isEmpty(item.getGiveUserId())) {
            itemPresentLayout.setVisibility(View.GONE);
        } else {
            itemPresentLayout.setVisibility(View.VISIBLE);
            // For example, mobile "138..." and name "Li" produce "138... (Li)".
            String user = String.format("%s (%s)", item.getGiveUserMobile(), item.getGiveRealName());
            helper.setText(R.id.item_order_tv_present,user);
        }
        // 长按复制
        tv_order_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ViewUtils.copy((Activity) mContext, item.getOrderNo());
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });
    }
}
