/*
 * Shows two rows, normal and disabled, and sends clicks on either row to the event processor.
 * initData starts the view model. The status itself lives in the shared view data, which other
 * code reaches through getViewData. refreshView redraws the ticks from that status, and
 * viewSealStatusStateFinish redraws them and then hands the status back to the caller.
 */
package com.sellevo.signedblock.activity.seal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.seal.SealSelectStatusEventProcessor;
import com.sellevo.signedblock.view_data.seal.SealSelectStatusViewData;
import com.sellevo.signedblock.view_model.seal.SealSelectStatusViewModel;

/**
 * Picks a seal status (normal or disabled) and returns it as the int extra "sealStatus".
 */
public class SealSelectStatusActivity extends BaseActivity {
    private View mIvNormal, mIvDisable;

    /**
     * These three objects are created during construction, before initView runs, so the view
     * fields are still null when their constructors run.
     */
    private SealSelectStatusViewModel mViewModel = new SealSelectStatusViewModel(this);
    private SealSelectStatusEventProcessor mProcessor = new SealSelectStatusEventProcessor(this);
    private SealSelectStatusViewData mViewData = new SealSelectStatusViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_select_status;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.seal_status_title);
        mIvNormal = findViewById(R.id.iv_sel_seal_status_normal);
        mIvDisable = findViewById(R.id.iv_sel_seal_status_disable);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.cl_sel_seal_status_normal).setOnClickListener(mProcessor::onClick);
        findViewById(R.id.cl_sel_seal_status_disable).setOnClickListener(mProcessor::onClick);
    }

    /** Ticks the row of the current status. */
    public void refreshView() {
        // Status 1 ticks the normal row and 0 ticks the disabled row. Any other value hides both
        // ticks; for example, a status of 2 leaves neither row marked.
        mIvNormal.setVisibility(mViewData.mSealStatus == 1 ? View.VISIBLE : View.INVISIBLE);
        mIvDisable.setVisibility(mViewData.mSealStatus == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void viewSealStatusStateFinish() {
        refreshView();
        // The caller reads the choice with getIntExtra("sealStatus", ...). Because finish follows
        // at once, the caller's onActivityResult gets RESULT_OK together with the current
        // mSealStatus.
        setResult(RESULT_OK, new Intent().putExtra("sealStatus", mViewData.mSealStatus));
        finish();
    }

    public SealSelectStatusViewData getViewData() {
        return mViewData;
    }
}
