/*
 * Backs a local-file picker activity. refreshData loads the file list for the activity's data type
 * on an IO thread and hands it to the activity on the main thread. itemClick keeps a single
 * checked entry, and clickPreview or clickNext act on that entry. PDFs are opened or returned
 * directly, while other files go through the inherited uploadMultiFile, and the result arrives in
 * the convertSuccess override. The isPreview flag, set before each upload, tells convertSuccess
 * whether to open the result for viewing, and itemClick redraws from the list stored by
 * refreshData.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.dialog.ConvertPdfLoadingDialog;
import com.sellevo.signedblock.fragment.BaseSelectFileActivity;
import com.sellevo.signedblock.model.FileModel;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地文件界面，ViewHolder层
 */
public class SelectFileActivityViewHolder extends BaseConvertFileViewModel {
    private static final String TAG = "SelectFileFragmentViewHolder";

    private BaseSelectFileActivity mActivity;
    private List<SelectFileBean> mDatas;
    /**
     * The entry currently checked; it is null until itemClick runs, and both click handlers stop
     * with a toast while it is null.
     */
    private SelectFileBean mSelectedFileBean;
    /**
     * Set by onDestroy so that a file list arriving after teardown is dropped instead of being
     * pushed to the activity.
     */
    private boolean isDestroy;
    private boolean isPreview;//选中Item之后点击操作按钮，是否为预览

    private FileModel mFileModel = new FileModel();//Model层，获取文件集合

    public SelectFileActivityViewHolder(Activity activity) {
        super(activity);
        mActivity = (BaseSelectFileActivity) activity;
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        Observable
                .create((ObservableOnSubscribe<List<SelectFileBean>>) emitter -> {
                    // Runs on the IO scheduler; the second argument is fixed at 0 here, while the
                    // fragment variant passes its own scan-all setting.
                    List<SelectFileBean> files = mFileModel.getFiles(mActivity.getDataType(), 0);
                    Logger.d(TAG, "获取到的数据集大小为：" + files.size());
                    emitter.onNext(files);
                    emitter.onComplete();

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SelectFileBean>>() {
                    @Override
                    public void accept(List<SelectFileBean> data) {
                        if (isDestroy) return;
                        // Kept so itemClick can redraw the full list after changing the check
                        // flags.
                        mDatas = data;
                        mActivity.refreshData(data);
                    }
                });
    }


    public void onDestroy() {
        isDestroy = true;
    }

    // 预览
    public void clickPreview() {
        if (mSelectedFileBean == null) {
            ToastUtils.showShort(R.string.please_select_contract);
        } else if (mSelectedFileBean.size > 20 * 1024 * 1024) {
            ToastUtils.showShort(R.string.max_file_size_info);
        } else if (mSelectedFileBean.filePath.endsWith(".pdf")) {
            String fileNameNoExtension = FileUtils.getFileNameNoExtension(mSelectedFileBean.fileName);
            YqlIntentUtils.startBrowsePdfActivity(mActivity,
                    mSelectedFileBean.filePath, mSelectedFileBean.fileName, fileNameNoExtension);

        } else {
            // Must be set before the upload so that convertSuccess opens the converted result in
            // the viewer.
            isPreview = true;

            File file = new File(mSelectedFileBean.filePath);

            ConvertPdfLoadingDialog convertPdfLoadingDialog = new ConvertPdfLoadingDialog(mActivity);
            convertPdfLoadingDialog.showDialog();

            ArrayList<String> filePath = new ArrayList<>();
            filePath.add(mSelectedFileBean.filePath);

            uploadMultiFile(file.getName(), convertPdfLoadingDialog, filePath, false, 0, mActivity);
        }
    }

    //下一步
    public void clickNext(int requestCode) {
        if (mSelectedFileBean == null) {
            ToastUtils.showShort(R.string.please_select_contract);
        } else if (mSelectedFileBean.size > 20 * 1024 * 1024) {
            ToastUtils.showShort(R.string.max_file_size_info);
        } else if (!mSelectedFileBean.filePath.endsWith(".pdf")) {
            ToastUtils.showShort(mActivity.getString(R.string.please_choose_pdf_fileformat));
        } else {
            isPreview = false;

            File file = new File(mSelectedFileBean.filePath);

            ConvertPdfLoadingDialog convertPdfLoadingDialog = new ConvertPdfLoadingDialog(mActivity);
            convertPdfLoadingDialog.showDialog();

            ArrayList<String> filePath = new ArrayList<>();
            filePath.add(mSelectedFileBean.filePath);
            // With request code 18 the chosen path is returned under the "filePath" extra with
            // result code 22 and the activity closes, so no upload is made.
            if (requestCode == 18) {
                Intent it = new Intent();
                it.putExtra("filePath",filePath.get(0));
                mActivity.setResult(22, it);
                mActivity.finish();

                Logger.d(" mActivity.finish() ","file.getName():"+file.getName());
                Logger.d(" mActivity.finish() ","file path:"+filePath.get(0));
            }else{
                // For other request codes the PDF is uploaded; since isPreview is false,
                // convertSuccess will not open a viewer for it.
                uploadMultiFile(file.getName(), convertPdfLoadingDialog, filePath, false, 0, mActivity);

            }


        }
    }

    //item点击
    public void itemClick(SelectFileBean selectFileBean, int position) {

        //取消上一次的选中
        if (mSelectedFileBean != null) {
            // Clearing the old entry first keeps at most one item flagged as checked in mDatas.
            mSelectedFileBean.isCheck = false;
        }
        //重新选择
        mSelectedFileBean = selectFileBean;
        mSelectedFileBean.isCheck = true;
        // Re-renders the stored list so the changed isCheck flags show, then enables the next
        // button and reveals the operation buttons.
        mActivity.refreshData(mDatas);
        mActivity.setNextEnable(true);
        mActivity.showOperateBtn();
    }


    @Override
    protected void convertSuccess(final UploadFileBean uploadFileBean, String downOutPutPath) {

        // downOutPutPath is the local file handed in with the upload result; if that file is
        // missing, a download-error toast is shown.
        File file = new File(downOutPutPath);

        if (!file.exists()) {
            ToastUtils.showShort(R.string.download_pdf_file_error);
        } else {

            String fileName = uploadFileBean.getFileName();
            String tmpFileNameNoExtension = FileUtils.getFileNameNoExtension(uploadFileBean.getFileName());

            // Only a preview opens the result here; after an upload started by clickNext, this
            // method does nothing further.
            if (isPreview) {
                YqlIntentUtils.startBrowsePdfActivity(mActivity, downOutPutPath, fileName, tmpFileNameNoExtension);
            }
        }
    }//convertSuccess 结束

}
