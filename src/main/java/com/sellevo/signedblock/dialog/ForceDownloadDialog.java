/*
 * Shows a non-cancelable dialog that downloads an APK for a newer version and launches its
 * install. The first showDialog call builds the views and the Dialog in init, and init starts the
 * download in upgrade right away. The anonymous download listener moves the progress bar as bytes
 * arrive. On completion it stores the file in mApkFile, starts the install and reveals the install
 * button. onClick then reinstalls from mApkFile while that file still exists, or hides the button
 * and downloads again.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.VersionBean;
import com.sellevo.signedblock.manager.DiskCacheManager;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.NumberProgressBar;

import java.io.File;

public class ForceDownloadDialog implements View.OnClickListener {

    private VersionBean mVersionBean;
    private Context mContext;
    private Dialog mDialog;
    private NumberProgressBar mProgressBar;
    private TextView mTvInstall;
    /**
     * Set only when a download completes and null until then; onClick treats null as nothing to
     * install yet.
     */
    private File mApkFile;

    public ForceDownloadDialog(Context context, VersionBean versionBean) {
        mContext = context;
        mVersionBean = versionBean;
    }

    /**
     * init runs only on the first call, so showing the dialog again reuses the views and does not
     * start a second download.
     */
    public void showDialog() {
        if (mDialog == null) {
            init();
        }
        mDialog.show();
    }

    private void init() {
        View info = LayoutInflater.from(mContext).inflate(R.layout.dialog_force_download, null);
        mProgressBar = info.findViewById(R.id.dialog_force_download_pb);
        mTvInstall = info.findViewById(R.id.dialog_force_download_tv_install);
        // The version line joins the running app's version name and the server's version, with one
        // space between them.
        String currentVersion = "当前版本:" + YqlUtils.getVersionName();

        TextView tvNew = info.findViewById(R.id.dialog_upgrade_tv_version);
        String newVersion = "更新版本:" + mVersionBean.getAppVersion();
        String versions = currentVersion + " " + newVersion;
        ViewUtils.setText(tvNew, versions);

        mTvInstall.setOnClickListener(this);

        initDialog(info);
        // Started only after the progress bar and install button exist, because the download
        // listener writes to both.
        upgrade();
    }

    private void initDialog(View view) {
        mDialog = new Dialog(mContext);
        // The window background is made transparent, and the title feature is requested before
        // setContentView, which Android requires.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        // Width is fixed at 311 dp converted to pixels; the height stays at the window's default.
        attributes.width = DensityUtils.dip2px(mContext, 311);
        mDialog.getWindow().setAttributes(attributes);
        mDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
        // Not cancelable, so the back key cannot close it; only dismiss() does.
        mDialog.setCancelable(false);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_force_download_tv_install:
                // A completed file still on disk is installed again without downloading. Otherwise
                // the button hides and stays hidden until a new download completes and shows it.
                if (mApkFile != null && mApkFile.exists()) {
                    YqlIntentUtils.installApk(mContext, mApkFile);
                } else {
                    view.setVisibility(View.GONE);
                    upgrade();
                }
                break;

            default:
        }
    }

    private void upgrade() {
        // The cache manager supplies the target path for the download URL with an .apk suffix, and
        // the same path later becomes mApkFile.
        String diskPath = DiskCacheManager.getInstance().getDiskPath(mVersionBean.getDownloadUrl(),
                ".apk");
        Logger.d("upgrade()======", "diskPath ==============" + diskPath);
        FileDownloadUtil.getInstance().startDownLoadFileSingle(mVersionBean.getDownloadUrl(),
                diskPath, 1, new FileDownloadUtil.SimpleDownloadListener() {

                    // A running byte count and the length reported at fetch start, used for the
                    // bar. Each upgrade call creates a new listener, so both start from zero.
                    private long mProgressLength;
                    private long mContentLength;

                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause) {
                        super.taskEnd(task, cause, realCause);
                        switch (cause) {
                            case COMPLETED:
                                // Sets the bar to 100 whatever the last computed value was. It
                                // then launches the installer, asks the cache manager to flush the
                                // entry for this URL and path, and shows the install button so the
                                // install can be launched again.
                                mApkFile = new File(diskPath);
                                mProgressBar.setProgress(100);
                                YqlIntentUtils.installApk(mContext, mApkFile);
                                DiskCacheManager.getInstance().flushFile(mVersionBean.getDownloadUrl(), diskPath, diskPath);
                                mTvInstall.setVisibility(View.VISIBLE);
                                break;
                            default:
                                // Every other end cause only shows a toast; mApkFile and the
                                // button are left as they were.
                                ToastUtils.showShort(R.string.download_file_error);
                                break;
                        }
                    }

                    @Override
                    public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {
                        mContentLength = contentLength;
                        BreakpointInfo currentInfo = StatusUtil.getCurrentInfo(task);
                        if (currentInfo != null) {
                            BlockInfo block = currentInfo.getBlock(blockIndex);
                            if (block != null) {
                                // Adds this block's start offset from the stored breakpoint info
                                // to the byte count before any increments arrive; with no stored
                                // info or block nothing is added.
                                mProgressLength += block.getStartOffset();
                            }
                        }
                    }

                    @Override
                    public void fetchProgress(DownloadTask task, int blockIndex, long increaseLength) {
                        super.fetchProgress(task, blockIndex, increaseLength);
                        mProgressLength += increaseLength;
                        // Bytes are still counted before a non-zero length is known, but the bar
                        // is only updated afterwards, which avoids dividing by zero.
                        if (mContentLength == 0) {
                            return;
                        }
                        // Example: 50,000 bytes counted against a 200,000-byte length gives 0.25,
                        // which the bar shows as 25.
                        float progress = mProgressLength * 1.0F / mContentLength;
                        mProgressBar.setProgress((int) (progress * 100));
                    }
                });
    }
}
