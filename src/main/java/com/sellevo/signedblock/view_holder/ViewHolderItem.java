/*
 * Holds one section row: a title text view and a nested RecyclerView for the approval-type
 * choices. Both are found once by id when the holder is created.
 */
package com.sellevo.signedblock.view_holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;

public class ViewHolderItem extends RecyclerView.ViewHolder{

    public TextView mSelectApprovalTypeTv;
    public RecyclerView mSelectApprovalTypeRv;
    public ViewHolderItem(View itemView) {
        super(itemView);
        mSelectApprovalTypeTv = itemView.findViewById(R.id.select_approval_type_tv);
        mSelectApprovalTypeRv = itemView.findViewById(R.id.rv_select_approval_type);
    }
}
