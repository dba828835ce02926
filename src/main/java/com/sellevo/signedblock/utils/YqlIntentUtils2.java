/*
 * Routes the user to screens for identity checks and contract PDFs, doing network and file work
 * off the main thread first. Audit-status lookups fetch the latest record through RxManager. The
 * result is then mapped to a rejection screen, a pending screen or the ID scan flow. The PDF
 * helpers download files with FileDownloadUtil and open BrowsePdfActivity when the download
 * completes. intentStartContract shows a wait dialog and reuses a cached PDF when one exists.
 * Otherwise it downloads the file, and only then calls verifySign, which hops to the UI thread to
 * open WaitProcessActivity and dismiss the dialog.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.BrowsePdfActivity;
import com.sellevo.signedblock.activity.sign.WaitProcessActivity;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.LastAuditRecordBean;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.manager.DiskCacheManager;
import com.sellevo.signedblock.mine.certificate.IdScanActivity;
import com.sellevo.signedblock.mine.manualcheck.AuthInfoUploadSuccessActivity;
import com.sellevo.signedblock.mine.manualcheck.ManualCheckStatusActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * 描述: 活动跳转工具类
 */
public class YqlIntentUtils2 {

    private static String TAG = "YqlIntentUtils";

    /**
     * 弹出个人认证提示框
     * @param activity
     */
    public static void showPersonAuthDialog(Activity activity) {
        // Only the confirm button starts the status query; any other click in the dialog does
        // nothing here.
        new ConfirmDialog(activity, 13, view -> {
            if (view.getId() == R.id.dialog_confirm_tv_confirm) {
                queryAuditStatus(activity);
            }
        }).showDialog();
    }

    /**
     * 查询最新状态返回
     * @param activity
     * @param info
     */
    public static void queryAuditStatus(Activity activity, LastAuditRecordBean info) {
        // Status 2 opens the rejection screen and status 0 opens the pending screen; any other
        // non-null status leaves the user where they are.
        if (info != null) {
            if (info.getAudit_status() == 2) {
                //拒绝
                Intent intent = new Intent(activity, ManualCheckStatusActivity.class);
                intent.putExtra("status", info.getAudit_status());
                intent.putExtra("refuse_reason", info.getCause());
                intent.putExtra("paper_type", info.getPaper_type());
                activity.startActivity(intent);
                // The failure count is set to 1 on each rejection rather than incremented.
                MainSPUtils.getSPInstance().put("audit_failure_count", 1);
            } else if (info.getAudit_status() == 0) {
                //需要跳转到提交成功页面
                //审核中
                Intent intent = new Intent(activity, AuthInfoUploadSuccessActivity.class);
                intent.putExtra("status", 0);
                activity.startActivity(intent);
                Logger.d("queryKeyWordLastRecord 审核中", "1234");
            }
        } else {
            // A null record means no audit exists yet, so the user is sent to start identity
            // scanning.
            IdScanActivity.open(activity, 1, "");
            Logger.d("queryKeyWordLastRecord IdScanActivity.open 个人认证", "222222");
        }
    }

