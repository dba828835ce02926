/*
 * Shows a pull-to-refresh vertical list of folders under a "move folder to" title and passes every
 * user event to one AddFolderListEventProcessor. The view model, processor and view data are built
 * when the activity is constructed, before any view is bound, so they must not touch views until
 * initView has run. initView builds the adapter on mViewData.mDatas, initData asks the view model
 * to load, and initEvent then attaches the processor, which needs the adapter from initView to
 * exist. The getters, setRefreshing and refreshAllView let the processor and view model read state
 * and drive the screen.
 */
package com.sellevo.signedblock.activity.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.AddFolderListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.AddFolderListEventProcessor;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view_data.contract.AddFolderListViewData;
import com.sellevo.signedblock.view_model.AddFolderListViewModel;

public class AddFolderListActivity extends BaseActivity {


    @BindView(R.id.add_folder_list_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.enterprise_manager_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.add_folder_list_tl)
    Toolbar mToolbar;
    private AddFolderListAdapter mAdapter;
    /**
     * The activity hands itself over during field initialization, while its views are still
     * unbound.
     */
    private AddFolderListViewModel mViewModel = new AddFolderListViewModel(this);
    private AddFolderListEventProcessor mProcessor = new AddFolderListEventProcessor(this);
    private AddFolderListViewData mViewData = new AddFolderListViewData();


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base toolbar is hidden so the layout's own toolbar, padded below the status bar by
        // ImmersionBar's titleBar, acts as the title bar.
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.move_folder_to);
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .init();

        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);


        // Opaque ARGB colors: the refresh spinner cycles blue, red, blue.
        mRefreshLayout.setColorSchemeColors(0xff0000ff, 0xffff0000, 0xff0000ff);
        // The adapter shows the rows held in mViewData.mDatas, the list the other objects reach
        // through getViewData.
        mAdapter = new AddFolderListAdapter(mViewData.mDatas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // One processor object serves as the refresh listener, the child-click listener and,
        // through onClick below, the button handler.
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setOnItemChildClickListener(mProcessor);
    }

    public AddFolderListAdapter getAdapter() {
        return mAdapter;
    }

    public AddFolderListViewModel getViewModel() {
        return mViewModel;
    }

    public AddFolderListEventProcessor getProcessor() {
        return mProcessor;
    }

    public AddFolderListViewData getViewData() {
        return mViewData;
    }

    @OnClick({R.id.iv_back, R.id.paper_file_btn_create_new_folder, R.id.paper_file_btn_affirm})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    public void setRefreshing(boolean isRefresh) {
        mRefreshLayout.setRefreshing(isRefresh);
    }

    /**
     * Redraws every row from the adapter's data; call it after the contents of mViewData.mDatas
     * change.
     */
    public void refreshAllView() {
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_folder_list;
    }


}
