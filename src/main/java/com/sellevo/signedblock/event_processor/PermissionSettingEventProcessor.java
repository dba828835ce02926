/*
 * Drives the permission-setting list shown under a unit or enterprise. Refresh clears the adapter
 * and reloads from page 1, and scrolling to the end requests the next page from the loaded count.
 * Item taps pass the bean and its position to the view model, and the confirm button submits.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.PermissionSettingActivity;
import com.sellevo.signedblock.adapter.PermissionSettingAdapter;
import com.sellevo.signedblock.bean.setting.PermissionSettingBean;
import com.sellevo.signedblock.view_data.PermissionSettingViewData;

/**
 * @description 在单位或企业下看到的权限设置界面
 */
public class PermissionSettingEventProcessor implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private PermissionSettingActivity mActivity;

    public PermissionSettingEventProcessor(PermissionSettingActivity activity) {
        mActivity = activity;
    }


    @Override
    public void onRefresh() {
        // Old rows are cleared and redrawn before reloading, and the empty view is hidden while
        // new data is awaited.
        PermissionSettingAdapter adapter = mActivity.getAdapter();
        //在刷新时要先清空原始数据
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mActivity.getViewModel().refreshData(1);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is taken from the activity's adapter at the tapped position.
        PermissionSettingBean bean = mActivity.getAdapter().getItem(position);
        mActivity.getViewModel().clickSelected(bean, position);
    }

    @Override
    public void onLoadMoreRequested() {
        PermissionSettingViewData viewData = mActivity.getViewData();
        // The page number comes from the loaded count with integer division; with mPageSize 10 and
        // 30 items loaded, the next page is 30 / 10 + 1 = 4. mPageSize must not be zero.
        int pageIndex = viewData.mDatas.size() / viewData.mPageSize + 1;
        mActivity.getViewModel().getList(0, pageIndex);
    }

    /**
     * 按钮的点击
     */
    public void onClick(View v) {
        // Only the confirm button is handled here.
        switch (v.getId()) {
            case R.id.btn_sure:
                mActivity.getViewModel().permissionSettingSubmit();
                break;
        }
    }
}
