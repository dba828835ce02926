/*
 * Handles pull-to-refresh and item taps in the physical-logs list. A refresh empties the adapter,
 * hides any empty view and asks the view model to reload. A tap on an item or its image opens a
 * full-screen preview of the view data's image list, starting at the tapped position.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.ObtainingPhysicalLogsListActivity;
import com.sellevo.signedblock.adapter.seal.ObtainingPhysicalLogsListAdapter;

import java.util.List;

public class ObtainingPhysicalLogsListEventProcessor implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener {

    private ObtainingPhysicalLogsListActivity mActivity;

    public ObtainingPhysicalLogsListEventProcessor(ObtainingPhysicalLogsListActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onRefresh() {
        ObtainingPhysicalLogsListAdapter adapter = mActivity.getAdapter();
        // Old rows are removed and the empty view hidden before refresh is called, so the list
        // shows nothing while it reloads.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (adapter.getEmptyView() != null)
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        mActivity.getViewModel().refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String item = (String) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.cl_layout:
            case R.id.iv_logs:
                // 查看图片详情
                viewPictureDetails(mActivity.getViewData().mDatas, position);
                break;
        }
    }

    /**
     * 查看图片详情
     */
    public void viewPictureDetails(List<String> mDatas, int position) {
        ImagePreview.getInstance()
                // 上下文
                .setContext(mActivity)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(position)
                .setImageList(mDatas)
                .setShowBottomLayout(false)
                .start();
    }
}
