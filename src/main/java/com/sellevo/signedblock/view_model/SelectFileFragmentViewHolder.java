/*
 * Drives a local-file picker fragment. refreshData shows a wait dialog, loads files on an IO
 * thread for the fragment's data type and scan-all setting, then on the main thread stores the
 * list, hands it to the fragment and dismisses the dialog. itemClick keeps at most one checked
 * entry, which clickPreview and clickNext then act on. PDFs are opened, returned or sent to the
 * sign-setting screen directly, while other files go through the inherited uploadMultiFile and
 * come back through the convertSuccess override. The public isPreview flag, set before each
 * upload, makes convertSuccess either open a viewer or route by jump page and upload type when the
 * host is SignSelectFileActivity.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SignSelectFileActivity;
import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.dialog.ConvertPdfLoadingDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.fragment.BaseSelectFileFragment;
import com.sellevo.signedblock.model.FileModel;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlIntentUtilsNew;
import com.sellevo.signedblock.view_data.SignSelectFileViewData;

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
public class SelectFileFragmentViewHolder extends BaseConvertFileViewModel {
    private static final String TAG = "SelectFileFragmentViewHolder";

    private List<SelectFileBean> mDatas;
    /**
     * Null until the first itemClick; both click handlers stop with a toast while it is null.
     */
    private SelectFileBean mSelectedFileBean;
    /**
     * Set by onDestroy; a list that arrives afterwards is dropped, so the fragment is not updated
     * after teardown.
     */
    private boolean isDestroy;

    private FileModel mFileModel = new FileModel();

    private BaseSelectFileFragment mFragment;

    public SelectFileFragmentViewHolder(BaseSelectFileFragment fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
    }

    /**
     * 刷新数据
     */
    public void refreshData() {

        // The dialog is posted to the UI thread and is skipped when the host activity is null or
        // already destroyed, so no dialog is opened on a dead window.
        ThreadUtils.runOnUiThread(() -> {
            if (mActivity != null && !mActivity.isDestroyed()) {
                showWaitDialog();
            }
        });

        Observable
                .create((ObservableOnSubscribe<List<SelectFileBean>>) emitter -> {
                    // Runs on the IO scheduler; unlike the activity variant, getIsScanAllFiles is
                    // forwarded as the second argument of getFiles.
                    List<SelectFileBean> files = mFileModel.getFiles(mFragment.getDataType(), mFragment.getIsScanAllFiles());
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
                        mDatas = data;
                        mFragment.refreshData(data);
                        // The wait dialog is dismissed here, after the fragment has received the
                        // new list.
                        dismissWaitDialog();
                    }
                });
    }

   /**
    * Holds the dialog opened by refreshData so that dismissWaitDialog closes that same instance;
    * it is reset to null once dismissed.
    */
   WaitDialog  waitDialog = null;
    private void showWaitDialog(){
        waitDialog = new WaitDialog(mActivity, mActivity.getString(R.string.loading_wait));
        if(waitDialog != null){
            waitDialog.showDialog();
        }
    }

    private void dismissWaitDialog(){
        // The null check makes a second dismissal, or a dismissal without a prior show, do
        // nothing.
        if(waitDialog != null){
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    public void onDestroy() {
        isDestroy = true;
    }


    // 预览
    public void clickPreview() {
        if (mSelectedFileBean == null) {
            ToastUtils.showShort(R.string.please_select_contract);
        } else if (mSelectedFileBean.size > 20 * 1024 * 1024) {
            // The cap is 20 * 1024 * 1024 = 20,971,520 bytes; larger files get a toast and are
            // neither opened nor uploaded.
            ToastUtils.showShort(R.string.max_file_size_info);
        } else {
            Logger.d("clickPreview", "mSelectedFileBean.filePath:" + mSelectedFileBean.filePath);

            if (mSelectedFileBean.filePath.endsWith(".pdf")) {
                String fileNameNoExtension = FileUtils.getFileNameNoExtension(mSelectedFileBean.fileName);
                YqlIntentUtils.startBrowsePdfActivity(mFragment.getActivity(),
                        mSelectedFileBean.filePath, mSelectedFileBean.fileName, fileNameNoExtension);
            } else {
                // Non-PDF files must be converted first; setting the flag makes convertSuccess
                // open the converted PDF in the viewer instead of routing onward.
                isPreview = true;
                File file = new File(mSelectedFileBean.filePath);

                ConvertPdfLoadingDialog convertPdfLoadingDialog = new ConvertPdfLoadingDialog(mActivity);
                convertPdfLoadingDialog.showDialog();

                ArrayList<String> filePath = new ArrayList<>();
                filePath.add(mSelectedFileBean.filePath);

                uploadMultiFile(file.getName(), convertPdfLoadingDialog, filePath, false, 0, mActivity);
            }

        }
    }

    /**
     * Written before each upload and read in convertSuccess to choose between the viewer and
     * onward navigation.
     */
    public boolean isPreview;

    //下一步，设置盖章属性
    public void clickNext() {
        if (mSelectedFileBean == null) {
            ToastUtils.showShort(R.string.please_select_contract);
        } else if (mSelectedFileBean.size > 20 * 1024 * 1024) {
            ToastUtils.showShort(R.string.max_file_size_info);
        } else {
            Logger.d(TAG, "clickNext===mSelectedFileBean.filePath:" + mSelectedFileBean.filePath);
            Logger.d(TAG, "clickNext===mFragment.getJumpPage()" + mFragment.getJumpPage());

            //文件序号类型=pdf文件
            if (mSelectedFileBean.filePath.endsWith(".pdf")) {
                //只处理从SignSelectFileActivity进入的情况
                if (mActivity instanceof SignSelectFileActivity) {
                    // The PDF path acts only when the host is SignSelectFileActivity, whose view
                    // data supplies the sign bean and signingOrder; under any other host, a PDF
                    // selection does nothing here.
                    SignSelectFileViewData viewData = ((SignSelectFileActivity) mActivity).getViewData();
                    String fileName = new File(mSelectedFileBean.filePath).getName();
                    Intent it;

                    if (mFragment.getJumpPage() == 0) {//设置盖章属性
                        // With signingOrder 4 the PDF is uploaded without a loading dialog (null
                        // is passed), and convertSuccess later opens it from its returned URL; any
                        // other order goes straight to sign setting with a null id.
                        if (viewData.signingOrder == 4) {
                            isPreview = false;
                            ArrayList<String> filePath = new ArrayList<>();
                            filePath.add(mSelectedFileBean.filePath);
                            uploadMultiFile(new File(mSelectedFileBean.filePath).getName(), null, filePath, false, 0, mActivity);
                        } else {
                            YqlIntentUtils.startSignSetting(mActivity, viewData.mSignMainBean, mSelectedFileBean.filePath, fileName,
                                    FileUtils.getFileNameNoExtension(fileName),
                                    null, viewData.signingOrder);
                        }

                    } else if (mFragment.getJumpPage() == 49) {
                        //返回文件路径
                        it = new Intent();
                        // Jump page 49 returns the local path and display name to the caller with
                        // RESULT_OK (-1) and closes the host, without uploading.
                        it.putExtra("filePath", mSelectedFileBean.filePath);
                        it.putExtra("fileName", mSelectedFileBean.fileName);
                        mActivity.setResult(-1, it);
                        mActivity.finish();
                    }


                }
            }
            //文件序号类型=word文件
            else if (mFragment.getJumpPage() == 49) {
                // On jump page 49 a non-PDF file is returned only if it is a Word file; both
                // suffixes are checked because ".doc" alone does not match "x.docx". Any other
                // type does nothing on this page.
                if((mSelectedFileBean.filePath.endsWith(".docx") || (mSelectedFileBean.filePath.endsWith(".doc")))){
                    //返回文件路径
                    Intent it = new Intent();
                    it.putExtra("filePath", mSelectedFileBean.filePath);
                    it.putExtra("fileName", mSelectedFileBean.fileName);
                    mActivity.setResult(-1, it);
                    mActivity.finish();
                }

            }


            //文件序号类型=其他格式文件，需要上传服务器转换pdf！
            else {
                // Reached for non-PDF files on any jump page other than 49; the file is uploaded
                // for conversion with a loading dialog, and isPreview false routes the result
                // onward.
                isPreview = false;
                File file = new File(mSelectedFileBean.filePath);
                ConvertPdfLoadingDialog convertPdfLoadingDialog = new ConvertPdfLoadingDialog(mActivity);
                convertPdfLoadingDialog.showDialog();

                ArrayList<String> filePath = new ArrayList<>();
                filePath.add(mSelectedFileBean.filePath);

                uploadMultiFile(file.getName(), convertPdfLoadingDialog, filePath, false, 0, mActivity);
            }
        }
    }

    //item点击
    public void itemClick(SelectFileBean selectFileBean, int position) {

        //取消上一次的选中
        if (mSelectedFileBean != null) {
            // Unchecking the previous entry keeps at most one item flagged in mDatas.
            mSelectedFileBean.isCheck = false;
        }
        //重新选择
        mSelectedFileBean = selectFileBean;
        mSelectedFileBean.isCheck = true;
        // Redraws the list stored by refreshData so the flag change is visible, which means the
        // list must already have been loaded.
        mFragment.refreshData(mDatas);
        mFragment.setNextEnable(true);
        mFragment.showOperateBtn();
    }


    @Override
    protected void convertSuccess(final UploadFileBean uploadFileBean, String downOutPutPath) {

        File file = new File(downOutPutPath);

        // downOutPutPath is the local converted file; when it is missing, only an error toast is
        // shown.
        if (!file.exists()) {
            ToastUtils.showShort(R.string.download_pdf_file_error);
        } else {

            String fileName = uploadFileBean.getFileName();
            // The server id travels with the local path so that the next screens can refer to the
            // uploaded file.
            String id = uploadFileBean.getId();
            String tmpFileNameNoExtension = FileUtils.getFileNameNoExtension(uploadFileBean.getFileName());

            if (isPreview) {//如果是预览
                YqlIntentUtils.startBrowsePdfActivity(mActivity, downOutPutPath, fileName, tmpFileNameNoExtension);
            } else {


                //根据上传类型跳转
                if (mActivity instanceof SignSelectFileActivity) {

                    SignSelectFileViewData viewData = ((SignSelectFileActivity) mActivity).getViewData();

                    // When the jump page is not 0, the fragment's upload type picks the screen:
                    // "contract", "file" or "photo". Any other value, or an empty one, leads to no
                    // navigation.
                    String upload_type = mFragment.getUploadType();

                    // Jump page 0 mirrors clickNext. With signingOrder 4 the PDF is downloaded and
                    // opened from its complete URL; any other order opens sign setting with the
                    // local path and the server id.
                    if (mFragment.getJumpPage() == 0) {//设置盖章属性
                        if (viewData.signingOrder == 4) {
                            YqlIntentUtilsNew.intentDownloadAndOpenPdf(mActivity, uploadFileBean.getCompleteUrl(),
                                    uploadFileBean.getFileName(),uploadFileBean.getId(),"","");
                        } else {
                            YqlIntentUtils.startSignSetting(mActivity, viewData.mSignMainBean, downOutPutPath, fileName,
                                    tmpFileNameNoExtension,
                                    id, viewData.signingOrder);
                        }

                    } else if (!CommonUtils.isEmpty(upload_type) && upload_type.equals("contract")) {//合同
                        YqlIntentUtils.startContractDefinitionFile(mActivity, viewData.mSignMainBean, downOutPutPath, fileName,
                                tmpFileNameNoExtension,
                                id, uploadFileBean.getCompleteUrl());
                    } else if (!CommonUtils.isEmpty(upload_type) && upload_type.equals("file")) {//文件
                        YqlIntentUtils.startDefinitionFile(mActivity, viewData.mSignMainBean, downOutPutPath, fileName,
                                tmpFileNameNoExtension,
                                id, uploadFileBean.getCompleteUrl());
                    } else if (!CommonUtils.isEmpty(upload_type) && upload_type.equals("photo")) {
                        YqlIntentUtils.startDefinitionPhoto(mActivity, viewData.mSignMainBean, downOutPutPath,
                                tmpFileNameNoExtension,
                                id, uploadFileBean.getCompleteUrl());
                    }
                }//if (mActivity instanceof SignSelectFileActivity) 结束
            }
        }
    }//convertSuccess 结束

}
