/*
 * Handles pull-to-refresh and item taps on the seal type list. Refresh empties the adapter before
 * asking the view model to reload. A tap passes the chosen bean and its position to the view
 * model, which decides what selecting it means.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.activity.seal.SealSelectTypeActivity;
import com.sellevo.signedblock.bean.seal.SealTypesBean;

public class SealSelectTypeEventProcessor implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private SealSelectTypeActivity mActivity;

    public SealSelectTypeEventProcessor(SealSelectTypeActivity activity){
        this.mActivity = activity;
    }


    @Override
    public void onRefresh() {
        BaseQuickAdapter adapter = mActivity.getAdapter();
        // The list is cleared at once so old rows don't stay on screen while the reload runs.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // The empty view is hidden so it doesn't show over the cleared list before the new data
        // arrives. The null check covers adapters that have none.
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mActivity.getViewModel().refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the activity's adapter rather than the adapter parameter.
        SealTypesBean bean = mActivity.getAdapter().getItem(position);
        mActivity.getViewModel().clickSelected(bean,position);
    }
}
