/*
 * Lists seals with their name, manager, type text and a status derived from the item type, and
 * decides for each row whether an action button shows and which style and label it uses. Taps on
 * the row and on the button go to the base adapter's child-click listener.
 */
package com.sellevo.signedblock.adapter.seal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.utils.DataUtil;

import java.util.List;

public class SelectTheSealListAdapter extends BaseQuickAdapter<SignOrSealListBean, BaseViewHolder> {
    public SelectTheSealListAdapter(List<SignOrSealListBean> list) {
        super(R.layout.item_select_the_seal_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignOrSealListBean item) {
        Button button = helper.getView(R.id.btn_apply_seal);
        helper.setText(R.id.tv_seal_name, item.getSealName());
        helper.setText(R.id.tv_name, item.getMgrRealName());
        helper.setText(R.id.tv_seal_type, item.getSealTypeText());
        TextView textView = helper.getView(R.id.tv_seal_status);
        textView.setText(DataUtil.getSealType(item.getType()));
        // Trace: useStatus 0 always gives the apply button. Otherwise a false btnIsVisible hides
        // the button, jumpPage 82 gives the add button, and any other jumpPage shows the add
        // button unless type is 1. For example, useStatus 1, jumpPage 5 and type 2 give add_seal.
        if (item.getUseStatus() == 0) {
            setBtnView(button, R.drawable.shape_theme_color_5dp, R.color.white, R.string.apply_seal);
        } else {
            if (!item.isBtnIsVisible()) {//根据isBtnIsVisible是否需要显示按钮
                button.setVisibility(View.GONE);
            } else {
                if (item.getJumpPage() == 82) {
                    setBtnView(button, R.drawable.shape_color_b5c0d9_5dp, R.color.theme_color, R.string.add_seal);
                } else {
                    if (item.getType() == 1) {
                        button.setVisibility(View.GONE);
                    } else {
                        setBtnView(button, R.drawable.shape_color_b5c0d9_5dp, R.color.theme_color, R.string.add_seal);
                    }
                }
            }
        }
        helper.addOnClickListener(R.id.cl_layout);
        helper.addOnClickListener(R.id.btn_apply_seal);
    }

    /**
     * Sets the button back to VISIBLE because a recycled button may have been hidden by an earlier
     * binding.
     */
    private void setBtnView(Button button, int id, int color, int text) {
        button.setBackground(mContext.getDrawable(id));
        button.setTextColor(mContext.getColor(color));
        button.setText(mContext.getString(text));
        button.setVisibility(View.VISIBLE);
    }
}
