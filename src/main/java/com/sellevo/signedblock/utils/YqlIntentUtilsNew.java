/*
 * Downloads a PDF into the app's disk cache under the given file name and opens it in
 * BrowsePdfActivity with approval details. A wait dialog is shown first. The download is started
 * from the shared single-thread pool. On completion, a further pool task dismisses the dialog and
 * launches the viewer, while any other end cause shows an error toast.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.BrowsePdfActivity;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.ThreadPoolManager;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * 描述: 活动跳转工具类
 */
public class YqlIntentUtilsNew {

    private static String TAG = "YqlIntentUtilsNew";

    public static void intentDownloadAndOpenPdf(final Activity activity, String fileUrl, String fileName, String fileId, String approvalTypeId, String approvalType) {
        final WaitDialog waitDialog;
        waitDialog = new WaitDialog(activity);
        waitDialog.showDialog();
        final WaitDialog finalShowDialog = waitDialog;

        final ExecutorService executor = ThreadPoolManager.getInstance().getSingleThreadPool();
        executor.execute(() -> {
            // The file name alone picks the cache file, so two documents with the same name share
            // one path.
            final String savePath = DiskUtils.getDiskCacheFile(activity, fileName);
            File file = new File(savePath);
            Logger.d(TAG, "下载pdf名：" + file.getName());

            boolean isDowndLoadSuccess = com.blankj.utilcode.util.FileUtils.isFileExists(file) && (file.length() > 0);
            // The download is started here whether or not a non-empty file already sits at the
            // save path.
            FileDownloadUtil.getInstance().startDownLoadFileSingle(
                    fileUrl,
                    savePath,
                    new FileDownloadUtil.SimpleDownloadListener() {
                        @Override
                        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                            super.taskEnd(task, cause, realCause);
                            switch (cause) {
                                case COMPLETED:
                                    if (BaseApplication.DEBUG) Log.d("ldw", "下载成功");
                                    // Opening the viewer is queued onto the pool, so it runs after
                                    // the dismiss calls below have already run on the callback's
                                    // thread.
                                    executor.execute(() -> {
                                        finalShowDialog.dismiss();
                                        startBrowsePdfActivity(activity, fileName, fileId, savePath, approvalTypeId, approvalType);
                                    });
                                    break;
                                default:
                                    if (BaseApplication.DEBUG) Log.e("ldw", "下载文件失败：cause:" + cause, realCause);
                                    ToastUtils.showShort(R.string.download_pdf_file_error);
                                    finalShowDialog.dismiss();
                            }
                            // Reached after both branches, so the dialog is dismissed whatever the
                            // download outcome.
                            finalShowDialog.dismiss();
                        }
                    });
        });
    }

    /**
     * 跳转到PDF查看页面
     */
    private static void startBrowsePdfActivity(Activity activity, String fileName, String fileId, String file_path, String approvalTypeId, String approvalType) {
        Intent intent = new Intent(activity, BrowsePdfActivity.class);
        intent.putExtra("file_path", file_path);
        intent.putExtra("fileName", fileName);
        intent.putExtra("fileId", fileId);
        intent.putExtra("approvalTypeId", approvalTypeId);
        intent.putExtra("approvalType", approvalType);
        // This viewer is always opened with the bottom layout shown, along with the file id and
        // the approval type id and name.
        intent.putExtra("isShowBottomLayout", true);
        activity.startActivity(intent);
    }
}
