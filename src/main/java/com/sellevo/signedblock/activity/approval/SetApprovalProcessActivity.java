/*
 * Shows the approval flows to choose from in a list and passes the confirm button, item child
 * clicks, the back key and activity results to an event processor. The view model is created along
 * with the activity and is set up through init, which is called from initData and again on every
 * resume. When the screen is destroyed, the view model is removed as a location listener.
 */
package com.sellevo.signedblock.activity.approval;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.approval.SetApprovalProcessAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.approval.SetApprovalProcessEventProcessor;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.approval.SetApprovalProcessViewData;
import com.sellevo.signedblock.view_model.approval.SetApprovalProcessViewModel;

/**
 * @describe：设置流程
 */

public class SetApprovalProcessActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created with this during field initialisation, ahead of mViewData, so its constructor cannot
     * rely on getViewData().
     */
    private SetApprovalProcessViewModel mViewModel = new SetApprovalProcessViewModel(this);
    private SetApprovalProcessEventProcessor mProcessor = new SetApprovalProcessEventProcessor(this);

    private SetApprovalProcessViewData mViewData = new SetApprovalProcessViewData();

    private SetApprovalProcessAdapter setApprovalProcessAdapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_set_approval_process;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(getString(R.string.select_flow));
        // initEvent attaches the processor to this adapter, so the adapter must exist before
        // initEvent runs.
        setApprovalProcessAdapter = new SetApprovalProcessAdapter(mViewData.mDatas);
        setApprovalProcessAdapter.setLoadMoreView(new CustomLoadmoreView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(setApprovalProcessAdapter);
        recyclerview.setHasFixedSize(true);
        setRvItemAnimator(recyclerview);
    }


    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Because init also runs here, the flow list is set up again each time the user comes back
       // to this screen.
       mViewModel.init();
    }

    @Override
    protected void initEvent() {
        setApprovalProcessAdapter.setOnItemChildClickListener(mProcessor);

    }

    @OnClick(R.id.btn_sure)
    public void click(View view) {
        mProcessor.onClick(view);
    }

    public SetApprovalProcessViewModel getViewModel() {
        return mViewModel;
    }

    public SetApprovalProcessEventProcessor getProcessor() {
        return mProcessor;
    }

    public SetApprovalProcessViewData getViewData() {
        return mViewData;
    }

    public SetApprovalProcessAdapter getAdapter() {
        return setApprovalProcessAdapter;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so closing the screen is left to the processor.
        mProcessor.back();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the processor, whatever its request code.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No fix may have come yet; the view model stops listening with the screen.
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mViewModel);
    }

    /**
     * Empty, so calling it refreshes nothing on this screen.
     */
    public void refreshAllView(){

    }
}
