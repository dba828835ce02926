/*
 * Drives the functional-permission list shown under a unit or enterprise. Refresh clears the
 * adapter and reloads from page 1. An item tap passes the tapped bean and its position to the view
 * model's selection handling. The confirm button submits through the view model.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.FunctionalAuthorityActivity;
import com.sellevo.signedblock.adapter.FunctionalAuthorityAdapter;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;

/**
 * @description 在单位或企业下看到的功能权限界面
 */
public class FunctionalAuthorityEventProcessor implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener {
    private FunctionalAuthorityActivity mActivity;

    public FunctionalAuthorityEventProcessor(FunctionalAuthorityActivity activity) {
        mActivity = activity;
    }


    @Override
    public void onRefresh() {
        // Rows are cleared and redrawn before reloading, and the empty view is hidden while the
        // list waits for data.
        FunctionalAuthorityAdapter adapter = mActivity.getAdapter();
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
        // The bean is read from the activity's own adapter at the tapped position, not from the
        // adapter argument.
        FuncPermissByUserIdBean bean = mActivity.getAdapter().getItem(position);
        mActivity.getViewModel().clickSelected(bean, position);
    }

    /**
     * 按钮的点击
     */
    public void onClick(View v) {
        // Only the confirm button is handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_sure:
                mActivity.getViewModel().functionalAuthoritySubmit();
                break;
        }
    }
}
