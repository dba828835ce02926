/*
 * Lists seal types as selectable rows, each showing its type name and reflecting the item's
 * selected flag on the row.
 */
package com.sellevo.signedblock.adapter.seal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.seal.SealTypesBean;

import java.util.List;

public class SealSelectTypeAdapter extends BaseQuickAdapter<SealTypesBean, BaseViewHolder> {
    public SealSelectTypeAdapter(List<SealTypesBean> list) {
        super(R.layout.item_seal_select_type, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SealTypesBean item) {
        ConstraintLayout constraintLayout = helper.getView(R.id.cl_sel_seal_type_common_seal);
        TextView textView = helper.getView(R.id.tv_seal_type_common_seal);
        ImageView imageViewSel = helper.getView(R.id.iv_seal_type_common_seal_selected);
        textView.setText(item.getTypeName());
        // setSelected switches the layout's selected state, which selector drawables in the layout
        // can react to.
        constraintLayout.setSelected(item.isSelected());

        // GONE rather than INVISIBLE, so an unselected row keeps no space for the check mark.
        imageViewSel.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

    }
}
