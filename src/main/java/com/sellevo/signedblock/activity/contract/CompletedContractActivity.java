/*
 * Shows a finished contract's PDF in a pager whose pages come from a renderer the view model opens
 * and passes to initCompleted. The open method packs the file path, the contract bean, the
 * check-sign bean and the company id into the intent for the view model's init. refreshAllView
 * then fills the title, the file name and the email-or-seal-logs label from the view data. Both
 * back paths end in mViewModel.finish, and every email and proof tap goes to the event processor.
 */
package com.sellevo.signedblock.activity.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.event_processor.CompletedContractEventProcessor;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.sellevo.signedblock.view_data.contract.CompletedContractViewData;
import com.sellevo.signedblock.view_model.CompletedContractViewModel;

/**
 * A completed contract's PDF, with email forwarding (or, for an offline-signed one, its physical
 * seal logs), the block-proof report and the verify-signature / sign-process menu.
 */
public class CompletedContractActivity extends BaseActivity {
    private YViewPager mYViewPager;
    private TextView mTvCurrentPage;
    private TextView mTvTotalPage;

    private CompletedContractViewModel mViewModel = new CompletedContractViewModel(this);
    private CompletedContractEventProcessor mProcessor = new CompletedContractEventProcessor(this);
    private CompletedContractViewData mViewData = new CompletedContractViewData();

    /**
     * The bean must not be null, because its company id is read here and also sent as a separate
     * extra.
     */
    public static void open(Activity activity, String filePath, ContractListBean bean, CheckSignBean checkSignBean) {
        Intent intent = new Intent(activity, CompletedContractActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("ContractListBean", bean);
        intent.putExtra("CheckSignBean", checkSignBean);
        intent.putExtra("companyId", bean.getCompanyId());
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_completed_contract_pdf;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mYViewPager = findViewById(R.id.completed_contract_yviewpager);
        mTvCurrentPage = findViewById(R.id.include_pdf_top_tv_current);
        mTvTotalPage = findViewById(R.id.include_pdf_top_tv_total);
        // Shows the more button, whose taps open the view model's menu.
        mBaseIvMore.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // The view model's finish also releases the PDF renderer
        mBaseIvBack.setOnClickListener(v -> mViewModel.finish());
        mBaseIvMore.setOnClickListener(v -> mViewModel.clickMore(v));
        // Each action's icon and its label share the processor's handler, so either one can be
        // tapped.
        int[] ids = {R.id.completed_contract_iv_email, R.id.completed_contract_tv_email,
                R.id.completed_contract_iv_proof, R.id.completed_contract_tv_proof};
        for (int id : ids) {
            findViewById(id).setOnClickListener(mProcessor::onClick);
        }
        mYViewPager.addOnPageChangeListener(new YViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0 while the counter starts at 1, so position 0 shows 1.
                mTvCurrentPage.setText(String.valueOf(position + 1));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back button takes the same path as the toolbar back button.
        mViewModel.finish();
    }

    public void refreshAllView() {
        // Requires mContractListBean to be set. The label under the email icon changes with
        // isOfflineSign.
        ContractListBean bean = mViewData.mContractListBean;
        mBaseTvTitle.setText(bean.getContractName());
        ((TextView) findViewById(R.id.include_pdf_top_tv_name)).setText(bean.getContractFileName());
        ((TextView) findViewById(R.id.completed_contract_tv_email)).setText(mViewData.isOfflineSign
                ? R.string.completed_contract_seal_logs : R.string.dump_email);
    }

    /** Shows the opened PDF; an unreadable file closes the screen. */
    public void initCompleted(YQLPdfRenderer renderer) {
        mYViewPager.setAdapter(new PdfViewPagerAdapter(this, renderer));
        int pageCount = renderer.getPageCount();
        mTvTotalPage.setText(String.valueOf(pageCount));
        // Example: a 12-page file shows 1 of 12, and an empty or unreadable file shows 0 of 0
        // before the screen closes.
        mTvCurrentPage.setText(String.valueOf(pageCount > 0 ? 1 : 0));
        if (pageCount == 0) {
            ToastUtils.showShort(R.string.cannot_open_pdf_file);
            // A page count of zero is treated as a file that cannot be opened.
            mViewModel.finish();
        }
    }

    public CompletedContractViewModel getViewModel() {
        return mViewModel;
    }

    public CompletedContractEventProcessor getProcessor() {
        return mProcessor;
    }

    public CompletedContractViewData getViewData() {
        return mViewData;
    }
}
