/*
 * One tab of the approval list, loaded lazily, with queryType read from the arguments and copied
 * into the view data in onCreate. The event processor handles item clicks, load-more and
 * pull-to-refresh. The model's init runs from fetchData, and its refresh runs on every resume. A
 * filter result that reaches onActivityResult stores the chosen company, status and type in the
 * view data, swaps the placeholder texts for a row of tags, and refreshes. Tapping a tag clears
 * that filter, removes the tag, brings back the placeholders once no tags remain, and refreshes
 * again.
 */
package com.sellevo.signedblock.activity.approval;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.approval.ApprovalMainListAdapter;
import com.sellevo.signedblock.bean.result.ApprovalMainListResult;
import com.sellevo.signedblock.event_processor.approval.ApprovalMainListEventProcessor;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.approval.ApprovalMainListViewData;
import com.sellevo.signedblock.view_model.approval.ApprovalMainListModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ApprovalMainListFragment extends LazyFragment {

    /**
     * onActivityResult applies a filter only when the result comes back with this request code.
     */
    public static final int REQUEST_CODE_SELECT_FILTER = 1;
    @BindView(R.id.rv_take_contract_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_take_contract)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.view_split_line)
    View mViewLine;

    @BindView(R.id.tv_filter_txt1)
    TextView tvFilterTxt1;
    @BindView(R.id.tv_filter_txt2)
    TextView tvFilterTxt2;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;

    /**
     * In initView this same list object becomes mViewData.mDatas and the adapter's data, so the
     * processor and model reach it through getViewData.
     */
    private List<ApprovalMainListResult> mDatas = new ArrayList<>();
    private ApprovalMainListModel mViewModel = new ApprovalMainListModel(this);
    private ApprovalMainListViewData mViewData = new ApprovalMainListViewData();
    private ApprovalMainListEventProcessor mProcessor = new ApprovalMainListEventProcessor(this);

    private ApprovalMainListAdapter mAdapter;

    /**
     * Stays 0 until onCreate reads the argument.
     */
    int queryType =0;

    @Override
    protected int getLayout() {
        return R.layout.fragment_approval_main_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments such as those newInstance sets, because a fragment created without them
        // throws a NullPointerException here; a missing key reads as 0.
        queryType = getArguments().getInt("queryType");
        mViewData.queryType = queryType;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeColors(Color.BLUE,Color.RED,Color.BLUE);
        // Assigned before the adapter is built, so the adapter and the view data hold the same
        // list.
        mViewData.mDatas = mDatas;
        mAdapter = new ApprovalMainListAdapter(mViewData.mDatas);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //点击事件
        mAdapter.setOnItemClickListener(mProcessor);
        //加载更多
        mAdapter.setOnLoadMoreListener(mProcessor,mRecyclerView);
        //刷新
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        ViewUtils.addSpliScrollListener(mRecyclerView,mAdapter,linearLayoutManager,mViewLine);
    }

    /**
     * Stores queryType in the arguments bundle that onCreate reads back; the pager passes 1, 0 or
     * 2.
     */
    public static ApprovalMainListFragment newInstance(int queryType){
        ApprovalMainListFragment approvalMainListFragment = new ApprovalMainListFragment();
        Bundle args = new Bundle();
        args.putInt("queryType",queryType);
        approvalMainListFragment.setArguments(args);
        return approvalMainListFragment;
    }

    @Override
    @OnClick({ R.id.img_filter_action, R.id.tv_filter_txt1, R.id.tv_filter_txt2})
    public void onClick(View view){
        mProcessor.onClick(view);
    }

    public ApprovalMainListViewData getViewData() {
        return mViewData;
    }
    public ApprovalMainListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, while the first load comes from fetchData.
        mViewModel.refresh();
    }

    public void setRefreshing(boolean mRefreshing) {
        // The null check covers calls that arrive while the view is not bound, because unbinding
        // sets mRefreshLayout to null.
        if(mRefreshLayout != null){
            mRefreshLayout.setRefreshing(mRefreshing);
        }
    }

    public ApprovalMainListModel getViewModel() {
        return mViewModel;
    }
    public ApprovalMainListEventProcessor getProcessor() {
        return mProcessor;
    }

    @Override
    public void fetchData() {
        // Starts the model's first load through init; later reloads go through refresh.
        mViewModel.init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with this request code and a non-null intent is applied, whatever its result
        // code; a null intent leaves the filters as they were.
        if(requestCode==REQUEST_CODE_SELECT_FILTER && data != null){
            tvFilterTxt1.setVisibility(View.GONE);
            tvFilterTxt2.setVisibility(View.GONE);
            tagFlowLayout.setVisibility(View.VISIBLE);

            String companyId = data.getStringExtra("companyId");
            String companyName = data.getStringExtra("companyName");
            String approvalStatusName = data.getStringExtra("approvalStatusName");
            String approvalTypeName = data.getStringExtra("approvalTypeName");

            // Reads -1 when the extra is absent, the same value a tag tap sets to clear the status
            // filter.
            int approvalStatus = data.getIntExtra("approvalStatus",-1);

            mViewData.approvalStatus = approvalStatus;

            String approvalTypeId_ = data.getStringExtra("approvalTypeId");

            mViewData.companyName = companyName;
            mViewData.companyId = companyId;

            mViewData.approvalStatusName = approvalStatusName;
            mViewData.approvalTypeId = approvalTypeId_;
            //刷新
            mViewModel.refresh();

            // A new list each time, so a new result replaces the previous tags instead of adding
            // to them.
            List<String> tagStatusList = new ArrayList<>();

            initTagFlowLayout(companyName,approvalStatusName,approvalTypeName,tagStatusList);
        }
    }

    private void initTagFlowLayout(
            String companyName,
            String approvalStatusName,
            String approvalTypeName,
            List<String> tagStatusList) {
        // The company name is always added, while status and type are added only when non-empty;
        // for example, company A with no status and type T gives the tags A and T.
        tagStatusList.add(companyName);
        if(!CommonUtils.isEmpty(approvalStatusName)){
            tagStatusList.add(approvalStatusName);
        }
        if(!CommonUtils.isEmpty(approvalTypeName)){
            tagStatusList.add(approvalTypeName);
        }
        // The adapter draws from tagStatusList, the same list the tap handler removes from before
        // it calls notifyDataChanged.
        tagFlowLayout.setAdapter(new TagAdapter<String>(tagStatusList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against tagFlowLayout without attaching, so the label gets that
                // parent's layout params and the flow layout adds it itself.
                TextView viewTag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_approval_filter_label,tagFlowLayout,false);
                viewTag.setText(s);
                return viewTag;
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped text is matched against company, then status, then type, and the
                // first match decides which filter is cleared; TextUtils.equals also accepts a
                // null company name.
                if(TextUtils.equals(tagStatusList.get(position), companyName)){
                    // Removing the company tag clears the company filter.
                    mViewData.companyId = "";
                    Logger.d("onActivityResult onTagClick","1");
                }else if(tagStatusList.get(position).equals(approvalStatusName)){
                    if(!CommonUtils.isEmpty(approvalStatusName)){
                        mViewData.approvalStatus = -1;
                        Logger.d("onActivityResult onTagClick","2");
                    }
                }else if(tagStatusList.get(position).equals(approvalTypeName)){
                    // An empty id clears the type filter, just as an empty companyId clears the
                    // company filter above.
                    mViewData.approvalTypeId = "";
                    Logger.d("onActivityResult onTagClick","3");
                }
                mViewData.approvalStatusName = tagStatusList.get(position);
                // Removing by index shifts the later tags down, and notifyDataChanged then redraws
                // the row from the shorter list.
                tagStatusList.remove(position);
                tagFlowLayout.getAdapter().notifyDataChanged();
                // Once the last tag is gone, the placeholder filter texts come back and the tag
                // row is hidden.
                if(CommonUtils.isEmpty(tagStatusList)){
                    tvFilterTxt1.setVisibility(View.VISIBLE);
                    tvFilterTxt2.setVisibility(View.VISIBLE);
                    tagFlowLayout.setVisibility(View.GONE);
                }
                // Each tap reloads the list with the filters that remain in the view data.
                mViewModel.refresh();
                return false;
            }
        });
    }
}
