/*
 * Caches the views of one list row: a container layout, an icon and two text views. Each is looked
 * up once by id from the item view, so binding code can set them directly. Any id that is absent
 * from the layout leaves its field null.
 */
package com.sellevo.signedblock.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;

public class ViewHolderContent extends RecyclerView.ViewHolder{
    public RelativeLayout mInwardItemRl;
    public ImageView mInwardItemIv;

    public TextView mInwardItemTv;
    public TextView mInwardItemTv0;

    public ViewHolderContent(View itemView) {
        super(itemView);

        mInwardItemRl = itemView.findViewById(R.id.rl_inward_item);
        mInwardItemIv = itemView.findViewById(R.id.iv_inward_item);
        mInwardItemTv = itemView.findViewById(R.id.tv_inward_item);
        mInwardItemTv0 = itemView.findViewById(R.id.tv_inward_item0);
    }
}
