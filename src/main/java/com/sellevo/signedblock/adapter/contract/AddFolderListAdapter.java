/*
 * Binds ContractFolderList items to folder rows, each showing the folder name, a fixed folder icon
 * and a select marker.
 */
package com.sellevo.signedblock.adapter.contract;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.result.ContractFolderList;

import java.util.List;

public class AddFolderListAdapter extends BaseQuickAdapter<ContractFolderList, BaseViewHolder> {

    public AddFolderListAdapter(List<ContractFolderList> data) {
        super(R.layout.item_add_folder_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractFolderList item) {
        ImageView fileIconImg = helper.getView(R.id.img_file_icon);
        ImageView fileSelectImg = helper.getView(R.id.img_file_select);
        helper.setText(R.id.tv_name, item.getFolderName());
        fileIconImg.setImageResource(R.mipmap.folder);
        // The marker mirrors isSelected on every bind, so a toggle appears only after the item
        // changes and the row is rebound.
        fileSelectImg.setSelected(item.isSelected);
        // Both the marker and the whole row report taps through the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.img_file_select);
        helper.addOnClickListener(R.id.cl_layout);
    }
}
