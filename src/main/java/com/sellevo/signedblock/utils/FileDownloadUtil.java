package com.sellevo.signedblock.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import java.io.File;

/**
 * Downloads single files with okdownload; callbacks arrive on the main thread.
 */
public class FileDownloadUtil {
    private static final String TAG = "FileDownloadUtil";
    /**
     * volatile is needed for the double-checked locking in getInstance.
     */
    private static volatile FileDownloadUtil sInstance;

    private FileDownloadUtil() {
        // okdownload takes its context from its provider; without the provider use the app's
        if (OkDownloadProvider.context == null) {
            // The constructor runs once, before any task is built, so okdownload has a context
            // from its first use.
            OkDownloadProvider.context = com.blankj.utilcode.util.Utils.getApp();
        }
    }

    public static FileDownloadUtil getInstance() {
        if (sInstance == null) {
            synchronized (FileDownloadUtil.class) {
                if (sInstance == null) sInstance = new FileDownloadUtil();
            }
        }
        return sInstance;
    }

    /** Downloads url to savePath, replacing any file there; progress is reported at okdownload's default interval. */
    public void startDownLoadFileSingle(String url, String savePath, SimpleDownloadListener listener) {
        startDownLoadFileSingle(url, savePath, 0, listener);
    }

    /**
     * As above, with fetchProgress called at most every callbackIntervalMillis (for progress
     * bars; 0 keeps the default).
     */
    public void startDownLoadFileSingle(String url, String savePath, int callbackIntervalMillis, SimpleDownloadListener listener) {
        File file = new File(savePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        // Deleting the old file and setPassIfAlreadyCompleted(false) make every call download
        // anew. Otherwise okdownload could end at once with COMPLETED from an earlier record.
        if (file.exists()) file.delete();
        DownloadTask.Builder builder = new DownloadTask.Builder(url, parent)
                .setFilename(file.getName())
                .setPassIfAlreadyCompleted(false);
        // 0 or a negative interval leaves okdownload's default.
        if (callbackIntervalMillis > 0) builder.setMinIntervalMillisCallbackProcess(callbackIntervalMillis);
        // enqueue returns at once; the outcome only reaches the listener.
        builder.build().enqueue(listener);
    }

    /** Listener needing only taskEnd; the other callbacks may be overridden as wanted. */
    public abstract static class SimpleDownloadListener extends DownloadListener2 {

        @Override
        public void taskStart(@NonNull DownloadTask task) {
            Logger.d(TAG, "taskStart " + task.getUrl());
        }

        @Override
        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
            // Subclasses that override taskEnd without calling super lose this log line.
            Logger.d(TAG, "taskEnd " + cause + " " + task.getUrl() + (realCause != null ? " " + realCause : ""));
        }
    }
}
