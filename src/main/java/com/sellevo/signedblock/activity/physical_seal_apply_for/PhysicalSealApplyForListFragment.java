/*
 * Shows one list of physical-seal applications inside a lazily loaded fragment, where the kind of
 * list comes from the "queryType" argument. Views are bound by ButterKnife, and clicks,
 * pull-to-refresh and load-more are all routed to the event processor. Loading goes through the
 * model, which reaches back into the fragment through the getters below. The chosen enterprise id
 * is kept in the view data and saved in SPUtils under "company_physical_seal", where the host
 * activity reads it.
 */
package com.sellevo.signedblock.activity.physical_seal_apply_for;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.physical_seal_apply_for.PhysicalSealApplyForListAdapter;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.physical_seal_apply_for.PhysicalSealMainListResult;
import com.sellevo.signedblock.event_processor.physical_seal_apply_for.PhysicalSealApplyForListEventProcessor;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.physical_seal_apply_for.PhysicalSealApplyForListViewData;
import com.sellevo.signedblock.view_model.physical_seal_apply_for.PhysicalSealApplyForListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体章申请列表
 */
public class PhysicalSealApplyForListFragment extends LazyFragment {

    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_split_line)
    View mViewLine;

    /**
     * The same list object is given to the view data and to the adapter in initView, so it should
     * be filled in place rather than replaced.
     */
    private List<PhysicalSealMainListResult> mDatas = new ArrayList<>();
    private PhysicalSealApplyForListAdapter mAdapter;

    /**
     * The model and processor are built with the fragment object itself, before onCreate runs and
     * before any view is bound, so at that point the fragment has no arguments or views yet.
     */
    private PhysicalSealApplyForListModel mViewModel = new PhysicalSealApplyForListModel(this);
    private PhysicalSealApplyForListViewData mViewData = new PhysicalSealApplyForListViewData();
    private PhysicalSealApplyForListEventProcessor mProcessor = new PhysicalSealApplyForListEventProcessor(this);

    /**
     * Page index passed to newInstance, for example 1 for the second tab.
     */
    int queryType = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been created through newInstance; without arguments
        // getArguments() is null and this line throws.
        queryType = getArguments().getInt("queryType");
        // Copied into the view data so the model and processor can read the query type.
        mViewData.queryType = queryType;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_physical_seal_apply_for_list;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        // Linked before the adapter is constructed so the adapter is built on the same list.
        mViewData.mDatas = mDatas;
        mAdapter = new PhysicalSealApplyForListAdapter(mViewData.mDatas);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 设置事件处理器
        mAdapter.setOnItemChildClickListener(mProcessor);
        // 加载更多监听事件
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
        // 注册下拉刷新事件
        mRefreshLayout.setOnRefreshListener(mProcessor);
        // Turned on after the load-more listener is set, so the first load-more trigger reaches
        // the processor.
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        // 给recyclerView添加分割线
        ViewUtils.addSpliScrollListener(mRecyclerView, mAdapter, linearLayoutManager, mViewLine);
    }




    /**
     * Stores the page index in the arguments bundle; for example, newInstance(1) makes onCreate
     * read queryType 1.
     */
    public static PhysicalSealApplyForListFragment newInstance(int queryType) {
        PhysicalSealApplyForListFragment fragment = new PhysicalSealApplyForListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("queryType",queryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * tv_enterprise_name is both a bound field and a click target. Every listed click is passed
     * unchanged to the processor.
     */
    @OnClick({R.id.img_select_enterprise, R.id.tv_seal_action,R.id.tv_enterprise_name,R.id.tv_seal_manage})
    @Override
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    public PhysicalSealApplyForListViewData getViewData() {
        return mViewData;
    }

    public PhysicalSealApplyForListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The refresh layout is cleared when the views are unbound, so calls that arrive after that
     * are ignored.
     */
    public void setRefreshing(boolean isTrue) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isTrue);
        }
    }

    public PhysicalSealApplyForListModel getViewModel() {
        return mViewModel;
    }

    public PhysicalSealApplyForListEventProcessor getProcessor() {
        return mProcessor;
    }

    @Override
    public void fetchData() {
        mViewModel.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects changes made on screens opened from here.
        mViewModel.refresh();
    }

    /**
     * View data is updated before refresh so the reload queries the newly chosen enterprise. The
     * id is then saved for the activity's title-bar action.
     */
    public void updateTheirEnterprise(SignMainBean signMainBean) {
        tvEnterpriseName.setText(signMainBean.getName());
        mViewData.companyId = signMainBean.getId();
        mViewData.companyName = signMainBean.getName();
        mViewModel.refresh();
        SPUtils.getInstance().put("company_physical_seal",mViewData.companyId);
    }

    /**
     * Makes the first enterprise in mSignMainList the current one; the list must not be empty, or
     * get(0) throws.
     */
    public void refreshAllView() {
        tvEnterpriseName.setText(mViewData.mSignMainList.get(0).getName());
        mViewData.companyId = mViewData.mSignMainList.get(0).getId();
        SPUtils.getInstance().put("company_physical_seal",mViewData.companyId);
        getViewModel().getList(0,1);
    }
}
