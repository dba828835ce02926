/*
 * Opens a local PDF given in the launching intent, shows its pages in a vertical pager with a
 * current and total page counter, and can show a bottom bar whose next-step button starts an
 * approval flow. initData reads the extras, closes the screen when no path is given or the
 * document has no pages, and keeps the file name, file id and approval fields for the later steps.
 * The next-step click asks for fine-location permission and, once it is granted, opens the
 * approver screen directly or offers a bottom list that chooses between an approval process and an
 * approver, passing the same four extras either way. Two download helpers fetch a remote file
 * through FileDownloadUtil and act on the cause reported when the task ends.
 */
package com.sellevo.signedblock.activity.contract;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.ApprovalApplyToApproverActivity;
import com.sellevo.signedblock.activity.approval.SelectFileApprovalProcessActivity;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.result.BlockProofResult;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

import java.io.File;

/**
 * 浏览PDF页面
 */
public class BrowsePdfActivity extends BaseActivity {

    private static final String TAG = "BrowsePdfActivity";

    @BindView(R.id.tl_finished_contract)
    Toolbar toolbar;
    @BindView(R.id.include_pdf_top_tv_total)
    TextView mTotalPage;
    @BindView(R.id.include_pdf_top_tv_current)
    TextView mCurrentPage;
    @BindView(R.id.include_pdf_top_tv_name)
    TextView mContractName;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.finished_yviewpager)
    YViewPager mYViewPager;
    @BindView(R.id.cl_bottom_action_layout)
    ConstraintLayout clBottomActionLayout;

    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.btn_next_step)
    Button btnNextStep;

    /**
     * Set from the intent in initData; false hides the bottom action bar and with it the next-step
     * button.
     */
    private boolean isShowBottomLayout = false;

    /**
     * Read from the "jumpPage" extra and only compared with 86 to pick the toast shown when the
     * PDF has no pages.
     */
    private int jumpPage = 0;
    String fileName = null;
    String fileId = null;
    private String taskId = null;
    int taskStatus = 0;
    String approvalTypeId = null;
    String  approvalType = null;
    /**
     * Passed on to ProofReportActivity once the proof download completes.
     */
    private String reportDownloadUrl = null;
    /**
     * Remote location of the shown file; it is resolved through YqlUtils.getRealUrl before logging
     * or download.
     */
    private String fileUrl = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_browse_pdf;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
         ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();

        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected void initData() {
        // The path is the one required extra: without it nothing else is read and the screen
        // closes at once.
        String filePath = getIntent().getStringExtra("file_path");
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }
         // Missing string extras stay null and are forwarded unchanged to the approval screens; a
         // missing taskStatus reads as 0.
         fileName = getIntent().getStringExtra("fileName");
         fileId = getIntent().getStringExtra("fileId");
         approvalTypeId = getIntent().getStringExtra("approvalTypeId");
         taskId = getIntent().getStringExtra("taskId");
         taskStatus = getIntent().getIntExtra("taskStatus",0);
         approvalType = getIntent().getStringExtra("approvalType");

        reportDownloadUrl = getIntent().getStringExtra("reportDownloadUrl");

        String contractName = getIntent().getStringExtra("contractName");

         fileUrl = getIntent().getStringExtra("fileUrl");

         jumpPage = getIntent().getIntExtra("jumpPage", 0);
        mContractName.setText(fileName);
        // Falls back to a fixed title when the contractName extra is empty.
        mTitle.setText(CommonUtils.isEmpty(contractName) ? "审核核对" : contractName);
        isShowBottomLayout = getIntent().getBooleanExtra("isShowBottomLayout", false);
        clBottomActionLayout.setVisibility(isShowBottomLayout ? View.VISIBLE : View.GONE);

        YQLPdfRenderer mPdfRenderer = new YQLPdfRenderer(this);
        // The pager adapter gets this same renderer, so its pages come from the document opened
        // here.
        mPdfRenderer.open(new File(filePath));

        PdfViewPagerAdapter adapter = new PdfViewPagerAdapter(this, mPdfRenderer);
        mYViewPager.setAdapter(adapter);

        int pageCount = mPdfRenderer.getPageCount();
        Logger.d(TAG, "filePath" + filePath);
        Logger.d(TAG, "fileName" + fileName);
        Logger.d(TAG, "ontractName" + contractName);
        Logger.d(TAG, "pageCount" + pageCount);
        Logger.d(TAG, "fileUrl" + fileUrl);

        Logger.d(TAG, "pdf fileUrl" + YqlUtils.getRealUrl(fileUrl));
        mTotalPage.setText(String.valueOf(pageCount));
        // The counter is 1-based: a 5-page file starts at 1 of 5, and an empty one shows 0 of 0
        // just before the screen closes.
        mCurrentPage.setText(String.valueOf(pageCount > 0 ? 1 : 0));

        if (mPdfRenderer.getPageCount() == 0) {
            // The value 86 only swaps the "cannot open" toast for the "still downloading, try
            // later" one; the screen finishes either way.
            if (jumpPage == 86) {
                ToastUtils.showShort(R.string.downloading_pdf_file_please_try_again_later);
            } else {
                ToastUtils.showShort(R.string.cannot_open_pdf_file);
            }
            finish();
        }
    }

    /**
     * Downloads fileUrl into a fixed Download folder under external storage. The file name is the
     * current time formatted as yyyy-MM-dd HH:mm:ss, a dash, then fileName; with fileName "a.pdf"
     * it ends in "-a.pdf". A COMPLETED end shows a toast and a dialog with the saved path, and
     * every other end cause only shows the download error toast.
     */
    public  void startDownLoadPdf(){
        String diskPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "人民签章"
                + File.separator + "文件收发" + File.separator + "Download" + File.separator;
         String timeStamp = DateUtils.timeStamp();
        System.out.println("timeStamp="+timeStamp);
        System.out.println(System.currentTimeMillis());
        String filePath = diskPath + DateUtils.timeStamp2Date(timeStamp, "yyyy-MM-dd HH:mm:ss")+"-"+fileName;

        LogUtils.d(TAG, "diskPath====" + diskPath);
        LogUtils.d(TAG, "filePath ====" + filePath);
        FileDownloadUtil.getInstance().startDownLoadFileSingle(YqlUtils.getRealUrl(fileUrl), filePath, new FileDownloadUtil.SimpleDownloadListener() {
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                super.taskEnd(task, cause, realCause);
                switch (cause){
                    case COMPLETED:
                        ToastUtils.showShort("下载成功");
                        new IosStyleDialog(mActivity)
                                .builder()
                                .setTitle("文件下载目录")
                                .setMsg(filePath)
                                .setPositiveButton(mActivity.getString(R.string.i_known), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .show();
                                break;
                    default:
                        ToastUtils.showShort(R.string.download_pdf_file_error);
                                break;
                }
            }
        });

    }


    @Override
    protected void initEvent() {
        // position is 0-based, so selecting index 2 shows "3".
        mYViewPager.addOnPageChangeListener(new YViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPage.setText(String.valueOf(position + 1));
            }
        });
    }

    /**
     * Downloads the proof document at dataBean's URL into the disk cache, always under the name
     * block_proof.pdf. On COMPLETED it opens ProofReportActivity with the saved path,
     * reportDownloadUrl, the resolved URL and a ContractListBean that carries only the contract
     * name; any other end cause shows the download error toast.
     */
    private void downloadFileAndOpenProof(WaitDialog takeLongTimeWaitDialog, BlockProofResult dataBean, String contractName) {

        String url = YqlUtils.getRealUrl(dataBean.getUrl());

        String savePath = DiskUtils.getDiskCacheFile(mActivity, "block_proof.pdf");
        FileDownloadUtil.getInstance().
                startDownLoadFileSingle(url, savePath, new FileDownloadUtil.SimpleDownloadListener() {
                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                        super.taskEnd(task, cause, realCause);
                        switch (cause) {
                            case COMPLETED:
                                ContractListBean contractListBean = new ContractListBean();
                                contractListBean.setContractName(contractName);
                                ProofReportActivity.open(mActivity, savePath, reportDownloadUrl, url, contractListBean);
                                break;
                            default:
                                ToastUtils.showShort(R.string.download_pdf_file_error);
                                break;
                        }
                        // Sits after the switch so the wait dialog closes on success and on
                        // failure alike.
                        takeLongTimeWaitDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.btn_next_step})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next_step:
                // Location permission must be granted before either approval route opens; a
                // refusal only shows a ConfirmDialog built with the value 18 and an empty
                // callback.
                RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mActivity);
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .compose(RxUtil.lifeCycle(mActivity))
                        .subscribe((Boolean aBoolean) -> {
                            if (aBoolean) {
                                // A stored government_status of 1 skips the chooser and opens the
                                // approver screen at once; any other value shows the chooser.
                                if (SPUtils.getInstance().getInt("government_status") == 1) {
                                    ActivityStartManager.startActivity(mActivity, ApprovalApplyToApproverActivity.class,
                                            "fileName", fileName, "fileId", fileId, "approvalTypeId", approvalTypeId,
                                           "approvalType", approvalType);
                                    return;
                                }
                                new XPopup.Builder(mActivity).isDarkTheme(false)
                                        .hasShadowBg(true)
                                        .asBottomList("请选择审批方式", new String[]{"选择审批流程", "选择审批人"},
                                                new OnSelectListener() {
                                                    @Override
                                                    public void onSelect(int position, String text) {
                                                        // Position 0 is the first entry, the
                                                        // approval-process screen; any other position opens
                                                        // the approver screen.
                                                        if (position == 0) {
                                                            ActivityStartManager.startActivity(mActivity,
                                                                    SelectFileApprovalProcessActivity.class,
                                                                    "fileName", fileName,
                                                                    "fileId", fileId,
                                                                    "approvalTypeId", approvalTypeId,
                                                                   "approvalType", approvalType);
                                                        } else {
                                                            ActivityStartManager.startActivity(mActivity,
                                                                    ApprovalApplyToApproverActivity.class,
                                                                    "fileName", fileName,
                                                                    "fileId", fileId,
                                                                    "approvalTypeId", approvalTypeId,
                                                                   "approvalType", approvalType);
                                                        }

                                                    }
                                                })
                                        .show();
                            } else {
                                new ConfirmDialog(mActivity, 18, dialogView -> {

                                }).showDialog();
                            }
                        });
                break;
        }
    }

}
