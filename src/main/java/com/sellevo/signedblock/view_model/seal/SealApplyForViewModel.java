/*
 * Drives the seal-application screen: it takes in the launch arguments, uploads photos, generates
 * an approval PDF and opens it in a review screen. init copies the Intent extras into the view
 * data. uploadMultiFile appends each returned file id to photoFileIdsList, which submitData later
 * sends to generateApprovalPdf together with the take-out details. On success,
 * intentDownloadAndOpenPdf uses a cached copy of the PDF or downloads it, then
 * startBrowsePdfActivity launches SealApplyForActivity2 with the file path and the full
 * application state. Request bodies are built on the single-thread pool, and the Rx calls are
 * subscribed on the UI thread after checking that the screen still exists.
 */
package com.sellevo.signedblock.view_model.seal;

import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SealApplyForActivity;
import com.sellevo.signedblock.activity.seal.SealApplyForActivity2;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.body.GenerateApprovalPdfBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;
import com.sellevo.signedblock.view_data.seal.SealApplyForViewData;

import com.sellevo.signedblock.base.BaseResponse;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 印章申请的 业务逻辑处理类
 */
public class SealApplyForViewModel {
    private static final String TAG = "SealApplyForViewModel";
    SealApplyForActivity mActivity;

    public SealApplyForViewModel(SealApplyForActivity activity) {
        mActivity = activity;
    }

    public void init() {
        SealApplyForViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        String sealName = intent.getStringExtra("sealName");
        String contractName = intent.getStringExtra("contractName");
        String esealId = intent.getStringExtra("esealId");
        // Every int extra here (sealType, userType, folderId, mOrder, approvalFlowCount) falls
        // back to 0 when absent, while missing strings and lists stay null.
        int sealType = intent.getIntExtra("sealType", 0);
        String companyId = intent.getStringExtra("companyId");
        int userType = intent.getIntExtra("userType", 0);
        String contractExpirationDate = intent.getStringExtra("contractExpirationDate");
        String content = intent.getStringExtra("content");
        int folderId = intent.getIntExtra("folderId", 0);
        String contractOverdueTime = intent.getStringExtra("contractOverdueTime");
        String serverPdfFileId = intent.getStringExtra("serverPdfFileId");
        viewData.serverPdfFileId = serverPdfFileId;
        viewData.contractOverdueTime = contractOverdueTime;
        ArrayList<String> subjectTermList = intent.getStringArrayListExtra("subjectTermList");
        viewData.subjectTermList = subjectTermList;
        viewData.folderId = folderId;
        // The caller passes the sign order under the key mOrder. It is kept as signOrder and
        // written back under mOrder when the review screen is started.
        int signOrder = intent.getIntExtra("mOrder", 0);
        int approvalFlowCount = intent.getIntExtra("approvalFlowCount", 0);
        viewData.sealName = sealName;
        viewData.contractName = contractName;
        viewData.esealId = esealId;
        viewData.sealType = sealType;
        viewData.companyId = companyId;
        viewData.userType = userType;
        viewData.contractExpirationDate = contractExpirationDate;
        viewData.content = content;
        viewData.folderId = folderId;
        viewData.signOrder = signOrder;
        viewData.approvalFlowCount = approvalFlowCount;
        // signList is read as a Parcelable list and later passed unchanged to the review screen.
        viewData.signList = intent.getParcelableArrayListExtra("signList");
        mActivity.refreshAllView();
    }

    /**
     * Only the ids already in photoFileIdsList at this moment go into the body, so every upload
     * whose id is needed must have succeeded before this call.
     */
    public void submitData() {

        SealApplyForViewData viewData = mActivity.getViewData();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                    GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new GenerateApprovalPdfBody(
                            viewData.esealId,
                            viewData.takeWay,
                            viewData.applyReason,
                            viewData.photoFileIdsList,
                            viewData.takeoutStartTime,
                            viewData.takeoutBackTime,
                            viewData.takeoutAddress,
                            viewData.sealType));

