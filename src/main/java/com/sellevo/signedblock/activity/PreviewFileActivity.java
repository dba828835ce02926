/*
 * Downloads the file named by the "url" extra into the disk cache and hands it to
 * FileUtil.openFile, then closes. If the download fails, the screen stays open and shows a failure
 * message. The callback checks whether the activity still exists before touching views.
 */
package com.sellevo.signedblock.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.FileUtil;

/**
 * Preview of a document the app cannot render itself (Word files of an application): the file at
 * extra "url" is downloaded to the cache and handed to an installed viewer app.
 */
public class PreviewFileActivity extends BaseActivity {
    private TextView mTvInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_preview_file_download;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.preview_file_title);
        mTvInfo = findViewById(R.id.preview_file_tv_info);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty url shows a toast and closes the screen before any download starts.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(R.string.info_error);
            finish();
            return;
        }
        // The last path segment names both the text shown and the cache file, so two URLs ending
        // in the same name use the same cache file.
        String fileName = Uri.parse(url).getLastPathSegment();
        mTvInfo.setText(getString(R.string.preview_file_downloading, fileName));
        String savePath = DiskUtils.getDiskCacheFile(this, fileName);
        FileDownloadUtil.getInstance().startDownLoadFileSingle(url, savePath, new FileDownloadUtil.SimpleDownloadListener() {
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                super.taskEnd(task, cause, realCause);
                // The download can end after the user has left; the views of a destroyed activity
                // are not touched.
                if (isDestroyed()) {
                    return;
                }
                if (cause == EndCause.COMPLETED) {
                    FileUtil.openFile(PreviewFileActivity.this, savePath, fileName);
                    // Closing after the hand-off means going back returns to the caller instead of
                    // this download page.
                    finish();
                } else {
                    mTvInfo.setText(R.string.preview_file_download_fail);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
    }
}
