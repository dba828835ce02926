/*
 * Uploads one or more local files to a server endpoint, then downloads the converted PDF the reply
 * points to and hands its local path to a subclass through convertSuccess. Each upload builds its
 * request on the shared single-thread pool: a small JSON payload is AES-encrypted under a fresh
 * random key, that key is SM2-encrypted, and both travel as form fields next to the file parts.
 * The request is subscribed on the UI thread, and a reply with id, url and file name schedules the
 * download one second later on a Timer thread. The two upload methods differ only in which
 * Activity they check and pass along: a parameter, or the one given to the constructor.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.dialog.ConvertPdfLoadingDialog;
import com.sellevo.signedblock.manager.DiskCacheManager;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Subclasses supply convertSuccess, which receives the upload reply together with the path of the
 * downloaded PDF; everything else in the upload-then-download chain is shared here.
 */
public abstract class BaseConvertFileViewModel {
    /**
     * Public and non-final, so a subclass can set its own tag; the log calls read it at the moment
     * they run.
     */
    public String TAG = "BaseConvertFileViewModel";
    /**
     * Set once by the constructor; uploadMultiFile checks and uses it, while myUploadMultiFile
     * uses its own activity argument instead.
     */
    protected Activity mActivity;

    public BaseConvertFileViewModel(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns at once; the upload, the reply handling and the later download all run
     * asynchronously. uploadFilePaths must hold at least one path, because get(0) is read for the
     * log before anything else and throws on an empty list. With isMuti false only the first path
     * is sent.
     */
    public void myUploadMultiFile(Activity activity, String filename, ConvertPdfLoadingDialog convertContractLoadingDialog, List<String> uploadFilePaths, boolean isMuti, int position, String... type) {
        Logger.d("uploadMultiFile list aaa", uploadFilePaths.get(0));
        ExecutorService singleThreadPool = ThreadPoolManager.getInstance().getSingleThreadPool();
        // Encryption and building the request happen on the shared single-thread pool, so this
        // work queues behind any task already submitted there.
        singleThreadPool.execute(() -> {
            Map<String, String> map = new HashMap<>();

            if (!CommonUtils.isEmpty(type) && type.equals("photo")) {
                map.put("saveType", "6");
            } else {
                map.put("saveType", "6");
            }

            // Gson turns the one-entry map into the plaintext {"saveType":"6"}, which is what gets
            // AES-encrypted into value.
            Gson gson = new Gson();
            String jsonStr = gson.toJson(map);// 将Map转换为Json
            // A new key is drawn on every call, so each request's value is encrypted under a
            // different key.
            String key = RandomUtil.getRandom(16);

            String value = null;
            // If encryption throws, the stack trace is printed and value stays null, and that null
            // still goes into param below.
            try {
                value = AESOperator.getInstance().encrypt(key, jsonStr, "1571925183403747");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String value2 = "0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5";//公钥

            String cipherText = null;
            try {
                // The AES key leaves the device only in SM2-encrypted form, under the public key
                // in value2, which is written in hex and turned into bytes by Util.hexToByte; on
                // IOException cipherText stays null.
                cipherText = SM2Utils.encrypt(Util.hexToByte(value2), key.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Three plain form fields: key carries the wrapped AES key, value the encrypted JSON,
            // and filename the caller's name for the document.
            Map<String, String> param = new HashMap<>();
            param.put("key", cipherText);
            param.put("value", value);
            param.put("filename", filename);

            Observable upload;
            if (isMuti) {
                // LinkedHashMap keeps the parts in list order; two paths with the same file name
                // produce the same key, so the later file replaces the earlier one.
                Map<String, RequestBody> parts = new LinkedHashMap<>();

                for (int i = 0; i < uploadFilePaths.size(); i++) {
                    File uploadFile = new File(uploadFilePaths.get(i));
                    // The embedded quotes close the name value early: for scan.jpg, a header
                    // written as name="<key>" reads name="file"; filename="scan.jpg", so every
                    // part carries the field name file with its own file name.
                    String key2 = "file\"; filename=\"" + uploadFile.getName();
                    String mediaType = "multipart/form-data";
                    RequestBody fileBody;
                    fileBody = RequestBody.create(MediaType.parse(mediaType), uploadFile);
                    parts.put(key2, fileBody);
                }
                upload = RxManager.getMethod().uploadIdMultiPartFile(param, parts);

            } else {
                // Single mode sends only the first path, as one part named file that carries the
                // file's own name.
                File uploadFile = new File(uploadFilePaths.get(0));
                String mediaType = "multipart/form-data";
                RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), uploadFile); //表单类型
                MultipartBody.Part file = MultipartBody.Part.createFormData("file", uploadFile.getName(), requestBody);
                upload = RxManager.getMethod().uploadIdFile(param, file);
            }

            // Subscription happens on the UI thread and only while the activity is non-null and
            // not destroyed; otherwise the built request is never subscribed.
            ThreadUtils.runOnUiThread(() -> {
                if (activity != null && !activity.isDestroyed()) {
                    upload.compose(RxUtil.schedulers(activity))
                            .subscribe(new RxCallback<UploadFileBean>(activity) {
                                @Override
                                public void onSuccess(UploadFileBean uploadFileBean, String message) {
                                    // All three of id, url and fileName must be non-empty: url is
                                    // what the download fetches, and fileName is stored with the
                                    // cache entry afterwards.
                                    if (!TextUtils.isEmpty(uploadFileBean.getId()) && !TextUtils.isEmpty(uploadFileBean.getUrl()) &&
                                            !TextUtils.isEmpty(uploadFileBean.getFileName())) {
                                        // The task runs on the Timer's own background thread, not
                                        // on the UI thread, so the download start does not happen
                                        // on the UI thread.
                                        TimerTask timerTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                if (!CommonUtils.isEmpty(type) && type.equals("photo")) {
                                                    photoTypeDownloadConvertPdf(activity, uploadFileBean, convertContractLoadingDialog);
                                                } else {
                                                    downloadConvertPdf(uploadFileBean, convertContractLoadingDialog);
                                                }
                                            }
                                        };
                                        Timer timer = new Timer();
                                        // The follow-up download starts 1000 ms after a valid
                                        // reply arrives.
                                        timer.schedule(timerTask, 1000);

                                        Logger.d(BaseConvertFileViewModel.this.TAG, "onSuccess");
                                    } else {
                                        ToastUtils.showShort(R.string.unknow_error_please_retry);
                                    }
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    // The parent's finish handling runs before the dialog check
                                    // below.
                                    super.onFinish(hasError);
                                    // The dialog is dismissed here only on failure. On success the
                                    // conversion that follows the upload dismisses it.
                                    if (hasError) {
                                        if (convertContractLoadingDialog != null) {
                                            convertContractLoadingDialog.dismiss();
                                        }
                                    }
                                }
                            });
                }
            });
        });
    }