    public static void queryAuditStatus(Activity mActivity) {
        // The user id is read on the single-thread pool, and the request is then built back on the
        // UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            final String userId = UserManager.getInstance().getUserId();
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // The activity is checked again here because it may have been destroyed while the
                // background task was queued.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().queryAuditStatus(userId)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<LastAuditRecordBean>(mActivity) {
                                @Override
                                public void onSuccess(LastAuditRecordBean o, String msg) {
                                    // The record is passed straight to the branching overload
                                    // above, so a null body leads to the ID scan screen.
                                    YqlIntentUtils2.queryAuditStatus(mActivity, o);
                                }
                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    if (hasError) {
                                        Logger.d("clickItem hasError", "hasError");
                                    }
                                }
                                @Override
                                public void onFailure(String msg) {
                                    super.onFailure(msg);
                                }
                            });
                }
            });
        });
    }

    /**
     * 跳转到PDF查看页面
     */
    public static void startBrowsePdfActivity(Activity activity, String file_path, String fileName, String contractName, int... jumpPage) {
        Intent intent = new Intent(activity, BrowsePdfActivity.class);
        intent.putExtra("file_path", file_path);
        intent.putExtra("fileName", fileName);
        intent.putExtra("contractName", contractName);
        // The varargs arrive as an int array, which is empty rather than null when no page is
        // given.
        intent.putExtra("jumpPage", jumpPage);
        activity.startActivity(intent);
    }

    /**
     * 跳转到PDF查看页面
     */
    public static void startBrowsePdfActivity(final Context mContext, final ContractListBean item) {
        final String realUrl = YqlUtils.getRealUrl(item.getContractFileUrl());
        // Every contract download writes to the same cache file name, so each one overwrites the
        // previous file.
        final String filePath = DiskUtils.getDiskCacheFile(mContext, "file_auth.pdf");
        FileDownloadUtil.getInstance().startDownLoadFileSingle(
                realUrl,
                filePath,
                new FileDownloadUtil.SimpleDownloadListener() {
                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                        super.taskEnd(task, cause, realCause);
                        switch (cause) {
                            case COMPLETED:
                                // The context is cast to Activity, so this overload must be called
                                // with an Activity or it throws on completion. The contract name
                                // is passed as both the file name and the display name.
                                YqlIntentUtils2.startBrowsePdfActivity((Activity) mContext, filePath, item.getContractName(), item.getContractName());
                                break;
                            default:
                                // Every end cause other than COMPLETED, including cancellation,
                                // shows the same error toast.
                                ToastUtils.showShort(R.string.download_pdf_file_error);
                        }
                    }
                }
        );
    }

    /**
     * 下载PDF文件到缓存
     */
    public static void startBrowsePdfActivity(final Context context, String filePath) {
        String cacheFile = DiskUtils.getDiskCacheFile(context, "file_czsc.pdf");
        // 保存下载文件路径
        SPUtils.getInstance().put("home_person_operation_manual", cacheFile);
        FileDownloadUtil.getInstance().startDownLoadFileSingle(filePath, cacheFile,
                new FileDownloadUtil.SimpleDownloadListener() {
                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                        super.taskEnd(task, cause, realCause);
                    }
                });
    }

    /**
     * 跳转到PDF签批等候页面
     */
    private static void startContract(Activity activity, ContractListBean item, String savePath, CheckSignBean mSignBean, ResultCallback callback) {
        // When GPS is reported off, the method returns without opening anything and without
        // notifying the caller.
        if (!GpsUtil.isOpen(activity)) {
            return;
        }

        WaitProcessActivity.open(activity, savePath, item, mSignBean);
    }

    private static void verifySign(final BaseDialog finalShowDialog, final Activity mActivity, final ContractListBean item, final String savePath, ResultCallback callback) {
        // verifySign is reached from the download pool, so both the launch and the dismiss are
        // posted to the UI thread unless they are already on it.
        if (ThreadUtils.isMainThread()) {
            startContract(mActivity, item, savePath, null, callback);
            finalShowDialog.dismiss();
        } else {
            mActivity.runOnUiThread(() -> {
                startContract(mActivity, item, savePath, null, callback);
                finalShowDialog.dismiss();
            });
        }
    }

    public static void intentStartContract(final Activity mActivity, final ContractListBean item, final ResultCallback<ContractListBean> callback) {
        intentStartContract(null, mActivity, item, callback);
    }

    public static void intentStartContract(WaitDialog mDialog, final Activity mActivity, final ContractListBean item, final ResultCallback<ContractListBean> callback) {
        final WaitDialog waitDialog;
        // A caller-supplied dialog is assumed to be already showing; only a newly created one is
        // shown here.
        if (mDialog == null) {
            waitDialog = new WaitDialog(mActivity);
            waitDialog.showDialog();
        } else {
            waitDialog = mDialog;
        }
        final WaitDialog finalShowDialog = waitDialog;
        // Status 4 gets the "about to open" message, and every other status gets the verifying
        // message.
        if (item.getContractStatus() != 4) {
            finalShowDialog.setInfo(mActivity.getString(R.string.blockchain_verifying));
        } else {
            finalShowDialog.setInfo(mActivity.getString(R.string.about_to_open));
        }

        // The single-thread pool runs tasks in submission order, so work queued from the download
        // callback runs after this task finishes.
        final ExecutorService executor = ThreadPoolManager.getInstance().getSingleThreadPool();
        executor.execute(() -> {
            String contractTargetFileUrl = item.getContractTargetFileUrl();
            final String realUrl = YqlUtils.getRealUrl(contractTargetFileUrl);
            // The save path is derived from the real URL by DiskCacheManager, so the same contract
            // URL maps to the same cached file.
            final String savePath = DiskCacheManager.getInstance().getSavePdfPath(realUrl);
            Logger.d(TAG, "下载 savePath ：" + savePath);
            File file = new File(savePath);
            // A file counts as cached only if it exists and is non-empty; a zero-length leftover
            // triggers a fresh download.
            boolean isDowndLoadSuccess = com.blankj.utilcode.util.FileUtils.isFileExists(file) && (file.length() > 0);
            if (isDowndLoadSuccess){
                verifySign(finalShowDialog, mActivity, item, savePath, callback);
            } else {
                FileDownloadUtil.getInstance().startDownLoadFileSingle(
                        realUrl,
                        savePath,
                        new FileDownloadUtil.SimpleDownloadListener() {
                            @Override
                            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                                super.taskEnd(task, cause, realCause);
                                switch (cause) {
                                    case COMPLETED:
                                        if (BaseApplication.DEBUG) Log.d("wensi", "下载成功");
                                        // Verification is queued back onto the pool before the
                                        // cache is flushed, so the screen is opened before the
                                        // cache entry is written.
                                        executor.execute(() -> {
                                            verifySign(finalShowDialog, mActivity, item, savePath, callback);
                                            //下载文件刷入缓存
                                            DiskCacheManager.getInstance().flushFile(realUrl, savePath, item.getContractFileName());
                                        });
                                        break;
                                    default:
                                        if (BaseApplication.DEBUG) Log.e("wensi", "下载文件失败：cause:" + cause, realCause);
                                        ToastUtils.showShort(R.string.download_pdf_file_error);
                                }
                                // The dialog is dismissed here on every end cause. On success,
                                // verifySign also dismisses it later from the UI thread.
                                finalShowDialog.dismiss();
                            }
                        });
            }
        });
    }

}
