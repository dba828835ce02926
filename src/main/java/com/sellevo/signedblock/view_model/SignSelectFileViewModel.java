/*
 * Reads the launch extras into the activity's SignSelectFileViewData, then takes a chosen file
 * path and either returns it to the caller, opens sign setting for a PDF, or uploads it through
 * the inherited uploadMultiFile for conversion. The convertSuccess override receives the upload
 * result and, depending on jumpPage, signingOrder and upload_type, opens the PDF from its URL, the
 * sign-setting screen, or a file or photo definition screen. init must run before selectedFile,
 * because both selectedFile and convertSuccess rely on the jumpPage field and the view data it
 * fills.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SignSelectFileActivity;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.dialog.ConvertPdfLoadingDialog;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlIntentUtilsNew;
import com.sellevo.signedblock.view_data.SignSelectFileViewData;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择文件界面ViewModel层
 */
public class SignSelectFileViewModel extends BaseConvertFileViewModel {
    public String TAG = "SignSelectFileViewModel";
    private SignSelectFileActivity mActivity;
    private String upload_type;
    /**
     * Copied from the "jumpPage" extra in init, defaulting to 0; 49 returns the file to the
     * caller, and 0 leads towards sign setting.
     */
    private int jumpPage;
    private int type;

    public SignSelectFileViewModel(SignSelectFileActivity activity) {
        super(activity);
        mActivity = activity;
    }

    public void init() {
        Intent it = mActivity.getIntent();
        SignSelectFileViewData viewData = mActivity.getViewData();
        SignMainBean signMainBean = it.getParcelableExtra("SignMainBean");
        // Missing int extras default to 0, so a launch without them leaves signingOrder and
        // jumpPage at 0.
        int signingOrder = it.getIntExtra("signingOrder", 0);
        jumpPage = it.getIntExtra("jumpPage", 0);
        type = it.getIntExtra("type", 0);
        String folderId = it.getStringExtra("folderId");//所在文件夹id

        viewData.jumpPage = jumpPage;
        viewData.folderId = folderId;
        upload_type = it.getStringExtra("upload_type");//上传类型
        viewData.upload_type=upload_type;

        viewData.mSignMainBean = signMainBean;
        viewData.signingOrder = signingOrder;

        // Called last so that the views are drawn from the fully populated view data.
        mActivity.refreshAllView();
    }


    //选择文件
    public void selectedFile(String filePath) {
        // Empty or null paths are ignored silently, while a missing file or one over 20 * 1024 *
        // 1024 = 20,971,520 bytes gets a toast.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtils.showShort(R.string.file_does_not_exist);
            return;
        }

