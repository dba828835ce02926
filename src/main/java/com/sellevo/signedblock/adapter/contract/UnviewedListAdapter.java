/*
 * Binds unviewed-list rows, each showing a person's name and mobile number with a button whose
 * look depends on whether it has already been clicked.
 */
package com.sellevo.signedblock.adapter.contract;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.result.UnviewedListResult;

import java.util.List;

public class UnviewedListAdapter extends BaseQuickAdapter<UnviewedListResult, BaseViewHolder> {

    public UnviewedListAdapter(List<UnviewedListResult> data) {
        super(R.layout.item_unviewed_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UnviewedListResult item) {
        UnviewedListResult unviewedListResult = item;
        holder.setText(R.id.tv_name, unviewedListResult.getRealName());
        holder.setText(R.id.tv_phone, unviewedListResult.getUserMobile());
        // Registers the button so taps reach the adapter's child-click listener instead of the
        // row's item click.
        holder.addOnClickListener(R.id.tv_make_read);
        TextView tvMakeRead = holder.getView(R.id.tv_make_read);
        // A flag of 0 gives the blue stroke, theme color and first label, and any other value
        // gives the dark stroke, c_999999 color and second label. Both branches set all three
        // properties, so a recycled row never keeps the previous row's look.
        if (unviewedListResult.getIsClickMakeRead() == 0) {
            tvMakeRead.setBackground(mContext.getDrawable(R.drawable.stroke_line_blue_round_10dp));
            tvMakeRead.setTextColor(mContext.getColor(R.color.theme_color));
            tvMakeRead.setText("催阅");
        } else {
            tvMakeRead.setBackground(mContext.getDrawable(R.drawable.stroke_line_dark_round_10dp));
            tvMakeRead.setTextColor(mContext.getColor(R.color.c_999999));
            tvMakeRead.setText("已催");
        }
    }
}
