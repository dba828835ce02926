/*
 * Shows a pull-to-refresh vertical list of UnviewedListResult entries, a count label and a toolbar
 * action that marks entries as read. The view model, event processor and view data are created
 * with the activity, and the adapter is built over the view data's mDatas list. Refresh gestures
 * and item-child clicks go to the processor, while loading and marking read go through the view
 * model. initView must run before initEvent, because initEvent registers a listener on the adapter
 * that initView creates. setTitle and refreshUnReadAllView are public so other code can push
 * updated list state back onto the screen.
 */
package com.sellevo.signedblock.activity.contract;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.UnviewedListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.result.UnviewedListResult;
import com.sellevo.signedblock.event_processor.contract.UnviewedListEventProcessor;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.contract.UnviewedListViewData;
import com.sellevo.signedblock.view_model.contract.UnviewedListViewModel;

import java.util.ArrayList;
import java.util.List;

public class UnviewedListActivity extends BaseActivity {

    @BindView(R.id.sr_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.enterprise_manager_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_unviewed_number)
    TextView tvUnviewedNumber;
    private UnviewedListAdapter mUnAdapter;

    private UnviewedListViewModel mViewModel;
    private UnviewedListEventProcessor mProcessor;
    private UnviewedListViewData mViewData;

    {
        mViewModel = new UnviewedListViewModel(this);
        mProcessor = new UnviewedListEventProcessor(this);
        mViewData = new UnviewedListViewData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_unviewed_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);

        // The adapter is given the same mDatas list the rest of the screen reads, so counts and
        // user ids come from the entries it displays.
        mUnAdapter = new UnviewedListAdapter(mViewData.mDatas);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);


        // The base class's extra toolbar text view is reused as the action that triggers makeRead
        // in initEvent.
        mBaseTvMore.setText(getString(R.string.a_key_reading));
        mBaseTvMore.setTextColor(getColor(R.color.theme_color));
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }


    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(mProcessor);
        // Needs mUnAdapter from initView; calling this first would throw a NullPointerException.
        mUnAdapter.setOnItemChildClickListener(mProcessor);
        mBaseTvMore.setOnClickListener(v -> {
            // Entries are flagged locally only when mType is 0, but makeRead is requested for
            // every type.
            if (mViewData.mType == 0) {
                for(UnviewedListResult result : getViewData().mDatas){
                    result.setIsClickMakeRead(1);
                }
            }
            getViewModel().makeRead();
        });
    }

    /**
     * For type 0 this sets the title and count and attaches the adapter to the RecyclerView; for
     * any other mType it changes nothing.
     */
    public void setTitle(){
        if (mViewData.mType == 0) {
            mBaseTvTitle.setText(R.string.viewed_list);
            // The count is the current list size, so three entries show 3 followed by the suffix.
            tvUnviewedNumber.setText(mViewData.mDatas.size()+"人未阅览");
            mUnAdapter.bindToRecyclerView(mRecyclerView);
        }

    }

    public UnviewedListAdapter getUnAdapter() {
        return mUnAdapter;
    }

    public UnviewedListViewModel getViewModel() {
        return mViewModel;
    }

    public UnviewedListEventProcessor getProcessor() {
        return mProcessor;
    }

    public UnviewedListViewData getViewData() {
        return mViewData;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Copies each entry's user id, in list order, into mViewData.userIds and refreshes the count.
     * Entries for users a and b give ["a", "b"]; an empty list gives a zero-length array and a
     * count of 0.
     */
    public void refreshUnReadAllView(){
        List<String> userIdList = new ArrayList<>();

        for(UnviewedListResult result: mViewData.mDatas){
            userIdList.add(result.getUserId());
        }

        String[] userIds = userIdList.toArray(new String[userIdList.size()]);
        Logger.d(TAG, "selectPeopleWhoCopiedList mViewData.Unviewed:"+userIds);


        // Gson writes the ids as a JSON array, so the log shows their values.
        Logger.d(TAG, "selectPeopleWhoCopiedList Unviewed:"+ new Gson().toJson(userIds));


        mViewData.userIds = userIds;


        if (mViewData.mType == 0) {
            tvUnviewedNumber.setText(mViewData.mDatas.size()+"人未阅览");
        }
    }
}