        if (file.length() > 20 * 1024 * 1024) {
            ToastUtils.showShort(R.string.max_file_size_info);
            return;
        }
        //如果是其他模块之后需要选择文件的话
        if (jumpPage == 49) {
            // Jump page 49 hands back the path and file name with RESULT_OK (-1) for any file type
            // and closes, so no conversion takes place.
            Intent it = new Intent();
            it.putExtra("filePath", filePath);
            it.putExtra("fileName", file.getName());
            mActivity.setResult(-1, it);
            mActivity.finish();
        } else {
            //如果是pdf就跳往设置盖章属性界面
            if (filePath.endsWith(".pdf") && jumpPage == 0) {

                SignSelectFileViewData viewData = mActivity.getViewData();

                // With signingOrder 4 even a PDF is uploaded, with a loading dialog, so that
                // convertSuccess can open it from the server URL; other orders go straight to sign
                // setting with a null id.
                if (viewData.signingOrder == 4) {
                    ConvertPdfLoadingDialog convertPdfLoadingDialog = new ConvertPdfLoadingDialog(mActivity);
                    convertPdfLoadingDialog.showDialog();
                    ArrayList<String> filePath2 = new ArrayList<>();
                    filePath2.add(filePath);
                    uploadMultiFile(file.getName(), convertPdfLoadingDialog, filePath2, false, 0, mActivity);

                } else {
                    YqlIntentUtils.startSignSetting(mActivity,
                            viewData.mSignMainBean, file.getAbsolutePath(), file.getName(),
                            FileUtils.getFileNameNoExtension(file.getName()), null, viewData.signingOrder);

                }

            } else {

                // Everything else is uploaded: non-PDF files on any page other than 49, and PDFs
                // whenever jumpPage is not 0.
                ConvertPdfLoadingDialog convertPdfLoadingDialog = new ConvertPdfLoadingDialog(mActivity);
                convertPdfLoadingDialog.showDialog();

                ArrayList<String> filePath2 = new ArrayList<>();
                filePath2.add(filePath);
                Logger.d(TAG, "file.getName()" + file.getName());
                uploadMultiFile(file.getName(), convertPdfLoadingDialog, filePath2, false, 0, mActivity);
            }
        }
    }

    @Override
    protected void convertSuccess(UploadFileBean uploadFileBean, String downOutPutPath) {


        File file = new File(downOutPutPath);

        Logger.d(TAG, "convertSuccess  jumpPage" + jumpPage);

        if (!file.exists()) {
            ToastUtils.showShort(R.string.download_pdf_file_error);
        } else {

            SignSelectFileViewData viewData = mActivity.getViewData();
            // Sign setting is reached only when jumpPage is 0 and no upload type was given; a
            // non-empty upload type takes the else branch even on page 0.
            if (jumpPage == 0 && CommonUtils.isEmpty(viewData.upload_type)) {//设置盖章属性
                String fileName = "";

                if (!CommonUtils.isEmpty(uploadFileBean.getFileName())) {
                    fileName = uploadFileBean.getFileName();
                }

                String fileNameNoExtensionPDF;
                //如果是pdf文件，将文件后缀.pdf去掉
                if (!CommonUtils.isEmpty(fileName) && fileName.contains(".pdf")) {
                    // The name is cut at its first dot, so "lease.pdf" gives "lease"; names
                    // without ".pdf" are trimmed by FileUtils instead.
                    fileNameNoExtensionPDF = fileName.substring(0, fileName.indexOf("."));
                } else {
                    fileNameNoExtensionPDF = FileUtils.getFileNameNoExtension(uploadFileBean.getFileName());
                }

                // signingOrder 4 opens the uploaded PDF through its complete URL and server id
                // instead of the local copy.
                if (viewData.signingOrder == 4) {

                    YqlIntentUtilsNew.intentDownloadAndOpenPdf(mActivity, uploadFileBean.getCompleteUrl(),
                            uploadFileBean.getFileName(),uploadFileBean.getId(),"","");
                } else {

                    YqlIntentUtils.startSignSetting(mActivity,
                            viewData.mSignMainBean, file.getAbsolutePath(), uploadFileBean.getFileName(),
                            fileNameNoExtensionPDF, uploadFileBean.getId(), viewData.signingOrder);
                }
            } else {

                //合同类型不做处理
                if (CommonUtils.isEmpty(viewData.upload_type) || !viewData.upload_type.equals("contract")) {
                    if (!CommonUtils.isEmpty(viewData.upload_type) && viewData.upload_type.equals("file")) {//文件
                        YqlIntentUtils.startDefinitionFile(mActivity,
                                viewData.mSignMainBean, downOutPutPath,
                                uploadFileBean.getFileName(),
                                FileUtils.getFileNameNoExtension(uploadFileBean.getFileName()),
                                uploadFileBean.getId(),
                                uploadFileBean.getCompleteUrl());
                    } else {//照片
                        YqlIntentUtils.startDefinitionPhoto(mActivity,
                                viewData.mSignMainBean, downOutPutPath,
                                FileUtils.getFileNameNoExtension(uploadFileBean.getFileName()),
                                uploadFileBean.getId(),
                                uploadFileBean.getCompleteUrl());
                    }
                }

            }
        }

    }


}
