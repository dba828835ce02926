/*
 * Opens an approval contract for signing. The PDF is first made available in the local cache, its
 * signature is checked with the server, and then fine location permission is requested before
 * ApprovalSignActivity opens. intentStartContract is the entry point: it shows a wait dialog and
 * runs the cache check and any download on the single-thread pool from ThreadPoolManager. After a
 * cache hit or a completed download, verifySign posts the check request and, on success, passes
 * the result to startContract. One wait dialog travels through every step and is dismissed on
 * success, on a request error or when a download ends.
 */
package com.sellevo.signedblock.utils;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.ApprovalSignActivity;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.ApprovalCheckSignBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.approval.ApprovalCheckSignBody;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.manager.DiskCacheManager;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;

import java.io.File;
import java.util.concurrent.ExecutorService;

public class AppvovalYqlIntentUtils {
    private static String TAG = AppvovalYqlIntentUtils.class.getSimpleName();

    /**
     * activity must be a FragmentActivity, since RxPermissions is built from it by a cast.
     */
    private static void startContract(Activity activity, String pdfPath, String approvalId, ApprovalCheckSignBean approvalCheckSignBean, int approvalMode, int type) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(RxUtil.lifeCycle(activity))
                .subscribe(aBoolean -> {
                    // Only a granted location permission opens the signing screen; a denial shows
                    // a ConfirmDialog whose click does nothing, and the flow stops there.
                    if (aBoolean) {
                        ApprovalSignActivity.open(activity, pdfPath, approvalId, approvalCheckSignBean, approvalMode, type);
                    } else {
                        new ConfirmDialog(activity, 18, v -> {
                                }
                        ).showDialog();
                    }
                });
    }

    /**
     * @param waitDialog
     * @param activity
     * @param saveUrl
     * @param approvalId
     */
    private static void verifySign(BaseDialog waitDialog, Activity activity, String saveUrl, String approvalId, int approvalMode, int type) {
        // Builds the check request for approvalId and wraps it with CustomEncryptUtil before
        // sending. saveUrl here holds the local PDF path from intentStartContract, which is passed
        // on to the signing screen.
        ApprovalCheckSignBody body1 = new ApprovalCheckSignBody(approvalId);
        GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body1);
        RxManager.getMethod().approvalCheckSign(globalBody)
                .compose(RxUtil.schedulers(activity))
                .subscribe(new RxCallback<ApprovalCheckSignBean>(activity) {
                    @Override
                    public void onSuccess(ApprovalCheckSignBean data, String msg) {
                        // The server's check result goes to startContract with the local path, and
                        // the dialog is dismissed afterwards.
                        startContract(activity, saveUrl, approvalId, data, approvalMode, type);
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        super.onFinish(hasError);
                        // onSuccess never ran after a request error, so the dialog is closed here
                        // instead.
                        if (hasError) {
                            if (waitDialog != null) {
                                waitDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * 验证数字签名
     *
     * @param waitDialog
     * @param activity
     * @param saveUrl    : 外网url
     * @param approvalId
     */
    public static void intentStartContract(WaitDialog waitDialog, Activity activity, String saveUrl, String approvalId, int approvalMode, int type) {
        // Callers may pass null, in which case a new dialog is created and shown here; a dialog
        // passed in is not shown by this method.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(activity);
            waitDialog.showDialog();
        }
        // A separate final local is needed because waitDialog is reassigned above, and lambdas can
        // only capture effectively final locals.
        WaitDialog waitDialogDefault = waitDialog;
        Logger.d(TAG, "intentStartContract approvalId：" + approvalId);
        waitDialogDefault.setInfo(activity.getString(R.string.blockchain_verifying));
        // One background thread does the URL resolution and cache lookup, and after a download it
        // also starts the verification.
        ExecutorService executor = ThreadPoolManager.getInstance().getSingleThreadPool();
        executor.execute(() -> {
            String downPdfUrl = YqlUtils.getRealUrl(saveUrl);
            String savePath = DiskCacheManager.getInstance().getSavePdfPath(downPdfUrl);
            Logger.d(TAG, "下载 savePath ：" + savePath);
            File saveFile = new File(savePath);
            // A missing or empty cached file triggers a download; a file that has any content is
            // used as it is.
            if (!com.blankj.utilcode.util.FileUtils.isFileExists(saveFile) || saveFile.length() <= 0) {
                //下载
                FileDownloadUtil.getInstance().startDownLoadFileSingle(downPdfUrl, savePath, new FileDownloadUtil.SimpleDownloadListener() {
                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                        super.taskEnd(task, cause, realCause);
                        switch (cause) {
                            case COMPLETED:
                                if (BaseApplication.DEBUG) {
                                    Log.d("wensi", "下载成功");
                                }
                                // Verification goes back onto the same pool instead of running on
                                // the download callback; flushFile is called after verifySign
                                // returns.
                                executor.execute(() -> {
                                    verifySign(waitDialogDefault, activity, savePath, approvalId, approvalMode, type);

                                    //下载成功之后刷入文件
                                    DiskCacheManager.getInstance().flushFile(downPdfUrl, savePath, saveUrl);
                                });
                                break;
                            default:
                                if (BaseApplication.DEBUG) {
                                    Log.e("wensi", "下载文件失败：cause:" + cause, realCause);
                                }
                                // Any end cause other than COMPLETED, such as an error or a
                                // cancel, only shows a toast, and no verification happens.
                                ToastUtils.showShort(R.string.download_pdf_file_error);
                                break;
                        }
                        // Runs after either branch, so the dialog closes when the download ends,
                        // whether or not verification was scheduled.
                        waitDialogDefault.dismiss();
                    }
                });
            } else {
                //验证签署
                verifySign(waitDialogDefault, activity, savePath, approvalId, approvalMode, type);
            }
        });
    }
}
