/*
 * Drives the screen for a finished contract. init reads the file path, contract and check-sign
 * data from the launching intent, opens the local PDF in a renderer and hands it to the activity;
 * finish closes the activity and that renderer. The options menu from clickMore leads to the
 * check-sign dialog, the signing-process dialog or the email dump dialog. Each network call
 * follows one pattern: the request body is encrypted on a single background thread, then the
 * request is sent from the UI thread only if the activity is still alive. blockProof chains a
 * proof request into a PDF download that opens the proof report screen.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.CompletedContractActivity;
import com.sellevo.signedblock.activity.contract.ProofReportActivity;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.SignProcessBean;
import com.sellevo.signedblock.bean.result.BlockProofResult;
import com.sellevo.signedblock.body.BlockProofBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.sign.SignProcessBody;
import com.sellevo.signedblock.dialog.CheckSignDialog;
import com.sellevo.signedblock.dialog.DumpEmailDialog;
import com.sellevo.signedblock.dialog.SignProcessDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.pop.ContractOptionPop;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.contract.CompletedContractViewData;

import java.io.File;

public class CompletedContractViewModel {
    CompletedContractActivity mActivity;
    /**
     * Created in init only after the intent checks pass, so it stays null when init returns early;
     * finish checks for that.
     */
    private YQLPdfRenderer mYqlPdfRenderer;
    /**
     * Holds the result of the first successful sign-process request, so later menu taps reuse it
     * and skip the network.
     */
    SignProcessBean mSignProcessBean;

    public CompletedContractViewModel(CompletedContractActivity activity) {
        mActivity = activity;
    }

    /**
     * A missing file path, contract bean or check-sign bean ends the screen before any view is
     * refreshed or a renderer is created.
     */
    public void init() {
        CompletedContractViewData mViewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        mViewData.companyId = intent.getStringExtra("companyId");
        mViewData.mFilePath = intent.getStringExtra("filePath");
        mViewData.mContractListBean = intent.getParcelableExtra("ContractListBean");
        mViewData.mCheckSignBean = intent.getParcelableExtra("CheckSignBean");
        if (TextUtils.isEmpty(mViewData.mFilePath) || mViewData.mContractListBean == null || mViewData.mCheckSignBean == null) {
            finish();
            return;
        }
        // isOfflineSign is true only when the status label is non-empty and contains the fixed
        // marker text; clickMore passes the flag on to ContractOptionPop.
        String contractStatusLabel = mViewData.mContractListBean.getContractStatusLabel();
        if (!CommonUtils.isEmpty(contractStatusLabel) && contractStatusLabel.contains("线下签约")) {
            mViewData.isOfflineSign = true;
        } else {
            mViewData.isOfflineSign = false;
        }
        // Views are refreshed from the view data before the PDF is opened; the open renderer then
        // reaches the activity through initCompleted.
        mActivity.refreshAllView();
        mYqlPdfRenderer = new YQLPdfRenderer(mActivity);
        mYqlPdfRenderer.open(new File(mViewData.mFilePath));
        mActivity.initCompleted(mYqlPdfRenderer);
    }

    /**
     * The activity is finished first, then the renderer is closed if init got far enough to create
     * it.
     */
    public void finish() {
        mActivity.finish();
        if (mYqlPdfRenderer != null) {
            mYqlPdfRenderer.closeRenderer();
        }
    }

    /**
     * Uses the cached process bean when there is one; otherwise it fetches the signing process for
     * the contract id and caches the result before showing the dialog.
     */
    private void showSignProcess() {
        if (mSignProcessBean != null) {
            new SignProcessDialog(mActivity, mSignProcessBean, mActivity.getViewData().mContractListBean.getSigningOrder()).showDialog();
            return;
        }
        ContractListBean mContractListBean = mActivity.getViewData().mContractListBean;
        // Encryption runs on the shared single-thread pool, and the request starts on the UI
        // thread only after a check that the activity is not null or destroyed.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody GlobalBody = CustomEncryptUtil.customEncrypt(new SignProcessBody("1.0", mContractListBean.getId()));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().signProcess(GlobalBody).compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<SignProcessBean>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Turns on the callback's own progress display for this request.
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(SignProcessBean signProcessBean, String msg) {
                                // Stored before the dialog is shown, so a second tap opens it
                                // without another request.
                                mSignProcessBean = signProcessBean;
                                new SignProcessDialog(mActivity, mSignProcessBean, mActivity.getViewData().mContractListBean.getSigningOrder()).showDialog();
                            }
                        });
            });
        });
    }

    public void showCheckSign() {
        new CheckSignDialog(mActivity, mActivity.getViewData().mCheckSignBean).showDialog();
    }

    /**
     * verify-sign opens the check-sign dialog, sign-process opens the signing-process dialog and
     * sign-offline leads to the email dialog; any other id does nothing.
     */
    public void clickMore(View v) {
        new ContractOptionPop(mActivity, 0, mActivity.getViewData().isOfflineSign, v, clickedView -> {
            int id = clickedView.getId();
            if (id != R.id.tv_verify_sign) {
                if (id == R.id.tv_sign_process) {
                    showSignProcess();
                } else if (id == R.id.tv_sign_offline) {
                    // For sourceType 3 the email dialog opens only when isDown is 1, otherwise a
                    // toast says the action is not supported; other source types go straight to
                    // the dialog.
                    if (mActivity.getViewData().mContractListBean.sourceType == 3) {
                        if (mActivity.getViewData().mContractListBean.isDown == 1) {
                            mActivity.getViewModel().clickDumpEmail();
                        } else {
                            ToastUtils.showShort(mActivity.getString(R.string.this_file_not_auth_not_support_this_action));
                        }
                    } else {
                        mActivity.getViewModel().clickDumpEmail();
                    }
                }
            } else {
                showCheckSign();
            }
        });
    }

    /**
     * DataUtil builds both lists from the contract bean: file path beans from its target file URL
     * and names from its contract name.
     */
    public void clickDumpEmail() {
        CompletedContractViewData mViewData = mActivity.getViewData();
        new DumpEmailDialog(mActivity, DataUtil.getFilePathBeanList(mViewData.mContractListBean.getContractTargetFileUrl()),
                DataUtil.getContractNameList(mViewData.mContractListBean.getContractName())).showDialog();
    }

    /**
     * A wait dialog stays up for the whole flow, from the request through the download. On an
     * error it is dismissed in onFinish; on success it is dismissed when the download ends. When
     * the result has no URL it is dismissed along with the error toast.
     */
    public void blockProof() {
        CompletedContractViewData mViewData = mActivity.getViewData();
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.report_building));
        dialog.showDialog();
        // The dialog is already up while the body is encrypted, so it covers the background step
        // as well as the request.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody GlobalBody = CustomEncryptUtil.customEncrypt(new BlockProofBody(mViewData.mContractListBean.getId()));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().getBlockProof(GlobalBody).compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<BlockProofResult>(mActivity) {
                            @Override
                            public void onSuccess(BlockProofResult blockProofResult, String msg) {
                                // A null result or an empty URL counts as a failure even though
                                // the request itself succeeded.
                                if (blockProofResult == null || TextUtils.isEmpty(blockProofResult.getUrl())) {
                                    dialog.dismiss();
                                    ToastUtils.showShort(R.string.unknow_error_please_retry);
                                    return;
                                }
                                downloadFileAndOpenProof(mViewData, dialog, blockProofResult);
                            }

                            @Override
                            public void onFinish(boolean isError) {
                                super.onFinish(isError);
                                if (isError) {
                                    dialog.dismiss();
                                }
                            }
                        });
            });
        });
    }

    /**
     * YqlUtils.getRealUrl turns the result's URL into the download URL, and the file always goes
     * to the same cache name, block_proof.pdf, so each new report replaces the last one.
     */
    final void downloadFileAndOpenProof(CompletedContractViewData viewData, WaitDialog dialog, BlockProofResult result) {
        String realUrl = YqlUtils.getRealUrl(result.getUrl());
        String diskCacheFile = DiskUtils.getDiskCacheFile(mActivity, "block_proof.pdf");
        FileDownloadUtil.getInstance().startDownLoadFileSingle(realUrl, diskCacheFile, new FileDownloadUtil.SimpleDownloadListener() {
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                super.taskEnd(task, cause, realCause);
                // Only COMPLETED opens the report screen, passing the local file, the contract's
                // target file URL, the unconverted proof URL and the contract bean; any other end
                // cause shows a download error toast.
                switch (cause) {
                    case COMPLETED:
                        ProofReportActivity.open(mActivity, diskCacheFile, mActivity.getViewData().mContractListBean.getContractTargetFileUrl(),
                                result.getUrl(), viewData.mContractListBean);
                        break;
                    default:
                        ToastUtils.showShort(R.string.download_pdf_file_error);
                        break;
                }
                // Dismissed after either branch, which ends the wait that blockProof started.
                dialog.dismiss();
            }
        });
    }

}
