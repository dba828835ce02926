/*
 * Drives the physical-seal application screen by reading and writing the activity's view data.
 * init copies companyId from the launching intent. uploadMultiFile sends seal photos and appends
 * each returned file id to photoFileIdsList. submitData encrypts the form fields, including those
 * ids, into a request that generates an approval PDF, then downloads it to the disk cache (or
 * reuses a cached copy) and opens SealApplyForActivity2. Request bodies are built on the shared
 * single-thread pool, and the request is then subscribed on the UI thread only if the activity is
 * still alive. Photo ids only reach the PDF request if their upload has succeeded before
 * submitData's worker task reads the list.
 */
package com.sellevo.signedblock.view_model.physical_seal_apply_for;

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
import com.sellevo.signedblock.activity.physical_seal_apply_for.PhysicalSeaApplyForActivity;
import com.sellevo.signedblock.activity.seal.SealApplyForActivity2;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.body.GenerateApprovalPdfBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RequestUrl;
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
import com.sellevo.signedblock.view_data.physical_seal_apply_for.PhysicalSeaApplyForViewData;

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

public class PhysicalSeaApplyForViewModel {
    private final static String TAG = "PhysicalSeaApplyForViewModel";
    /**
     * Held for the lifetime of this object; every callback reads and writes this activity's view
     * data through it.
     */
    PhysicalSeaApplyForActivity mActivity;


    public PhysicalSeaApplyForViewModel(PhysicalSeaApplyForActivity activity) {
        mActivity = activity;
    }

    public void init() {
        // getStringExtra yields null when the launching intent has no "companyId" extra, and that
        // null is stored as is.
        String companyId = mActivity.getIntent().getStringExtra("companyId");
        mActivity.getViewData().companyId = companyId;
        mActivity.refreshAllView();
    }


