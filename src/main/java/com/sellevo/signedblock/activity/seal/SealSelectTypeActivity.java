/*
 * Shows a refreshable list of seal types over mViewData.mDatas. The event processor handles
 * pull-to-refresh and item clicks, and the title-bar button labelled "sure" returns the chosen
 * type. The processor and view model reach the adapter, the refresh spinner and the shared
 * selection through the public getters and stopRefreshing. The return button checks only the view
 * data, so whatever handles item clicks must fill sealTypeName and mSealType for a choice to
 * count.
 */
package com.sellevo.signedblock.activity.seal;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.seal.SealSelectTypeAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.seal.SealSelectTypeEventProcessor;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.view_data.seal.SealSelectTypeViewData;
import com.sellevo.signedblock.view_model.seal.SealSelectTypeViewModel;

/**
 * Picks one of the company's seal types (extra "companyId"); "sure" returns the int extra
 * "sealType" and the string extra "sealTypeText".
 */
public class SealSelectTypeActivity extends BaseActivity {
    private SwipeRefreshLayout mRefreshLayout;
    private SealSelectTypeAdapter mAdapter;

    private SealSelectTypeViewModel mViewModel = new SealSelectTypeViewModel(this);
    private SealSelectTypeEventProcessor mProcessor = new SealSelectTypeEventProcessor(this);
    private SealSelectTypeViewData mViewData = new SealSelectTypeViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_select_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title takes whatever mType holds when initView runs. A later change to mType does
        // not update the title unless something sets the text again.
        mBaseTvTitle.setText(mViewData.mType);
        mBaseTvMore.setText(R.string.sure);
        mRefreshLayout = findViewById(R.id.seal_select_srl);
        RecyclerView rv = findViewById(R.id.seal_select_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SealSelectTypeAdapter(mViewData.mDatas);
        mAdapter.bindToRecyclerView(rv);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // The processor is both the refresh listener and the item click listener. stopRefreshing
        // lets it end the spinner, because pull-to-refresh turns the spinner on by itself and
        // nothing here turns it off.
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setOnItemClickListener(mProcessor);
        mBaseTvMore.setOnClickListener(v -> {
            // The check uses the name, not mSealType, so a type counts as chosen only once
            // sealTypeName is non-empty. With no choice, a toast appears and the activity stays
            // open.
            if (CommonUtils.isEmpty(mViewData.sealTypeName)) {
                toast(getString(R.string.seal_type_please_select));
                return;
            }
            // The result carries both the numeric type and its display text, so the caller can
            // store one and show the other without looking the type up again.
            setResult(RESULT_OK, new Intent().putExtra("sealType", mViewData.mSealType)
                    .putExtra("sealTypeText", mViewData.sealTypeName));
            finish();
        });
    }

    public void stopRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }

    public SealSelectTypeAdapter getAdapter() {
        return mAdapter;
    }

    public SealSelectTypeViewModel getViewModel() {
        return mViewModel;
    }

    public SealSelectTypeViewData getViewData() {
        return mViewData;
    }
}
