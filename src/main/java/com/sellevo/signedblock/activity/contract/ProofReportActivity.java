/*
 * Displays a proof report PDF in a vertical pager and hands loading, clicks and back handling to a
 * view model and an event processor. open() passes a local path, a file URL, a report URL and the
 * contract bean in the intent. initData() only starts mViewModel.init(), and initCompleted()
 * receives the PDF source and fills the pager. All three collaborators are built in the
 * constructor with a reference to this activity and exposed through getters.
 */
package com.sellevo.signedblock.activity.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.callback.PdfDataCallback;
import com.sellevo.signedblock.event_processor.ProofReportEventProcessor;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.sellevo.signedblock.view_data.contract.ProofReportViewData;
import com.sellevo.signedblock.view_model.contract.ProofReportViewModel;

/**
 * 待管理-证明报告
 */

public class ProofReportActivity extends BaseActivity {
    private static final String TAG = "ProofReportActivity";

    private ProofReportViewModel mViewModel;
    private ProofReportEventProcessor mEventProcessor;
    private ProofReportViewData mViewData;

    @BindView(R.id.tl_finished_contract)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.finished_yviewpager)
    YViewPager mYViewPager;

    public static void open(Activity activity, String filePath, String fileUrl,
                            String contractReportFileUrl, ContractListBean contractListBean) {
        Intent intent = new Intent(activity, ProofReportActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("fileUrl", fileUrl);
        intent.putExtra("contractReportFileUrl", contractReportFileUrl);
        intent.putExtra("ContractListBean", contractListBean);
        activity.startActivity(intent);
    }

    /**
     * Runs before onCreate, so the collaborators exist for every lifecycle callback, though the
     * activity has no views yet at this point.
     */
    public ProofReportActivity() {
        mViewModel = new ProofReportViewModel(this);
        mEventProcessor = new ProofReportEventProcessor(this);
        mViewData = new ProofReportViewData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_proof_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
        // The header title is fixed to the proof report string instead of coming from the intent.
        mTitle.setText(R.string.block_proof_report);
        //顶部
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
        //顶部状态栏
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    /**
     * Installs the adapter over the given PDF source. A source with zero pages gets the
     * unreadable-file toast and is closed through the view model rather than finish(), the same
     * way onBackPressed() does it.
     */
    public void initCompleted(PdfDataCallback pdfDataCallback) {
        PdfViewPagerAdapter adapter = new PdfViewPagerAdapter(ProofReportActivity.this, pdfDataCallback);
        mYViewPager.setAdapter(adapter);
        // The page count is logged only when BaseApplication.DEBUG is set.
        if (BaseApplication.DEBUG) {
            Log.d(TAG, "页数为：" + pdfDataCallback.getPageCount());
        }
        if (pdfDataCallback.getPageCount() == 0) {
            ToastUtils.showShort(R.string.cannot_open_pdf_file);
            mViewModel.finish();
        }
    }


    /**
     * Both the back icon and the email row go to the event processor, which receives the tapped
     * view.
     */
    @OnClick({R.id.iv_back, R.id.proof_report_ll_email})
    public void click(View view) {
        mEventProcessor.onClick(view);
    }

    public ProofReportViewModel getViewModel() {
        return mViewModel;
    }

    public ProofReportEventProcessor getEventProcessor() {
        return mEventProcessor;
    }

    public ProofReportViewData getViewData() {
        return mViewData;
    }

    /**
     * super is not called, so the default back handling does not run; closing is left to the view
     * model.
     */
    @Override
    public void onBackPressed() {
        mViewModel.finish();
    }
}
