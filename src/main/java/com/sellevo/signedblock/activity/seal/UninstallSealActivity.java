/*
 * Shows a smart seal device's MAC and licence under two tabs. Every id in CLICKS is routed to the
 * event processor, and initData starts the view model. refreshAllView redraws everything from the
 * shared view data. mViewData.clickLeftOrRightBtn chooses the tab: 0 shows the operate page and
 * any other value shows the uninstall page. The processor and view model reach the data and the
 * redraw through the public getters and refreshAllView.
 */
package com.sellevo.signedblock.activity.seal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.seal.UninstallSealEventProcessor;
import com.sellevo.signedblock.view_data.seal.UninstallSealViewData;
import com.sellevo.signedblock.view_model.seal.UninstallSealViewModel;

/**
 * Installed smart seal of a seal (extras "companyId", "sealId", "mac", "inKindType",
 * "inKindLisense", "sealType"): the left tab extends or retracts the seal die, the right tab unbinds
 * the device.
 */
public class UninstallSealActivity extends BaseActivity {
    /**
     * Every id listed here must exist in the layout. If findViewById returns null for one,
     * initEvent throws NullPointerException.
     */
    private static final int[] CLICKS = {R.id.left_corner_btn, R.id.right_corner_btn, R.id.btn_put_in_seal,
            R.id.btn_put_out_seal, R.id.btn_uninstall_seal, R.id.tv_uninstall_video_course};
    private TextView mTvMac, mTvLisense;
    private View mLeftBtn, mRightBtn, mLlOperate, mLlUninstall;

    private UninstallSealViewModel mViewModel = new UninstallSealViewModel(this);
    private UninstallSealEventProcessor mProcessor = new UninstallSealEventProcessor(this);
    private UninstallSealViewData mViewData = new UninstallSealViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_uninstall_seal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.uninstall_seal_title);
        mTvMac = findViewById(R.id.uninstall_seal_tv_mac);
        mTvLisense = findViewById(R.id.uninstall_seal_tv_lisense);
        mLeftBtn = findViewById(R.id.left_corner_btn);
        mRightBtn = findViewById(R.id.right_corner_btn);
        mLlOperate = findViewById(R.id.uninstall_seal_ll_operate);
        mLlUninstall = findViewById(R.id.uninstall_seal_ll_uninstall);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // One loop wires all six views, so adding a clickable control only needs its id in CLICKS
        // and a case in the processor.
        for (int id : CLICKS) {
            findViewById(id).setOnClickListener(mProcessor::onClick);
        }
    }

    /** Shows the device and the page of the selected tab. */
    public void refreshAllView() {
        mTvMac.setText(getString(R.string.uninstall_seal_mac, mViewData.inKindMac));
        mTvLisense.setText(getString(R.string.uninstall_seal_lisense, mViewData.inKindLisense));
        // 普天御玺 (inKindType 1) has no licence code
        mTvLisense.setVisibility(mViewData.inKindType == 1 ? View.GONE : View.VISIBLE);
        // Any value other than 0 counts as the right tab. For example, 1 selects the right button
        // and shows the uninstall page.
        boolean left = mViewData.clickLeftOrRightBtn == 0;
        mLeftBtn.setSelected(left);
        mRightBtn.setSelected(!left);
        // The pages are switched with GONE rather than INVISIBLE, so the hidden page takes no
        // space.
        mLlOperate.setVisibility(left ? View.VISIBLE : View.GONE);
        mLlUninstall.setVisibility(left ? View.GONE : View.VISIBLE);
    }

    public UninstallSealViewModel getViewModel() {
        return mViewModel;
    }

    public UninstallSealViewData getViewData() {
        return mViewData;
    }
}
