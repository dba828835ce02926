/*
 * Shows the seals of the user's unit as an expandable vertical list with pull-to-refresh. initView
 * builds an empty adapter and wires the click and refresh listeners. getList then loads the list
 * through an encrypted request and hands the result to AdapterUtils with the first seal expanded;
 * it is called from fetchData, from onResume and after the delayed refresh. Tapping a row flips
 * that seal's expanded flag and redraws the whole list.
 */
package com.sellevo.signedblock.mine.seal;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SealListBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SealManageBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view.LazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:所在单位印章Fragment
 */

public class SealFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.srl_seal)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_seal)
    RecyclerView mRecyclerView;
    /**
     * Backing list given to the adapter; onItemClick reads rows from it by position.
     */
    private List<SealListBean> mDatas;
    private SealAdapter mAdapter;
    /**
     * Delay in milliseconds between a pull gesture and the reload, so 2000 means two seconds.
     */
    private static final int REFRESH_TIME = 2000;

    public static SealFragment getInstance() {
        return new SealFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_seal;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        mRefreshLayout.setOnRefreshListener(this);
        mDatas = new ArrayList<>();
        mAdapter = new SealAdapter(mDatas, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void fetchData() {
        getList();
    }

    private void getList() {
        // The request body is SealManageBody(0) wrapped by CustomEncryptUtil into a GlobalBody
        // before it is sent.
        GlobalBody body = CustomEncryptUtil.customEncrypt(new SealManageBody(0));
        RxManager.getMethod().getTheSealList(body).compose(RxUtil.schedulers(getActivity()))
                .subscribe(new RxCallback<List<SealListBean>>(getActivity()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The progress indicator is switched on as soon as the request starts.
                        setShowProgress(true);
                    }

                    @Override
                    public void onSuccess(List<SealListBean> data, String msg) {
                        // Only a non-empty result gets its first entry expanded, so the list opens
                        // with one seal showing its details; a null or empty result skips this
                        // step.
                        if (data != null && data.size() > 0) {
                            data.get(0).setExpand(true);
                        }

                        // Sets the no-seal layout as the adapter's empty view before the data is
                        // passed on, so an empty result shows that layout.
                        AdapterUtils.setEmptyView(mContext, mAdapter, 1, R.layout.empty_view_no_seal);
                        AdapterUtils.refreshData(mAdapter, data, Integer.MAX_VALUE, 1);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, in addition to the lazy load in fetchData.
        getList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position is used directly as the index into mDatas.
        SealListBean sealListBean = mDatas.get(position);
        sealListBean.setExpand(!sealListBean.isExpand());
        // A full data-set change redraws every row, not only the toggled one.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // The reload waits REFRESH_TIME. The null check skips it once the bound view field has
        // been cleared.
        new Handler().postDelayed(() -> {
            if (mRefreshLayout != null) {
                getList();
                // The spinner stops right after getList starts the request, not when the answer
                // arrives.
                mRefreshLayout.setRefreshing(false);
            }
        }, REFRESH_TIME);
    }
}
