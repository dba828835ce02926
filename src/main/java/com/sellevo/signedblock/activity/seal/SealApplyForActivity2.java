/*
 * Shows a PDF, taken from a file path in the launch intent, in a paging viewer with a
 * current/total page counter and the file name as heading. The launch intent also decides whether
 * the bottom action bar appears and supplies a task status. The next-step button forwards to the
 * event processor. Like the view model, the processor is built with this activity and can reach
 * its state through the public getters.
 */
package com.sellevo.signedblock.activity.seal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.seal.SealApplyForEventProcessor2;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.sellevo.signedblock.view_data.seal.SealApplyForViewData;
import com.sellevo.signedblock.view_model.seal.SealApplyForViewModel2;

import java.io.File;

/**
 * 物理印章申请印章
 */
public class SealApplyForActivity2 extends BaseActivity {
    private static final String TAG = "PhysicalSeaApplyForActivity";
    @BindView(R.id.include_pdf_top_tv_total)
    TextView mTotalPage;
    @BindView(R.id.include_pdf_top_tv_current)
    TextView mCurrentPage;
    @BindView(R.id.include_pdf_top_tv_name)
    TextView mContractName;
    @BindView(R.id.finished_yviewpager)
    YViewPager mYViewPager;
    @BindView(R.id.cl_bottom_action_layout)
    ConstraintLayout clBottomActionLayout;

    /**
     * Both are set from the launch intent in initData; the bar stays hidden unless
     * isShowBottomLayout is true.
     */
    private boolean isShowBottomLayout = false;
    private String fileName = null;

    private SealApplyForEventProcessor2 mProcessor = new SealApplyForEventProcessor2(this);
    private SealApplyForViewModel2 mViewModel = new SealApplyForViewModel2(this);
    private SealApplyForViewData mViewData = new SealApplyForViewData();
    /**
     * Read from the intent in initData, defaulting to 0 when the extra is missing.
     */
    int taskStatus = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(getString(R.string.seal_check));
    }

    @Override
    protected void initData() {
        mViewModel.init();
        String filePath = getIntent().getStringExtra("file_path");
        fileName = getIntent().getStringExtra("fileName");
        taskStatus = getIntent().getIntExtra("taskStatus", 0);
        // contractName is read only for logging; the heading shows fileName.
        String contractName = getIntent().getStringExtra("contractName");
        mContractName.setText(fileName);
        Logger.d(TAG, "file_path ==============" + filePath);
        isShowBottomLayout = getIntent().getBooleanExtra("isShowBottomLayout", false);
        clBottomActionLayout.setVisibility(isShowBottomLayout ? View.VISIBLE : View.GONE);
        // The renderer opens the file before the adapter and page count use it, so both see the
        // opened document.
        YQLPdfRenderer mYQLPdfRenderer = new YQLPdfRenderer(this);
        mYQLPdfRenderer.open(new File(filePath));
        PdfViewPagerAdapter mPdfViewPagerAdapter = new PdfViewPagerAdapter(this, mYQLPdfRenderer);
        mYViewPager.setAdapter(mPdfViewPagerAdapter);
        int pageCount = mYQLPdfRenderer.getPageCount();
        Logger.d("BrowsePdfActivity", "BrowsePdfActivity filePath" + filePath);
        Logger.d("BrowsePdfActivity", "BrowsePdfActivity fileName" + fileName);
        Logger.d("BrowsePdfActivity", "BrowsePdfActivity contractName" + contractName);
        Logger.d("BrowsePdfActivity", "BrowsePdfActivity pageCount" + pageCount);
        mTotalPage.setText(String.valueOf(pageCount));
        // The counter starts at 1 for any non-empty document and at 0 when there are no pages; a
        // 5-page file first shows 1 of 5.
        mCurrentPage.setText(String.valueOf(pageCount > 0 ? 1 : 0));

        // A document with no pages is treated as unreadable: a short toast is shown and the screen
        // closes.
        if (mYQLPdfRenderer.getPageCount() == 0) {
            ToastUtils.showShort(R.string.cannot_open_pdf_file);
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_apply_for2;
    }

    public void refreshAllView() {

    }

    @Override
    protected void initEvent() {
        mYViewPager.addOnPageChangeListener(new YViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based, so position 0 is displayed as page 1.
                mCurrentPage.setText(String.valueOf(position + 1));
            }
        });
    }

    @OnClick({R.id.btn_next_step})
    public void click(View view) {
        mProcessor.onClick(view);
    }

    public SealApplyForEventProcessor2 getProcessor() {
        return mProcessor;
    }

    public SealApplyForViewModel2 getViewModel() {
        return mViewModel;
    }

    public SealApplyForViewData getViewData() {
        return mViewData;
    }

    public static String getTAG() {
        return TAG;
    }
}
