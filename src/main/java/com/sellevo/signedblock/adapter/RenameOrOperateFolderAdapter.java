/*
 * Shows each string in the list as the text of one item_rename_or_operate_folder row, binding
 * nothing else.
 */
package com.sellevo.signedblock.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;

import java.util.List;

public class RenameOrOperateFolderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RenameOrOperateFolderAdapter(List<String> data) {
        super(R.layout.item_rename_or_operate_folder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row reuses the item_their_enterprise_tv_name id, so the layout has to contain a
        // TextView with that id.
        TextView itemTheirEnterpriseTvName = (TextView) helper.getView(R.id.item_their_enterprise_tv_name);
        itemTheirEnterpriseTvName.setText(item);
    }
}