    /**
     * Same steps as myUploadMultiFile, but the liveness check, the RxCallback and the later
     * conversion call use mActivity from the constructor; uploadFilePaths must again be non-empty.
     */
    public void uploadMultiFile(String filename, ConvertPdfLoadingDialog convertPdfLoadingDialog, List<String> uploadFilePaths, boolean isMuti, int position, Activity activity, String... type) {
        Logger.d("uploadMultiFile list aaa", uploadFilePaths.get(0));
        ExecutorService singleThreadPool = ThreadPoolManager.getInstance().getSingleThreadPool();
        singleThreadPool.execute(() -> {
            Map<String, String> map = new HashMap<>();

            if (!CommonUtils.isEmpty(type) && type.equals("photo")) {
                map.put("saveType", "6");
            } else {
                map.put("saveType", "6");
            }

            Gson gson = new Gson();
            String jsonStr = gson.toJson(map);// 将Map转换为Json
            String key = RandomUtil.getRandom(16);

            String value = null;
            try {
                value = AESOperator.getInstance().encrypt(key, jsonStr, "1571925183403747");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String value2 = "0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5";//公钥

            String cipherText = null;
            try {
                cipherText = SM2Utils.encrypt(Util.hexToByte(value2), key.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            Map<String, String> param = new HashMap<>();
            param.put("key", cipherText);
            param.put("value", value);
            param.put("filename", filename);

            Observable upload;
            if (isMuti) {
                Map<String, RequestBody> parts = new LinkedHashMap<>();

                for (int i = 0; i < uploadFilePaths.size(); i++) {
                    File uploadFile = new File(uploadFilePaths.get(i));
                    String key2 = "file\"; filename=\"" + uploadFile.getName();
                    String mediaType = "multipart/form-data";
                    RequestBody fileBody;
                    fileBody = RequestBody.create(MediaType.parse(mediaType), uploadFile);
                    parts.put(key2, fileBody);
                }
                upload = RxManager.getMethod().uploadIdMultiPartFile(param, parts);

            } else {
                File uploadFile = new File(uploadFilePaths.get(0));
                String mediaType = "multipart/form-data";
                RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), uploadFile); //表单类型
                MultipartBody.Part file = MultipartBody.Part.createFormData("file", uploadFile.getName(), requestBody);
                upload = RxManager.getMethod().uploadIdFile(param, file);
            }

            ThreadUtils.runOnUiThread(() -> {
                // With a null or destroyed mActivity nothing is subscribed and no callback runs.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    upload.compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<UploadFileBean>(mActivity) {
                                @Override
                                public void onSuccess(UploadFileBean uploadFileBean, String message) {
                                    if (!TextUtils.isEmpty(uploadFileBean.getId()) && !TextUtils.isEmpty(uploadFileBean.getUrl()) &&
                                            !TextUtils.isEmpty(uploadFileBean.getFileName())) {
                                        TimerTask timerTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                if (!CommonUtils.isEmpty(type) && type.equals("photo")) {
                                                    // The activity passed on here is mActivity, so the
                                                    // cache file is resolved against the constructor's
                                                    // activity.
                                                    photoTypeDownloadConvertPdf(BaseConvertFileViewModel.this.mActivity, uploadFileBean, convertPdfLoadingDialog);
                                                } else {
                                                    downloadConvertPdf(uploadFileBean, convertPdfLoadingDialog);
                                                }
                                            }
                                        };
                                        Timer timer = new Timer();
                                        timer.schedule(timerTask, 1000);

                                        Logger.d(BaseConvertFileViewModel.this.TAG, "onSuccess");
                                    } else {
                                        ToastUtils.showShort(R.string.unknow_error_please_retry);
                                    }
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    // Success leaves the dialog open for the download step that
                                    // the timer starts.
                                    if (hasError) {
                                        if (convertPdfLoadingDialog != null) {
                                            convertPdfLoadingDialog.dismiss();
                                        }
                                    }
                                }
                            });
                }
            });
        });
    }

    /**
     * Fetches the converted PDF for one upload reply. The save path comes from DiskCacheManager,
     * keyed by the resolved download URL, and the result goes to convertSuccess.
     */
    final void downloadConvertPdf(UploadFileBean uploadFileBean, ConvertPdfLoadingDialog convertPdfLoadingDialog) {
        Logger.d(TAG, "downloadConvertPdf getUrl" + uploadFileBean.getUrl());
        Logger.d(TAG, "downloadConvertPdf downloadUrl" + YqlUtils.getRealUrl(uploadFileBean.getUrl()));
        // The resolved URL is what is downloaded and also the key for both the save path and the
        // cache record.
        String downloadUrl = YqlUtils.getRealUrl(uploadFileBean.getUrl());

        String savePdfPath = DiskCacheManager.getInstance().getSavePdfPath(downloadUrl);
        Logger.d(TAG, "downloadConvertPdf savePdfPath" + savePdfPath);

        FileDownloadUtil.getInstance().startDownLoadFileSingle(downloadUrl, savePdfPath, new FileDownloadUtil.SimpleDownloadListener() {
            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                super.taskEnd(task, cause, realCause);
                // Only COMPLETED counts as success; any other end cause, such as an error or a
                // cancel, shows a toast and convertSuccess is not called.
                switch (cause) {
                    case COMPLETED:
                        // The subclass is told about the file before the cache record below is
                        // written.
                        convertSuccess(uploadFileBean, savePdfPath);

                        // Stores the URL, the local path and the server's file name together in
                        // DiskCacheManager.
                        DiskCacheManager.getInstance().flushFile(downloadUrl, savePdfPath, uploadFileBean.getFileName());
                        break;
                    default:
                        ToastUtils.showShort(R.string.download_pdf_file_error);
                        break;
                }

                // Runs for every end cause, so the dialog kept open through the upload is closed
                // whether the download worked or not.
                if (convertPdfLoadingDialog != null) {
                    convertPdfLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Receives the upload reply and the local PDF path once a download completes; from
     * photoTypeDownloadConvertPdf it runs on the single-thread pool, not the UI thread.
     */
    protected abstract void convertSuccess(UploadFileBean uploadFileBean, String savePdfPath);

    /**
     * Like downloadConvertPdf, but the target path comes from DiskUtils.getDiskCacheFile, keyed by
     * the server's file name rather than the URL. The whole check-and-download runs on the
     * single-thread pool, and an existing non-empty file at that path skips the download.
     */
    final void photoTypeDownloadConvertPdf(Activity activity, UploadFileBean uploadFileBean, ConvertPdfLoadingDialog convertPdfLoadingDialog) {
        Logger.d(TAG, "downloadConvertPdf getUrl" + uploadFileBean.getUrl());
        Logger.d(TAG, "downloadConvertPdf downloadUrl" + YqlUtils.getRealUrl(uploadFileBean.getUrl()));
        ExecutorService singleThreadPool = ThreadPoolManager.getInstance().getSingleThreadPool();
        singleThreadPool.execute(() -> {
            String downloadUrl = YqlUtils.getRealUrl(uploadFileBean.getUrl());

            Logger.d(TAG, "下载pdf文件地址是：" + downloadUrl);
            final String cacheDir = DiskUtils.getDiskCacheFile(activity, uploadFileBean.getFileName());
            Logger.d(TAG, "downloadConvertPdf savePdfPath" + cacheDir);
            File downloadCacheFile = new File(cacheDir);
            Logger.d(TAG, "下载pdf名：" + downloadCacheFile.getName());

            // A zero-length file counts as missing, so an empty file left from before is
            // downloaded again.
            if (FileUtils.isFileExists(downloadCacheFile) && downloadCacheFile.length() > 0) {
                //拿到了缓存，文件存在，说明已经缓存过了
                Logger.d(TAG, "下载pdf名111111");
            } else {
                FileDownloadUtil.getInstance().startDownLoadFileSingle(downloadUrl, cacheDir, new FileDownloadUtil.SimpleDownloadListener() {
                    @Override
                    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                        super.taskEnd(task, cause, realCause);
                        switch (cause) {
                            case COMPLETED:
                                if (BaseApplication.DEBUG) {
                                    Log.d("ldw", "下载成功");
                                }
                                // convertSuccess and the cache record are posted back to the
                                // single-thread pool, so they run there in that order after any
                                // task already queued, rather than on the listener's thread.
                                singleThreadPool.execute(() -> {
                                    convertSuccess(uploadFileBean, cacheDir);

                                    DiskCacheManager.getInstance().flushFile(downloadUrl, cacheDir, uploadFileBean.getFileName());
                                });
                                break;
                            default:
                                // Failure details go to Log only in debug builds, while the toast
                                // is shown in every build.
                                if (BaseApplication.DEBUG)
                                    Log.e("ldw", "下载文件失败：cause:" + cause, realCause);
                                ToastUtils.showShort(R.string.download_pdf_file_error);
                                break;
                        }
                    }
                });
            }
        });
    }
}
