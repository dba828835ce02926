/*
 * Binds each SortTypeModel of the home grid to one item_home_grid cell, setting the icon from its
 * image resource id and the label from its type name.
 */
package com.sellevo.signedblock.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.model.SortTypeModel;

import java.util.List;

/**
 * Home entries (contracts, approvals): icon and name; the click position picks the module.
 */
public class HomeGridListAdapter extends BaseQuickAdapter<SortTypeModel, BaseViewHolder> {

    public HomeGridListAdapter(List<SortTypeModel> data) {
        super(R.layout.item_home_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortTypeModel item) {
        // getImgId is used as a drawable resource id, not a URL or a bitmap.
        helper.setImageResource(R.id.item_home_grid_iv_icon, item.getImgId());
        helper.setText(R.id.item_home_grid_tv_name, item.getTypename());
    }
}