    public void submitData() {
        PhysicalSeaApplyForViewData viewData = mActivity.getViewData();
        // The view data fields are read when this task runs on the pool thread, not at the moment
        // submitData is called.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new GenerateApprovalPdfBody(
                    viewData.esealId,
                    viewData.takeWay,
                    viewData.applyReason,
                    viewData.photoFileIdsList,
                    viewData.takeoutStartTime,
                    viewData.takeoutBackTime,
                    viewData.takeoutAddress,
                    viewData.sealType
            ));
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have been closed while the body was being encrypted; in that
                // case the request is dropped silently.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().generateApprovalPdf(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<UploadFileBean>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(UploadFileBean result, String msg) {
                                // The server's url, file name and id are passed on, with an empty
                                // approval type id and a fixed approval type label.
                                intentDownloadAndOpenPdf(mActivity, result.getUrl(), result.getFileName(), result.getId(), "", "审核核对");
                            }
                        });
            });
        });
    }

    /**
     * Shows a wait dialog, then on the pool thread resolves the real URL and a cache path named
     * after srcFileName. Because the cache is keyed only by that file name, any non-empty cached
     * file with the same name is opened without downloading; otherwise the file is downloaded
     * first.
     */
    public static void intentDownloadAndOpenPdf(PhysicalSeaApplyForActivity activity, String serverPdfUrl, String srcFileName, String serverPdfFileId, String approvalTypeId, String approvalType) {
        final WaitDialog finalShowDialog = new WaitDialog(activity);
        finalShowDialog.showDialog();
        ExecutorService singleThreadPool = ThreadPoolManager.getInstance().getSingleThreadPool();
        singleThreadPool.execute(() -> {
            String realUrl = YqlUtils.getRealUrl(serverPdfUrl);
            String pdfPath = DiskUtils.getDiskCacheFile(activity, srcFileName);
            File pdfFile = new File(pdfPath);
            Logger.d(TAG, "savePath ===========" + pdfPath);
            Logger.d(TAG, "下载pdf名：" + pdfFile.getName());
            // A zero-length file counts as absent, so an empty leftover at that path is downloaded
            // again.
            boolean isExitsPdfFile = FileUtils.isFileExists(pdfFile) && pdfFile.length() > 0;
            if (isExitsPdfFile) {
                // In the cached case the viewer is started directly from the pool thread, before
                // the dialog is dismissed.
                startBrowsePdfActivity(activity, srcFileName, serverPdfFileId, pdfPath, approvalTypeId, approvalType);
                finalShowDialog.dismiss();
                Logger.d(TAG, "下载pdf名111111");
                return;
            }
            FileDownloadUtil.getInstance().startDownLoadFileSingle(realUrl, pdfPath, new FileDownloadUtil.SimpleDownloadListener() {
                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                    super.taskEnd(task, cause, realCause);
                    // taskEnd fires once per download with the reason it stopped; only COMPLETED
                    // leads to opening the viewer.
                    switch (cause) {
                        case COMPLETED: {
                            if (BaseApplication.DEBUG) {
                                Log.d("ldw", "下载成功");
                            }
                            // Opening the viewer is queued back onto the same single-thread pool,
                            // so it runs after any tasks already waiting there.
                            singleThreadPool.execute(() -> {
                                finalShowDialog.dismiss();
                                startBrowsePdfActivity(activity, srcFileName, serverPdfFileId, pdfPath, approvalTypeId, approvalType);
                            });
                            break;
                        }
                        // Every other end cause, such as an error or a cancel, shows a toast and
                        // opens nothing.
                        default: {
                            if (BaseApplication.DEBUG) {
                                Log.e("ldw", "下载文件失败：" + "cause:" + cause, realCause);
                            }
                            ToastUtils.showShort(R.string.download_pdf_file_error);
                            finalShowDialog.dismiss();
                            break;
                        }
                    }
                    // Reached for every end cause, so the dialog is gone whichever branch ran.
                    finalShowDialog.dismiss();
                }
            });

        });

    }

    /**
     * Packs the local PDF path, the server file id and the form values into the intent for
     * SealApplyForActivity2. The view data is read at this moment, so the values are the form's
     * state when the PDF becomes available. The view data's fileName travels under the key
     * "contractName".
     */
    private static void startBrowsePdfActivity(PhysicalSeaApplyForActivity activity, String srcFileName, String serverPdfFileId, String pdfPath, String approvalTypeId, String approvalType) {
        PhysicalSeaApplyForViewData viewData = activity.getViewData();
        Intent intent = new Intent(activity, SealApplyForActivity2.class);
        intent.putExtra("file_path", pdfPath);
        intent.putExtra("fileName", srcFileName);
        intent.putExtra("serverPdfFileId", serverPdfFileId);
        intent.putExtra("approvalTypeId", approvalTypeId);
        intent.putExtra("approvalType", approvalType);
        intent.putExtra("isShowBottomLayout", true);

        intent.putExtra("takeWay", viewData.takeWay);//takeWay\takeoutStartTime\takeoutBackTime\takeoutAddress\applyReason
        intent.putExtra("takeoutStartTime", viewData.takeoutStartTime);
        intent.putExtra("takeoutBackTime", viewData.takeoutBackTime);
        intent.putExtra("takeoutAddress", viewData.takeoutAddress);
        intent.putExtra("applyReason", viewData.applyReason);
        intent.putExtra("jumpPage", 82);
        intent.putExtra("sealType", viewData.sealType);
        intent.putExtra("esealId", viewData.esealId);
        intent.putExtra("sealCode", viewData.sealCode);
        intent.putExtra("companyId", viewData.companyId);
        intent.putExtra("contractName", viewData.fileName);
        intent.putExtra("userType", 2);
        activity.startActivity(intent);
    }


    /**
     * 上传印章照片
     */
    public void uploadMultiFile(List<String> files, boolean isUploadMultiFileApi) {
        // Encrypts a body holding only saveType "0" with AES under a fresh 16-character random key
        // and the fixed IV. It then encrypts that key with the SM2 public key and sends both as
        // "key" and "value" along with the files.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, String> source = new HashMap<>();
            source.put("saveType", "0");
            String body_value = new Gson().toJson(source);
            String key = RandomUtil.getRandom(16);
            String encryptedKey = null;
            String value = null;
            try {
                AESOperator mAesOperator = AESOperator.getInstance();
                value = mAesOperator.encrypt(key, body_value, RequestUrl.IV_PARAMETER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //用SM2公钥加密key
                encryptedKey = SM2Utils.encrypt(Util.hexToByte(RequestUrl.PUBLIC_KEY), key.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, String> objectObjectHashMap = new HashMap<>();
            objectObjectHashMap.put("key", encryptedKey);
            objectObjectHashMap.put("value", value);

            Observable observable;
            if (isUploadMultiFileApi) {
                // LinkedHashMap keeps the parts in the order of the list; two files with the same
                // name produce the same key, so only the later one is kept.
                Map<String, RequestBody> fileMap = new LinkedHashMap<>();
                for (int i = 0; i < files.size(); i++) {
                    File file2 = new File(files.get(i));
                    // The map key splices a filename into the part name, so each part is sent as
                    // field "file" carrying its own file name.
                    fileMap.put("file\"; filename=\"" + file2.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file2));
                }
                observable = RxManager.getMethod().uploadIdMultiPartFile(objectObjectHashMap, fileMap);
            } else {
                // The single-file path uses only the first path; an empty list throws
                // IndexOutOfBoundsException on the pool thread.
                File file = new File(files.get(0));
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                observable = RxManager.getMethod().uploadIdFile(objectObjectHashMap, filePart);
            }


            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                observable
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<UploadFileBean>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(UploadFileBean result, String msg) {
                                // Each successful response contributes exactly one id,
                                // result.getId(), even when several files were sent in one
                                // request.
                                List<String> photoUrlsList = new ArrayList<>();
                                photoUrlsList.add(result.getId());
                                Logger.d(TAG, "photoFileIds=======" + result.getId());
                                for (String id : photoUrlsList) {
                                    Logger.d(TAG, "photoFileIdsList  ids =======" + id);
                                }
                                // Ids accumulate across calls and are not cleared here; submitData
                                // later sends the whole list.
                                mActivity.getViewData().photoFileIdsList.addAll(photoUrlsList);
                            }
                        });
            });
        });
    }
}
