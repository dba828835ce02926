package com.sellevo.signedblock.adapter.approval;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.approval.ApprovalParent;
import com.sellevo.signedblock.view_holder.ViewHolderItem;

import java.util.List;

/**
 * Lists approval-type categories, each row holding its own four-column grid of types.
 */
public class SelectApprovalTypeParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<ApprovalParent> ApprovalParent;

    public SelectApprovalTypeParentAdapter(Context context) {
        this.mContext = context;
    }
    /**
     * Replaces the list without copying; null gives an empty list.
     */
    public void setData(List<ApprovalParent> data) {
        this.ApprovalParent = data;
        notifyDataSetChanged();//显示最新数据
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_approval_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
        viewHolderItem.mSelectApprovalTypeTv.setText(ApprovalParent.get(position).getName());
        // A new layout manager and child adapter are created on every bind, so no grid state is
        // carried between recycled rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        viewHolderItem.mSelectApprovalTypeRv.setLayoutManager(gridLayoutManager);
        viewHolderItem.mSelectApprovalTypeRv.setBackgroundResource(R.drawable.white_shape_8dp);
        final SelectApprovalTypeChildAdapter selectApprovalTypeChildAdapter = new SelectApprovalTypeChildAdapter(mContext);
        viewHolderItem.mSelectApprovalTypeRv.setAdapter(selectApprovalTypeChildAdapter);
        // The child adapter is set on the RecyclerView before it receives its list, and
        // setChildList refreshes it.
        selectApprovalTypeChildAdapter.setChildList(ApprovalParent.get(position).getApprovalTypes());
    }

    @Override
    public int getItemCount() {
        return ApprovalParent == null ? 0 : ApprovalParent.size();
    }
}
