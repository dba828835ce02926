package com.sellevo.signedblock.adapter.approval;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.ApprovalWebViewActivity;
import com.sellevo.signedblock.bean.approval.ApprovalChildResult;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_holder.ViewHolderContent;

import java.util.List;

/**
 * Grid of approval types inside one category; tapping a cell opens the web form for that type.
 */
public class SelectApprovalTypeChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<ApprovalChildResult> listData;
    public SelectApprovalTypeChildAdapter(Context context) {
        this.mContext = context;
    }
    /**
     * Replaces the list without copying; a null list shows nothing.
     */
    public void setChildList(List<ApprovalChildResult> results) {
        this.listData = results;
        notifyDataSetChanged();//显示最新数据
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderContent(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_approval_type_content, parent, false));
    }

    public interface InwardOnClickItemListener {
        void inwardItemOnClick(View view, int content_position);
    }

    private InwardOnClickItemListener mOnItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApprovalChildResult item = listData.get(position);
        ViewHolderContent viewHolderContent = (ViewHolderContent) holder;
        // A default icon is set first so the cell shows something before or without the remote
        // image.
        viewHolderContent.mInwardItemIv.setImageResource(R.mipmap.icon_leave_request);
        ImageLoader.loadImage(viewHolderContent.mInwardItemIv, YqlUtils.getRealUrl(item.getIcon()));
        viewHolderContent.mInwardItemTv.setText(item.getName());
        viewHolderContent.mInwardItemRl.setOnClickListener(v -> {
            // Token, org status, department and user name are read at tap time, so the URL
            // reflects the current login rather than the one at bind time.
            final String token = UserManager.getInstance().getToken();
            final int government_status = SPUtils.getInstance().getInt("government_status");
            final String department = SPUtils.getInstance().getString("user_departName");
            final String userName = UserManager.getInstance().getUser().getRealName();

            // Values are concatenated without URL encoding; a department or name containing & or #
            // changes how the query is read.
            final String webViewUrl = YqlUtils.getRealWebViewUrl() + "/#/created/form?id=" + item.getId()
            + "&token=" + token + "&fileUrl=" + UserManager.getInstance().getUser().getFileUrl() + "&isorg=" + government_status
            + "&department=" + department + "&userName=" + userName;
            Logger.d("webViewUrl departName", department);
            ApprovalWebViewActivity.open(mContext, webViewUrl, item.getName(), item.getId());
        });
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }
    /**
     * The stored listener is not called by this adapter; taps always open the web view directly.
     */
    public void setOnItemClickListener(InwardOnClickItemListener listener) {
        this.mOnItemClickListener = listener;
    }
}
