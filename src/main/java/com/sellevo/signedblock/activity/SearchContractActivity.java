/*
 * Holds the search views and the contract adapter. Input goes to SearchContractEventProcessor: the
 * clear icon, the keyboard action, text changes, item clicks, load-more and EventBus events.
 * Search state lives in SearchContractViewData. The public update methods copy that state into the
 * views, and the getters expose the view model, the processor, the view data and the adapter to
 * other code.
 */
package com.sellevo.signedblock.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.ContractAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.event_processor.SearchContractEventProcessor;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.contract.SearchContractViewData;
import com.sellevo.signedblock.view_model.contract.SearchContractViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Contract search by name; extras "type" (0 all, 1 private, 2 internal, 3 external, 4 package),
 * "companyId" and "jumpPage". Results page ten at a time and open like the contract list.
 */
public class SearchContractActivity extends BaseActivity {
    private EditText mEtContent;
    private ImageView mIvClear;
    private RecyclerView mRecyclerView;
    private ContractAdapter mAdapter;

    /**
     * All three objects are created with the activity instance, before onCreate.
     */
    private SearchContractViewModel mViewModel = new SearchContractViewModel(this);
    private SearchContractEventProcessor mProcessor = new SearchContractEventProcessor(this);
    private SearchContractViewData mViewData = new SearchContractViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_search_contract_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.search);
        mEtContent = findViewById(R.id.search_contract_et);
        mIvClear = findViewById(R.id.search_iv_clear);
        mRecyclerView = findViewById(R.id.search_contract_rv);
        // The adapter is built on mViewData.mDatas itself, so the view data's list is the list on
        // screen.
        mAdapter = new ContractAdapter(mViewData.mDatas);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mIvClear.setOnClickListener(mProcessor);
        mEtContent.setOnEditorActionListener(mProcessor);
        // Besides the input field, the processor receives the search icon.
        mProcessor.setTextChangedListener(mEtContent, (ImageView) findViewById(R.id.search_contract_iv_search));
        mAdapter.setOnItemClickListener(mProcessor);
        // The load-more listener is bound together with the RecyclerView it watches.
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
        // Registered after all listeners are set; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEventBean event) {
        // Every MsgEventBean is forwarded unfiltered; the processor decides what to do with it.
        mProcessor.onMessageEvent(event);
    }

    /** Writes the view data's input back into the field (null clears it). */
    public void updateInputContent() {
        // A null input becomes "", so the field is cleared and setSelection receives 0.
        String text = mViewData.mInputContent == null ? "" : mViewData.mInputContent;
        mEtContent.setText(text);
        // Puts the cursor at the end of the restored text.
        mEtContent.setSelection(text.length());
    }

    public void updateClearStatus() {
        // mClearVisibility is passed straight to setVisibility, so it must be a View visibility
        // constant.
        mIvClear.setVisibility(mViewData.mClearVisibility);
    }

    public void loadMoreEnd(boolean gone) {
        // Tells the adapter that no more pages follow; the flag is passed through unchanged.
        mAdapter.loadMoreEnd(gone);
    }

    /** Handing the same list back restarts the load-more state for a new search. */
    public void resetLoadMore() {
        mAdapter.setNewData(mAdapter.getData());
    }

    public ContractAdapter getAdapter() {
        return mAdapter;
    }

    public SearchContractViewModel getViewModel() {
        return mViewModel;
    }

    public SearchContractEventProcessor getProcessor() {
        return mProcessor;
    }

    public SearchContractViewData getViewData() {
        return mViewData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