                    ThreadUtils.runOnUiThread(() -> {
                        if (mActivity != null && !mActivity.isDestroyed()) {
                            RxManager.getMethod()
                                    .generateApprovalPdf(globalBody)
                                    .compose(RxUtil.schedulers(mActivity))
                                    .subscribe(new RxCallback<UploadFileBean>(mActivity) {

                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            setShowProgress(true);
                                        }

                                        @Override
                                        public void onSuccess(UploadFileBean uploadFileBean, String message) {
                                            // The generated PDF's url, name and id go to the
                                            // download step with an empty approvalTypeId and a
                                            // fixed approval-type label, and both are passed
                                            // straight into the review screen's Intent.
                                            intentDownloadAndOpenPdf(mActivity,
                                                    uploadFileBean.getUrl(),
                                                    uploadFileBean.getFileName(),
                                                    uploadFileBean.getId(),
                                                    "", "审核核对");
                                        }
                                    });
                        }
                    });

                }
        );

    }

    /**
     * Shows a wait dialog, then works out the cache path from the file name on the single-thread
     * pool. A file already on disk with non-zero length is opened at once. Otherwise the file is
     * downloaded to that path and opened only when the download ends with COMPLETED.
     */
    public static void intentDownloadAndOpenPdf(SealApplyForActivity activity, String fileUrl,
                                                String fileName, String fileId, String approvalTypeId,
                                                String approvalType) {
        WaitDialog finalShowDialog = new WaitDialog(activity);
        finalShowDialog.showDialog();
        ExecutorService executor = ThreadPoolManager.getInstance().getSingleThreadPool();
        executor.execute(() -> {
            String savePath = DiskUtils.getDiskCacheFile(activity, fileName);
            // The stored URL is converted through YqlUtils.getRealUrl, and only the converted form
            // is used for the download.
            String attFileUrl = YqlUtils.getRealUrl(fileUrl);
            File file = new File(savePath);
            Logger.d(TAG, "savePath ===========" + savePath);
            Logger.d(TAG, "下载pdf名：" + file.getName());
            // A zero-length file counts as missing, so an empty file at the cache path is
            // downloaded again instead of opened.
            if (FileUtils.isFileExists(file) && file.length() > 0) {
                //文件已经存在了,直接打开文件
                startBrowsePdfActivity(activity,
                        fileName,
                        fileId,
                        savePath,
                        approvalTypeId,
                        approvalType);
                finalShowDialog.dismiss();
                Logger.d(TAG, "下载pdf名111111");
            } else {
                FileDownloadUtil.getInstance().startDownLoadFileSingle(
                        attFileUrl, savePath, new FileDownloadUtil.SimpleDownloadListener() {

                            @Override
                            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                                super.taskEnd(task, cause, realCause);
                                // Only EndCause.COMPLETED leads to opening the PDF. Every other
                                // end cause shows the download-error toast and leaves the user on
                                // this screen.
                                switch (cause) {

                                    case COMPLETED:
                                        if (BaseApplication.DEBUG) {
                                            Log.d("ldw", "下载成功");
                                        }
                                        // The dismissal and the opening step are queued on the
                                        // same single-thread executor, so they run after any task
                                        // already waiting there.
                                        executor.execute(() -> {
                                            finalShowDialog.dismiss();
                                            startBrowsePdfActivity(activity,
                                                    fileName,
                                                    fileId,
                                                    savePath,
                                                    approvalTypeId,
                                                    approvalType);
                                        });
                                        break;
                                    default:
                                        if (BaseApplication.DEBUG) {
                                            Log.e("ldw", "下载文件失败：cause:" + cause, realCause);
                                        }
                                        ToastUtils.showShort(R.string.download_pdf_file_error);
                                        finalShowDialog.dismiss();
                                        break;
                                }
                                finalShowDialog.dismiss();

                            }

                        });
            }
        });

    }

    /**
     * Copies the application state from the view data into the Intent for SealApplyForActivity2,
     * using the same extra keys that init reads (for example mOrder for signOrder), plus the file
     * path and approval labels. userType is sent as 2 no matter what value this screen received.
     */
    private static void startBrowsePdfActivity(SealApplyForActivity activity, String filename, String fileId, String savePath, String approvalTypeId, String approvalType) {
        SealApplyForViewData viewData = activity.getViewData();
        //浏览pdf
        Intent intent = new Intent(activity, SealApplyForActivity2.class);
        intent.putExtra("file_path", savePath);
        intent.putExtra("fileName", filename);
        intent.putExtra("approvalTypeId", approvalTypeId);
        intent.putExtra("approvalType", approvalType);
        intent.putExtra("isShowBottomLayout", true);
        intent.putExtra("takeWay", viewData.takeWay);
        intent.putExtra("takeoutStartTime", viewData.takeoutStartTime);
        intent.putExtra("takeoutBackTime", viewData.takeoutBackTime);
        intent.putExtra("takeoutAddress", viewData.takeoutAddress);
        intent.putExtra("applyReason", viewData.applyReason);
        intent.putExtra("sealType", viewData.sealType);
        intent.putExtra("esealId", viewData.esealId);
        intent.putExtra("companyId", viewData.companyId);
        intent.putExtra("contractName", viewData.contractName);
        intent.putExtra("contractExpirationDate", viewData.contractExpirationDate);
        intent.putExtra("content", viewData.content);
        intent.putExtra("mOrder", viewData.signOrder);
        intent.putExtra("serverPdfFileId", viewData.serverPdfFileId);
        intent.putStringArrayListExtra("subjectTermList", viewData.subjectTermList);
        intent.putExtra("contractOverdueTime", viewData.contractOverdueTime);
        intent.putExtra("userType", 2);
        intent.putExtra("folderId", viewData.folderId);
        intent.putExtra("approvalFlowCount", viewData.approvalFlowCount);
        intent.putParcelableArrayListExtra("signList", viewData.signList);
        activity.startActivity(intent);
    }

    /**
     * Uploads the images at the given paths and records the returned file id in photoFileIdsList.
     * With isMultifile true, every path becomes a part in one multipart map sent through
     * uploadIdMultiPartFile. Otherwise only mDatas.get(0) is sent through uploadIdFile, so the
     * list must hold at least one path, and any further entries are ignored.
     */
    public void uploadMultiFile(List<String> mDatas, boolean isMultifile) {
        ThreadPoolManager poolManager = ThreadPoolManager.getInstance();
        ExecutorService executorService = poolManager.getSingleThreadPool();
        executorService.execute(() -> {
                    // The key and value entries come from a JSON of saveType "0". A fresh
                    // 16-character random string and the JSON go through AESOperator.encrypt to
                    // give the value. The same random string, SM2-encrypted with the fixed hex key
                    // bytes, gives the key.
                    Map<String, String> parmas = new HashMap<>();
                    parmas.put("saveType", "0");
                    Gson gson = new Gson();
                    String json = gson.toJson(parmas);
                    String randomString = RandomUtil.getRandom(16);
                    String encrypt = null;
                    // A failure in either encryption step is only printed. The matching entry
                    // (value or key) then stays null, and the upload still goes ahead.
                    try {
                        encrypt = AESOperator.getInstance().encrypt(randomString, json, "AES_KEY_16_CHARS");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String sm2Key = null;

                    try {
                        sm2Key = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), randomString.getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Map<String, String> key = new HashMap<>();
                    key.put("key", sm2Key);
                    key.put("value", encrypt);
                    Observable<BaseResponse<UploadFileBean>> observable = null;
                    if (isMultifile) {
                        Map<String, RequestBody> map = new LinkedHashMap<>();
                        for (int i = 0; i < mDatas.size(); i++) {
                            File file = new File(mDatas.get(i));
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data")
                                    , file);
                            // The key closes the quoted name and adds a filename attribute, so
                            // /x/a.jpg gives the key file"; filename="a.jpg. LinkedHashMap keeps
                            // the parts in path order. Two paths ending in the same file name give
                            // the same key, so the later file replaces the earlier one.
                            map.put("file\"; filename=\"" + file.getName(), requestBody);

                        }
                        observable = RxManager.getMethod().uploadIdMultiPartFile(key, map);
                    } else {
                        File file = new File(mDatas.get(0));
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data")
                                , file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                                file.getName(), requestBody);
                        observable = RxManager.getMethod().uploadIdFile(key, part);
                    }
                    // observable is copied into an effectively final local because the lambda
                    // below may capture only such locals.
                    Observable<BaseResponse<UploadFileBean>> finalObservable = observable;
                    ThreadUtils.runOnUiThread(() -> {
                        if (mActivity != null && !mActivity.isDestroyed()) {
                            finalObservable
                                    .compose(RxUtil.schedulers(mActivity))
                                    .subscribe(new RxCallback<UploadFileBean>(mActivity) {

                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            setShowProgress(true);
                                        }

                                        @Override
                                        public void onSuccess(UploadFileBean uploadFileBean, String message) {

                                            // Each successful response adds exactly one id. In
                                            // multi-file mode the whole batch returns one
                                            // UploadFileBean, so one id is appended for all files.
                                            // Ids accumulate across calls, since the list is not
                                            // cleared here.
                                            List<String> photoFileIds = new ArrayList<>();
                                            photoFileIds.add(uploadFileBean.getId());
                                            Logger.d(TAG,"photoFileIds======="+uploadFileBean.getId());
                                            mActivity.getViewData().photoFileIdsList.addAll(photoFileIds);
                                        }
                                    });
                        }
                    });

                }
        );

    }

}
