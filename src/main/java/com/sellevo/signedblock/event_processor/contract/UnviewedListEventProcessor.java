/*
 * Handles pull-to-refresh and the per-row mark-as-read button of the unviewed list screen, working
 * through the activity's view data, adapter and view model. A refresh empties the list first when
 * mType is 0 and then asks the view model to reload. A mark-read tap stores the tapped row's user
 * id in the view data before calling makeRead on the view model.
 */
package com.sellevo.signedblock.event_processor.contract;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.UnviewedListActivity;
import com.sellevo.signedblock.adapter.contract.UnviewedListAdapter;
import com.sellevo.signedblock.bean.result.UnviewedListResult;

import java.util.ArrayList;
import java.util.List;

public class UnviewedListEventProcessor implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    private UnviewedListActivity mActivity;

    public UnviewedListEventProcessor(UnviewedListActivity activity) {
        mActivity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;

        }
    }

    /**
     * 刷新列表
     */
    @Override
    public void onRefresh() {

        // Only for mType 0 is the adapter emptied and its empty view hidden, so old rows and the
        // empty placeholder do not linger while the reload runs; other types go straight to the
        // view model.
        if (mActivity.getViewData().mType == 0) {
            UnviewedListAdapter unAdapter = mActivity.getUnAdapter();
            unAdapter.getData().clear();
            unAdapter.notifyDataSetChanged();
            if (unAdapter.getEmptyView() != null) {
                unAdapter.getEmptyView().setVisibility(View.INVISIBLE);
            }
        }
        mActivity.getViewModel().refresh();
    }

    /**
     * 一键已读
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.tv_make_read:
                List<String> mList =new ArrayList<>();
                // For mType 0 the ids become a one-element array holding the tapped row's user id,
                // and the row is flagged with setIsClickMakeRead(1); for other types userIds is
                // left as it was when makeRead runs.
                if(mActivity.getViewData().mType==0){
                    UnviewedListResult item = mActivity.getUnAdapter().getItem(position);
                    mList.add(item.getUserId());
                    String[] strings = mList.toArray(new String[mList.size()]);
                    mActivity.getViewData().userIds=strings;
                    item.setIsClickMakeRead(1);
                }
                mActivity.getViewModel().makeRead();
                break;
            default:
                break;
        }
    }
}
