/*
 * Acts as the app's navigation hub: it builds Intents with named extras to open screens, starts
 * PictureSelector galleries and the system file picker, and turns their results into file paths or
 * PhotoShowListBean items. Contracts open through a chain that runs on the single-thread pool.
 * intentStartContract shows a WaitDialog and reuses or downloads the PDF, verifySign runs the
 * chain check unless the contract is a draft, and startContract picks a screen from the contract
 * status. Identity audit works the same way: the user id is read off the UI thread, the request is
 * made on it, and the result picks the next screen.
 */
package com.sellevo.signedblock.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MsgDetailActivity;
import com.sellevo.signedblock.activity.SearchContractActivity;
import com.sellevo.signedblock.activity.approval.ApprovalMainListActivity;
import com.sellevo.signedblock.activity.contract.AddFolderListActivity;
import com.sellevo.signedblock.activity.contract.BrowsePdfActivity;
import com.sellevo.signedblock.activity.contract.CompletedContractActivity;
import com.sellevo.signedblock.activity.contract.FinishedContractActivity;
import com.sellevo.signedblock.activity.contract.InSignActivity;
import com.sellevo.signedblock.activity.contract.WaitMeSignActivity;
import com.sellevo.signedblock.activity.seal.SelectTheSealListActivity;
import com.sellevo.signedblock.activity.setting.SelectOrgAdminActivity;
import com.sellevo.signedblock.activity.sign.ApprovalActivity;
import com.sellevo.signedblock.activity.sign.WaitProcessActivity;
import com.sellevo.signedblock.activity.sign.YqlCameraActivity;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.LastAuditRecordBean;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.PhotoShowListBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.QueryContractDetailBody;
import com.sellevo.signedblock.body.contract.CheckSignBody;
import com.sellevo.signedblock.body.contract.ContractHaveReadBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.engine.GlideEngine;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.manager.DiskCacheManager;
import com.sellevo.signedblock.mine.certificate.EnterpriseListActivity;
import com.sellevo.signedblock.mine.certificate.IdScanActivity;
import com.sellevo.signedblock.mine.manualcheck.AuthInfoUploadSuccessActivity;
import com.sellevo.signedblock.mine.manualcheck.ManualCheckActivity;
import com.sellevo.signedblock.mine.manualcheck.ManualCheckStatusActivity;
import com.sellevo.signedblock.mine.manualcheck.NonMainlandActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.sign.SignSettingActivity;
import com.sellevo.signedblock.view_model.YqlMemoryUtils;
import com.sellevo.signedblock.web.WebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Every member is static and the only field is TAG, so callers use the methods directly and no
 * call depends on state left by an earlier one.
 */
public class YqlIntentUtils {

    /**
     * Tag for the logging in intentStartContract and convertPhotoSelectorResult2.
     */
    private static String TAG = "YqlIntentUtils";


    /**
     * Requests camera and storage permission first and opens the camera screen only if they are
     * granted. RxUtil.lifeCycle(activity) ties the subscription to the activity that asked.
     */
    public static void startCamer(FragmentActivity activity, SignMainBean signMainBean, int signingOrder, int type, String uploadType, String folderId) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxUtil.lifeCycle(activity))
                .subscribe(aBoolean -> {
                    // RxPermissions.request emits a single combined boolean that is true only when
                    // every listed permission is granted. If either one is refused, the else
                    // branch runs.
                    if (aBoolean) {

                        // The extra keys must match what YqlCameraActivity reads. The type
                        // argument travels under "jumpPage" and uploadType travels under
                        // "upload_type".
                        Intent intent = new Intent(activity, YqlCameraActivity.class);
                        intent.putExtra("signingOrder", signingOrder);
                        intent.putExtra("SignMainBean", signMainBean);
                        intent.putExtra("jumpPage", type);
                        intent.putExtra("upload_type", uploadType);
                        intent.putExtra("folderId", folderId);
                        activity.startActivity(intent);

                    } else {
                        // On refusal only a toast is shown and no screen is started.
                        ToastUtils.showShort(R.string.please_open_camera_permission);
                    }
                });
    }

    /**
     * Only a click on the confirm button starts the audit lookup. Clicks reported with any other
     * view id do nothing in this listener.
     */
    public static void showPersonAuthDialog(Activity activity) {
        new ConfirmDialog(activity, 13, v -> {
            if (v.getId() == R.id.dialog_confirm_tv_confirm) {
                queryAuditStatus(activity);
            }
        }).showDialog();
    }

    /**
     * Chooses the next identity screen from the latest audit record. A null record opens
     * IdScanActivity with 1 and an empty string. Status 2 opens the status screen, status 0 opens
     * the upload-success screen, and any other status opens nothing.
     */
    public static void queryAuditStatus(Activity activity, LastAuditRecordBean adult_last_audit_record) {
        if (adult_last_audit_record != null) {
            // Status 2 forwards the status, the record's cause as "refuse_reason" and its paper
            // type, so the status screen can show them without another request.
            if (adult_last_audit_record.getAudit_status() == 2) {
                Intent intent = new Intent(activity, ManualCheckStatusActivity.class);
                intent.putExtra("status", adult_last_audit_record.getAudit_status());
                intent.putExtra("refuse_reason", adult_last_audit_record.getCause());
                intent.putExtra("paper_type", adult_last_audit_record.getPaper_type());

                activity.startActivity(intent);
                // Writes a fixed 1 rather than adding to an earlier count, and it happens after
                // the screen has been started.
                MainSPUtils.getSPInstance().put("audit_failure_count", 1);
            } else if (adult_last_audit_record.getAudit_status() == 0) {//审核中
                Intent intent = new Intent(activity, AuthInfoUploadSuccessActivity.class);
                intent.putExtra("status", 0);

                activity.startActivity(intent);

                Logger.d("queryKeyWordLastRecord 审核中", "1234");
            }
        } else {
            //没有审核记录，进入个人认证
            IdScanActivity.open(activity, 1, "");
            Logger.d("queryKeyWordLastRecord IdScanActivity.open 个人认证", "222222");
        }
    }

    /**
     * Reads the user id on the single-thread pool, then moves to the UI thread to send the
     * request. The result goes to the two-argument overload, so a missing record leads to the
     * identity scan screen.
     */
    public static void queryAuditStatus(Activity mActivity) {
        ExecutorService threadPool = ThreadPoolManager.getInstance().getSingleThreadPool();
        threadPool.execute(() -> {
            String userId = UserManager.getInstance().getUserId();
            ThreadUtils.runOnUiThread(() -> {
                // The user id is read asynchronously, so the activity may already be finishing
                // when this UI task runs. Returning here drops the request entirely, and no screen
                // is opened.
                if (mActivity == null || mActivity.isDestroyed()){
                    return;
                }
                RxManager.getMethod().queryAuditStatus(userId)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<LastAuditRecordBean>(mActivity) {
                            @Override
                            public void onSuccess(LastAuditRecordBean data, String msg) {
                                // Passes the server data through unchanged, and the overload above
                                // makes all the routing decisions.
                                YqlIntentUtils.queryAuditStatus(mActivity, data);
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // Errors are only logged here. Any user-facing handling is left to
                                // the RxCallback base class through the super calls.
                                if (hasError) {
                                    Logger.d("clickItem hasError", "hasError");
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                super.onFailure(msg);
                            }
                        });
            });

        });

    }



    /**
     * The title varargs are stored as a String[] extra. A call that passes no title still stores
     * an empty array, not null, so the receiver always gets an array.
     */
    public static void startSelectPeople(Activity activity, CertificateBean certificate, int type, boolean selectMode, String... title) {
        Intent intent = new Intent(activity, SelectOrgAdminActivity.class);
        intent.putExtra("CertificateBean", certificate);
        intent.putExtra("type", type);
        intent.putExtra("selectMode", selectMode);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Same screen and extras as startSelectPeople, except that an id goes under "userId" instead
     * of a title array.
     */
    public static void startSelectPeopleAndCheck(Activity activity, CertificateBean certificate, int type, boolean selectMode, String id) {
        Intent intent = new Intent(activity, SelectOrgAdminActivity.class);
        intent.putExtra("CertificateBean", certificate);
        intent.putExtra("type", type);
        intent.putExtra("selectMode", selectMode);
        intent.putExtra("userId", id);
        activity.startActivity(intent);
    }

    /**
     * requestCode is sent both as an extra and as the startActivityForResult code. The opened
     * screen can read which request it serves, and the caller's onActivityResult receives the same
     * code.
     */
    public static void startSelectPeopleCallBackIntent(Activity activity, CertificateBean certificate, int type, boolean justShowStaffList,
                                                       boolean selectMode, int requestCode, String... title) {
        Intent intent = new Intent(activity, SelectOrgAdminActivity.class);
        intent.putExtra("CertificateBean", certificate);
        intent.putExtra("type", type);
        intent.putExtra("selectMode", selectMode);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("title", title);
        intent.putExtra("justShowStaffList", justShowStaffList);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startNonMainland(Activity activity) {
        activity.startActivity(new Intent(activity, NonMainlandActivity.class));
    }

    public static void startManualCheck(Activity activity) {
        activity.startActivity(new Intent(activity, ManualCheckActivity.class));
    }

    /**
     * Image-only gallery with no camera entry, fixed to portrait. Compression is on at quality 60,
     * and 100 is passed as the minimum compression size. Results come back to the activity's
     * onActivityResult with request code 188, and convertOpenCompressPhotoSelectorResult reads the
     * compressed paths from there.
     */
    public static void startPhotoSelectorCompress(Activity activity, int num, boolean... isSingle) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .theme(R.style.picture_WeChat_style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(num)
                .compressQuality(60)
                .compress(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(188);
    }

    /**
     * Same settings as the Activity overload, but PictureSelector.create(fragment) sends the
     * result to the fragment's onActivityResult, again with code 188.
     */
    public static void startPhotoSelectorCompress(Fragment fragment, int num, boolean... isSingle) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .theme(R.style.picture_WeChat_style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(num)
                .compressQuality(60)
                .compress(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(188);
    }

    /**
     * Same compressed image picker, but with a caller-chosen request code so one screen can run
     * several pickers and tell their results apart.
     */
    public static void startPhotoSelectorCompress(Activity activity, int num, int requstCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .theme(R.style.picture_WeChat_style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(num)
                .compressQuality(60)
                .compress(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(requstCode);
    }

    /**
     * Without compress(true), each picked item is read through its original path.
     * convertPhotoSelectorResult and the uncompressed branch of convertPhotoSelectorResult2 use
     * that path.
     */
    public static void startPhotoSelector(Activity activity, int maxSelectNum, boolean... isSingle) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .theme(R.style.picture_WeChat_style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(maxSelectNum)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(188);
    }

    /**
     * Video gallery with result code 166, which keeps video results apart from the 188 used by the
     * image pickers. The size limit is fixed at 50, as the inline note says.
     */
    public static void startVideoSelector(Activity activity, int maxSelectNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .isCamera(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(maxSelectNum)
                .theme(R.style.picture_WeChat_style)
                .queryMaxFileSize(50)//50M
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(166);
    }
    /**
     * Same as startVideoSelector, but the caller supplies the size limit passed to
     * queryMaxFileSize.
     */
    public static void startVideoSelectorNew(Activity activity, int maxSelectNum, int maxSize ) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .isCamera(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(maxSelectNum)
                .theme(R.style.picture_WeChat_style)
                .queryMaxFileSize(maxSize)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(166);
    }

    /**
     * The fragment image picker sets no theme, unlike the Activity overloads, so the library's own
     * default style applies. Results arrive with code 188.
     */
    public static void startPhotoSelector(Fragment fragment, int maxSelectNum) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(maxSelectNum)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(188);
    }


    /**
     * With varargs, jumpPage is stored as an int[] extra. A call that ends after contractName
     * resolves here and stores an empty array. A call with one int resolves to the fixed-arity
     * overload below, so the receiver must handle both an int and an int[] under "jumpPage".
     */
    public static void startBrowsePdfActivity(Activity activity, String filePath, String fileName, String contractName, int... jumpPage) {
        Intent intent = new Intent(activity, BrowsePdfActivity.class);
        intent.putExtra("file_path", filePath);
        intent.putExtra("fileName", fileName);
        intent.putExtra("contractName", contractName);
        intent.putExtra("jumpPage", jumpPage);
        activity.startActivity(intent);
    }

    /**
     * Stores jumpPage as a plain int extra. Java picks this overload over the varargs one whenever
     * exactly one int is passed.
     */
    public static void startBrowsePdfActivity(Activity activity, String filePath, String fileName, String contractName, int jumpPage) {
        Intent intent = new Intent(activity, BrowsePdfActivity.class);
        intent.putExtra("file_path", filePath);
        intent.putExtra("fileName", fileName);
        intent.putExtra("contractName", contractName);
        intent.putExtra("jumpPage", jumpPage);
        activity.startActivity(intent);
    }

    /**
     * Adds the remote "fileUrl" and sets "isShowBottomLayout" to true, so BrowsePdfActivity gets
     * both the local file and its source URL.
     */
    public static void startBrowsePdfAndDumpEmailActivity(Activity activity, String filePath, String fileUrl,
                                                          String fileName, String contractName, int jumpPage) {
        Intent intent = new Intent(activity, BrowsePdfActivity.class);
        intent.putExtra("file_path", filePath);
        intent.putExtra("fileUrl", fileUrl);
        intent.putExtra("fileName", fileName);
        intent.putExtra("contractName", contractName);
        intent.putExtra("jumpPage", jumpPage);
        intent.putExtra("isShowBottomLayout", true);
        activity.startActivity(intent);
    }

    /**
     * Downloads the contract's file into the disk cache under the name "file_auth.pdf", then opens
     * the viewer. All calls use that same cache file name.
     */
    public static void startBrowsePdfActivity(Context context, ContractListBean item) {
        String url = YqlUtils.getRealUrl(item.getContractFileUrl());
        String filePath = DiskUtils.getDiskCacheFile(context, "file_auth.pdf");

        FileDownloadUtil.getInstance().startDownLoadFileSingle(url, filePath,
                new FileDownloadUtil.SimpleDownloadListener() {
                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception e) {
                        super.taskEnd(task, cause, e);
                        // Only COMPLETED opens the viewer. The contract name is passed as both
                        // fileName and contractName, and the call goes to the varargs overload, so
                        // jumpPage arrives as an empty int[]. Every other end cause shows the
                        // download error toast.
                        switch (cause) {
                            case COMPLETED:
                                // The cast requires that the Context passed in is an Activity. Any
                                // other Context would fail here, after the download.
                                YqlIntentUtils.startBrowsePdfActivity((Activity) context, filePath, item.getContractName(), item.getContractName());
                                break;
                            default:
                                ToastUtils.showShort(R.string.download_pdf_file_error);
                                break;
                        }
                    }
                });
    }

    /**
     * The cache path is written to the "home_person_operation_manual" preference before the
     * download starts. Readers of that key therefore get the path whatever the outcome, and this
     * method opens no screen.
     */
    public static void startBrowsePdfActivity(Context context, String url) {
        String filePath = DiskUtils.getDiskCacheFile(context, "file_czsc.pdf");
        SPUtils.getInstance().put("home_person_operation_manual", filePath);

        FileDownloadUtil.getInstance().startDownLoadFileSingle(url, filePath,
                new FileDownloadUtil.SimpleDownloadListener() {
                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception e) {
                        super.taskEnd(task, cause, e);
                        // Every end cause, COMPLETED included, is ignored, so nothing is shown to
                        // the user when the download finishes or fails.
                        switch (cause) {
                            case COMPLETED:
                                break;
                            default:
                                break;
                        }
                    }
                });

    }


    /**
     * 多选相册回调压缩图片
     */
    public static ArrayList<String> convertOpenCompressPhotoSelectorResult(Intent data) {
        // Returns null when there is no result at all, but otherwise only compressed items are
        // kept. For example, three picks of which two were compressed give a list of two paths.
        // Picks with no compressed copy give an empty list, not null.
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result == null || result.size() == 0) return null;
        ArrayList<String> fileNames = new ArrayList<>();
        for (LocalMedia localMedia : result) {
            if (localMedia.isCompressed()) {
                //获取压缩图片
                if (localMedia.getCompressPath().startsWith("content")) {
                    // Compressed paths that are content URIs are resolved to a real file through
                    // UriUtils.uri2File, so callers get a filesystem path in every case.
                    String realPath = UriUtils.uri2File(Uri.parse(localMedia.getCompressPath())).getAbsolutePath();
                    fileNames.add(realPath);
                } else
                    fileNames.add(localMedia.getCompressPath());
            }
        }
        // Order follows the picker's result order, minus the skipped uncompressed items.
        return fileNames;
    }

    /**
     * 多选相机的回调
     */
    public static ArrayList<String> convertPhotoSelectorResult(Intent data) {
        // Unlike the compressed variant, this uses getPath for every item, so the list has one
        // entry per pick. A null or empty result again returns null.
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result == null || result.size() == 0) return null;
        ArrayList<String> fileNames = new ArrayList<>();
        for (LocalMedia localMedia : result) {
            // Content URIs are turned into absolute file paths, and any other path is added
            // unchanged.
            if (localMedia.getPath().startsWith("content")) {
                String realPath = UriUtils.uri2File(Uri.parse(localMedia.getPath())).getAbsolutePath();
                fileNames.add(realPath);
            } else
                fileNames.add(localMedia.getPath());
        }
        return fileNames;
    }

    /**
     * Builds one PhotoShowListBean per pick, carrying its MIME type, file name and origin type 1.
     * The local path is the compressed path when the item was compressed and the original path
     * otherwise, and a content URI is resolved to a file in either case. Returns null for no
     * result.
     */
    public static ArrayList<PhotoShowListBean> convertPhotoSelectorResult2(Intent data) {
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result == null || result.size() == 0) return null;
        ArrayList<PhotoShowListBean> fileNames = new ArrayList<>();
        for (LocalMedia localMedia : result) {
            // Only the choice of source path differs between the four branches. The other bean
            // fields are filled the same way in each.
            if (localMedia.isCompressed()) {
                //获取压缩图片
                if (localMedia.getCompressPath().startsWith("content")) {
                    PhotoShowListBean photoShowListBean = new PhotoShowListBean();
                    photoShowListBean.setMyfileType(localMedia.getMimeType());
                    photoShowListBean.setLocalPath(UriUtils.uri2File(Uri.parse(localMedia.getCompressPath())).getAbsolutePath());
                    photoShowListBean.setFileOriginType(1);
                    photoShowListBean.setFileName(localMedia.getFileName());

                    fileNames.add(photoShowListBean);
                    Log.i(TAG, "aaaa");
                } else {
                    PhotoShowListBean photoShowListBean = new PhotoShowListBean();
                    photoShowListBean.setMyfileType(localMedia.getMimeType());
                    photoShowListBean.setLocalPath(localMedia.getCompressPath());
                    photoShowListBean.setFileOriginType(1);
                    photoShowListBean.setFileName(localMedia.getFileName());

                    fileNames.add(photoShowListBean);
                    Log.i(TAG, "bbbb" + localMedia.getCompressPath().length());
                }
            } else {//非压缩情况
                // Uncompressed items fall back to getPath, so a pick made with startPhotoSelector
                // still produces a bean.
                if (localMedia.getPath().startsWith("content")) {
                    PhotoShowListBean photoShowListBean = new PhotoShowListBean();
                    photoShowListBean.setMyfileType(localMedia.getMimeType());
                    photoShowListBean.setLocalPath(UriUtils.uri2File(Uri.parse(localMedia.getPath())).getAbsolutePath());
                    photoShowListBean.setFileOriginType(1);
                    photoShowListBean.setFileName(localMedia.getFileName());

                    fileNames.add(photoShowListBean);
                    Log.i(TAG, "aaaa  非压缩情况下");
                } else {
                    PhotoShowListBean photoShowListBean = new PhotoShowListBean();
                    photoShowListBean.setMyfileType(localMedia.getMimeType());
                    photoShowListBean.setLocalPath(localMedia.getPath());
                    photoShowListBean.setFileOriginType(1);
                    photoShowListBean.setFileName(localMedia.getFileName());

                    fileNames.add(photoShowListBean);
                    Log.i(TAG, "bbbb 非压缩情况下" + localMedia.getPath().length());
                }
            }
            // Debug dump of every path and flag the picker reported for this item. It runs for
            // every item whichever branch was taken.
            Log.i(TAG, "是否压缩:" + localMedia.isCompressed());
            Log.i(TAG, "压缩:" + localMedia.getCompressPath());
            Log.i(TAG, "原图:" + localMedia.getPath());
            Log.i(TAG, "是否裁剪:" + localMedia.isCut());
            Log.i(TAG, "裁剪:" + localMedia.getCutPath());
            Log.i(TAG, "是否开启原图:" + localMedia.isOriginal());
            Log.i(TAG, "原图路径:" + localMedia.getOriginalPath());
            Log.i(TAG, "Android Q 特有Path:" + localMedia.getAndroidQToPath());
            Log.i(TAG, "宽高: " + localMedia.getWidth() + "x" + localMedia.getHeight());
            Log.i(TAG, "Size: " + localMedia.getSize());
            Log.i(TAG, "fileName: " + localMedia.getFileName());
        }
        return fileNames;
    }

    /**
     * signMainBean must not be null, because its id and user type are read for the log lines after
     * the activity is started. The signing order goes under "signingOrder".
     */
    public static void startSignSetting(Context context, SignMainBean signMainBean, String filePath, String finalDocName, String contractName, String serverPdfFileId, int mSigningOrder) {
        Intent intent = new Intent(context, SignSettingActivity.class);
        intent.putExtra("SignMainBean", signMainBean);
        intent.putExtra("contractPath", filePath);
        intent.putExtra("finalDocName", finalDocName);
        intent.putExtra("contractName", contractName);
        intent.putExtra("serverPdfFileId", serverPdfFileId);
        intent.putExtra("signingOrder", mSigningOrder);
        context.startActivity(intent);

        Logger.d("startSignSetting====", "signMainBean mainId" + signMainBean.getId());
        Logger.d("startSignSetting====", "signMainBean userType" + signMainBean.getUserType());

    }

    public static void startDefinitionPhoto(Context context, SignMainBean signMainBean, String filePath, String finalDocName, String contractName, String serverPdfFileId) {
    }

    public static void startDefinitionFile(Context context, SignMainBean signMainBean, String filePath, String finalDocName, String contractName, String serverPdfFileId, String companyName) {
    }

    public static void startContractDefinitionFile(Context context, SignMainBean signMainBean, String filePath, String finalDocName, String contractName, String serverPdfFileId, String companyName) {
    }

    /**
     * Opens the system content picker for openable images, returning with request code 13. setType
     * allows JPEG, and on KitKat and later EXTRA_MIME_TYPES widens the choice to JPEG or PNG.
     */
    public static void chooseSystemFile(Activity activity) {

        Logger.d("onActivityResult", "进入选择文件");

        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/jpeg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
            }
            // If no app can handle the picker, the ActivityNotFoundException below is only logged.
            // The caller then gets no result and no error.
            activity.startActivityForResult(intent, 13);

        } catch (ActivityNotFoundException ex) {

            Logger.e("ActivityNotFoundException", "", ex);
        }
    }

    /**
     * Opens the seal list for a result with request code 74. When isOpen is false the authority id
     * is cleared first, so the plain sealingId is always used.
     */
    public static void startSelectTheSealList(Activity context, String companyId, String sealingId, String useMetaAuthorityID, int type, boolean isOpen) {
        Intent intent = new Intent(context, SelectTheSealListActivity.class);
        intent.putExtra("companyId", companyId);
        int useAll = 0;
        useMetaAuthorityID = isOpen ? useMetaAuthorityID : "";
        // Picks which id is sent as "sealingId" and sets "useAll". With isOpen true, authority id
        // "A" and type 2, "A" is sent and useAll stays 0. With type 3, or an empty authority id,
        // sealingId is sent and useAll becomes 1.
        if (CommonUtils.isEmpty(useMetaAuthorityID) || type == 3) {
            intent.putExtra("sealingId", sealingId);
            useAll = 1;
        } else intent.putExtra("sealingId", useMetaAuthorityID);
        intent.putExtra("useAll", useAll);
        Logger.d("startSelectTheSealList", "sealingId=======" + sealingId);
        Logger.d("startSelectTheSealList", "contractId=======" + useMetaAuthorityID);
        context.startActivityForResult(intent, 74);
    }


    /**
     * Builds a SignMainBean from just an id and a type and passes the contract item along. isOpen
     * is sent as "saveDraftBackMain". Unlike the other overload it sends no "signingOrder" extra.
     */
    public static void startSignSetting(Context context, String filePath, String companyOrPersonId, int sealingType,
                                        String finalDocName, String contractName, String serverPdfFileId, ContractListBean item, boolean isOpen) {
        Intent intent = new Intent(context, SignSettingActivity.class);
        SignMainBean signMainBean = new SignMainBean();
        signMainBean.id = companyOrPersonId;
        signMainBean.type = sealingType;
        intent.putExtra("SignMainBean", signMainBean);
        intent.putExtra("contractPath", filePath);//下载的pdf文件的路径
        intent.putExtra("contractListBean", item);
        intent.putExtra("finalDocName", finalDocName);
        intent.putExtra("contractName", contractName);
        intent.putExtra("serverPdfFileId", serverPdfFileId);
        intent.putExtra("saveDraftBackMain", isOpen);
        context.startActivity(intent);
    }


    /**
     * Chooses the screen for a contract from its status. Statuses not listed open nothing.
     * Statuses 6 and 14, and status 7 with signing order 4, first require GpsUtil.isOpen. Status 4
     * checks its ids before editing. Status 10 is also marked as read after its screen opens.
     */
    private static void startContract(Activity context, ContractListBean item, String filePath, CheckSignBean checkSignBean, ResultCallback callback) {
        switch (item.getContractStatus()) {
            case 0://审核中
                InSignActivity.open(context, filePath, item.getContractName()
                        , item.getSealingBodyId(), String.valueOf(item.getSealingType()), item.getId(), item.getContractFileName(), checkSignBean, item
                );
                break;
            case 2://已拒绝
                FinishedContractActivity.open(context, false, item.getId(),
                        item.getContractName(), filePath, item.getContractType(), item.getContractFileName(), checkSignBean, item.getSigningOrder(), item.getCompanyId()
                );
                break;
            case 3://已过期
                FinishedContractActivity.open(context, false, item.getId(),
                        item.getContractName(), filePath, item.getContractType(), item.getContractFileName(), checkSignBean, item.getSigningOrder(), item.getCompanyId()
                );
                break;
            case 14: //等待我处理
                // When the GPS check fails, the method returns before opening anything. That early
                // return also skips the read-mark below, which applies only to status 10 anyway.
                if (!GpsUtil.isOpen(context))
                    return;
                WaitProcessActivity.open(context, filePath, item, checkSignBean);
                break;
            case 1:
            case 11://已完成
            case 12:
            case 15://已申请（撤回，合同签署人撤回）
                CompletedContractActivity.open(context, filePath, item, checkSignBean);
                break;
            case 6://等待我签署
                if (!GpsUtil.isOpen(context))
                    return;
                WaitMeSignActivity.open(context, filePath, item.getContractName(),
                        item.getSealingBodyId(), String.valueOf(item.getSealingType()), item.getId(), item.getContractType(), item.getContractFileName(), checkSignBean, item);
                break;
            case 5://已终止
                FinishedContractActivity.open(context, false, item.getId(),
                        item.getContractName(), filePath, item.getContractType(), item.getContractFileName(), checkSignBean, item.getSigningOrder(), item.getCompanyId());
                break;
            case 7://审批
                // For approval, the GPS check applies only when the signing order is 4. Any other
                // signing order opens the approval screen directly.
                if (item.getSigningOrder() == 4 && !GpsUtil.isOpen(context))
                            return;
                ApprovalActivity.open(context, filePath, item, checkSignBean);
                break;

            case 4://草稿箱
                // A draft needs its file id, contract id and sealing body id to reopen in the
                // editor. If any of the three is empty, a toast is shown and nothing is opened.
                if (TextUtils.isEmpty(item.getContractFileId()) || TextUtils.isEmpty(item.getId()) || TextUtils.isEmpty(item.getSealingBodyId())) {
                    ToastUtils.showShort(R.string.draft_info_error);
                    return;
                }
                // Drafts reopen the signing editor with isOpen false, and the contract file id is
                // passed as the serverPdfFileId.
                startSignSetting(context, filePath, item.getSealingBodyId(), item.getSealingType(), item.getContractFileName(),
                        item.getContractName(), item.getContractFileId(), item, false);
                break;
            case 8://已失效
            case 9://撤回
            case 10://已签署
            case 13://已解除
            case 16://已合并
                // Statuses 2, 3, 5, 8, 9, 10, 13 and 16 all open the same finished-contract screen
                // with identical arguments.
                FinishedContractActivity.open(context, false, item.getId(),
                        item.getContractName(), filePath, item.getContractType(), item.getContractFileName(), checkSignBean, item.getSigningOrder(), item.getCompanyId());
                break;
        }
        // Runs after the status 10 screen has been started, so the read-mark request happens
        // alongside the screen rather than blocking it.
        if (item.getContractStatus() == 10) {
            setContractHaveRead(context, item, callback);
        }
    }

    /**
     * Builds and encrypts the read-mark body on the single-thread pool, then sends the request
     * from the UI thread. The callback receives the original item only on success. No failure
     * handler is overridden here, so on error the callback is never called.
     */
    private static void setContractHaveRead(Activity activity, ContractListBean item, ResultCallback callback) {
        ///合同状态为已签署时，设置该合同是否查阅
        ExecutorService threadPool = ThreadPoolManager.getInstance().getSingleThreadPool();
        threadPool.execute(() -> {
            // When the sealing type is 1 the body carries null for the sealing body id. For every
            // other type it carries the item's sealing body id.
            ContractHaveReadBody contractHaveReadBody = new ContractHaveReadBody(item.getId(), item.getSealingType(), item.getSealingType() == 1 ? null : item.getSealingBodyId());
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(contractHaveReadBody);
            ThreadUtils.runOnUiThread(() -> {
                // The activity may be gone by the time the pool task returns, and then the request
                // is not sent.
                if (activity == null || activity.isDestroyed()){
                    return;
                }
                RxManager.getMethod().setContractHaveRead(globalBody)
                        .compose(RxUtil.schedulers(activity))
                        .subscribe(new RxCallback<Object>(activity) {
                            @Override
                            public void onSuccess(Object data, String msg) {
                                if (callback != null) {
                                    callback.onSuccess(item);
                                }
                            }
                        });
            });

        });
    }

    /**
     * Drafts (status 4) skip the chain check and open with a null CheckSignBean. Every other
     * status first fetches a CheckSignBean, and that result is passed to the opened screen.
     */
    private static void verifySign(BaseDialog waitDialog, Activity activity, ContractListBean item, String localPath, ResultCallback callback) {
        //合同状态为草稿箱时不走区块链验证，直接打开
        if (item.getContractStatus() == 4) {
            // Callers run this from the pool thread, so the draft branch must move to the UI
            // thread before starting an activity or dismissing the dialog. When already on the
            // main thread, it runs inline.
            if (ThreadUtils.isMainThread()) {
                startContract(activity, item, localPath, null, callback);
                waitDialog.dismiss();
            } else {
                activity.runOnUiThread(() -> {
                    startContract(activity, item, localPath, null, callback);
                    waitDialog.dismiss();
                });
            }
        } else {
            CheckSignBody checkSignBody = new CheckSignBody(item.getId());
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(checkSignBody);
            // The check result is handed straight to startContract. The wait dialog closes only
            // after the next screen has been started, or in onFinish when the request ends with an
            // error.
            RxManager.getMethod().checkSign(globalBody)
                    .compose(RxUtil.schedulers(activity))
                    .subscribe(new RxCallback<CheckSignBean>(activity) {
                        @Override
                        public void onSuccess(CheckSignBean data, String msg) {
                            startContract(activity, item, localPath, data, callback);
                            waitDialog.dismiss();
                        }

                        @Override
                        public void onFinish(boolean hasError) {
                            super.onFinish(hasError);
                            if (hasError && waitDialog != null)
                                waitDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Convenience overloads with no dialog and/or no callback. The full overload creates and shows
     * its own WaitDialog when none is given.
     */
    public static void intentStartContract(Activity activity, ContractListBean item) {
        intentStartContract(null, activity, item, null);
    }


    public static void intentStartContract(Activity activity, ContractListBean item, ResultCallback<ContractListBean> callback) {
        intentStartContract(null, activity, item, callback);
    }

    /**
     * Opens a contract by making sure its PDF is in the local cache and then handing it to
     * verifySign. A dialog passed in is reused, as startContract(activity, id, companyId) does, so
     * only one wait dialog is shown across the whole chain.
     */
    public static void intentStartContract(WaitDialog waitDialog, Activity activity, ContractListBean item, ResultCallback<ContractListBean> callback) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(activity);
            waitDialog.showDialog();
        }
        // The lambdas below need an effectively final variable, and waitDialog may be reassigned
        // above. This copy is what they capture.
        WaitDialog finalWaitDialog = waitDialog;
        // The dialog text tells the user what will happen next: the chain check for ordinary
        // contracts, and a plain open message for drafts, which skip that check.
        if (item.getContractStatus() != 4) {
            finalWaitDialog.setInfo(activity.getString(R.string.blockchain_verifying));
        } else {
            finalWaitDialog.setInfo(activity.getString(R.string.about_to_open));
        }
        ExecutorService threadPool = ThreadPoolManager.getInstance().getSingleThreadPool();
        threadPool.execute(() -> {
            // The cache path comes from DiskCacheManager using the resolved URL, so the same URL
            // reuses the same local file.
            String url = YqlUtils.getRealUrl(item.getContractTargetFileUrl());
            String savePath = DiskCacheManager.getInstance().getSavePdfPath(url);
            Logger.d(TAG, "下载 savePath ：" + savePath);

            File localFile = new File(savePath);
            boolean fileExists = FileUtils.isFileExists(localFile);
            // A cached file counts only if it exists and is non-empty. A zero-length file is
            // treated as missing and downloaded again.
            if (fileExists && localFile.length() > 0) {
                verifySign(finalWaitDialog, activity, item, savePath, callback);
            } else {
                FileDownloadUtil.getInstance().startDownLoadFileSingle(url, savePath, new FileDownloadUtil.SimpleDownloadListener() {
                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception e) {
                        super.taskEnd(task, cause, e);
                        switch (cause) {
                            case COMPLETED:
                                if (BaseApplication.DEBUG)
                                    Log.d("wensi", "下载成功");
                                // Verification runs on the pool rather than inside the download
                                // callback, and verifySign switches to the UI thread itself when
                                // it opens the draft screen. flushFile is called after verifySign
                                // returns, with the URL, path and contract file name.
                                threadPool.execute(() -> {
                                    verifySign(finalWaitDialog, activity, item, savePath, callback);
                                    DiskCacheManager.getInstance().flushFile(url, savePath, item.getContractFileName());
                                });
                                break;
                            default:
                                if (BaseApplication.DEBUG)
                                    Log.e("wensi", "下载文件失败：cause:" + cause, e);
                                ToastUtils.showShort(R.string.download_pdf_file_error);
                                break;
                        }
                        // Runs for every end cause, COMPLETED included, so the dialog is closed
                        // here as well as by verifySign.
                        finalWaitDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Opens the screen for a message by its type, then marks the message when it has an id. Type 2
     * opens its contract. Types 3 and 9 open the detail screen. Type 1 goes to the enterprise
     * list, approval tab 1 or the detail screen, depending on message type. Type 28 opens approval
     * tab 2. Other types open nothing.
     */
    public static void intentStartMsg(Activity context, MessageBean item, int is_publish, ResultCallback callback) {
        switch (item.getType()) {
            case 2:
                Logger.d("intentStartMsg contractId:", item.contractId + "companyId:" + item.companyId);
                startContract(context, item.contractId, item.companyId);
                break;
            case 3:
            case 9: {
                Intent intent = new Intent(context, MsgDetailActivity.class);
                intent.putExtra("MessageBean", item);
                context.startActivity(intent);
                break;
            }
            case 1: {
                if (item.getMessageType() == 42) {
                    ActivityStartManager.startActivity(context, EnterpriseListActivity.class);
                } else if (item.getMessageType() == 44) {
                    ActivityStartManager.startActivity(context, ApprovalMainListActivity.class, "tab", 1);
                } else {
                    Intent intent = new Intent(context, MsgDetailActivity.class);
                    intent.putExtra("MessageBean", item);
                    context.startActivity(intent);
                }
                break;
            }
            case 28:
                ActivityStartManager.startActivity(context, ApprovalMainListActivity.class, "tab", 2);
                break;
        }
        // The status update runs for every message with a non-empty id, including types that
        // opened no screen. It is skipped only when the id is empty.
        if (TextUtils.isEmpty(item.id)) return;
        // Contract messages (type 2) are reported with category 2, and every other type with 1.
        // For example, a type 28 message is sent with 1.
        int messageType = 1;
        if (item.getType() == 2)
            messageType = 2;
        ProtocolUtils.setMessageStatus(null, context, messageType, 1, item.id, callback);
    }

    /**
     * Fetches contract details by id and passes them to intentStartContract. An empty contract id
     * shows a toast and returns before any dialog appears.
     */
    public static void startContract(Activity activity, String contractId, String companyId) {
        if (TextUtils.isEmpty(contractId)) {
            ToastUtils.showShort(R.string.info_error);
            return;
        }
        WaitDialog waitDialog = new WaitDialog(activity, StringUtils.getString(R.string.about_to_open));
        waitDialog.showDialog();
        ExecutorService threadPool = ThreadPoolManager.getInstance().getSingleThreadPool();
        threadPool.execute(() -> {
            // The request body carries the fixed "1.0" plus the contract and company ids, and it
            // is encrypted into a GlobalBody before sending.
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new QueryContractDetailBody("1.0",
                    contractId, companyId));
            RxManager.getMethod().queryContractDetail(globalBody)
                    .compose(RxUtil.schedulers(activity))
                    .subscribe(new RxCallback<ContractListBean>(activity) {
                        @Override
                        public void onSuccess(ContractListBean contractListBean, String msg) {
                            // A successful response without a body is treated as an error: the
                            // dialog is closed and a toast is shown.
                            if (contractListBean == null) {
                                ToastUtils.showShort(R.string.info_error);
                                waitDialog.dismiss();
                                return;
                            }
                            // The same dialog is passed on, so intentStartContract does not create
                            // a second one. It then stays open through the download and the check.
                            YqlIntentUtils.intentStartContract(waitDialog, activity, contractListBean, null);
                        }

                        @Override
                        public void onFinish(boolean hasError) {
                            super.onFinish(hasError);
                            // Any failed request closes the dialog here, because the success path
                            // that would pass it on never runs.
                            if (hasError)
                                waitDialog.dismiss();
                        }
                    });
        });
    }

    /**
     * Ends the session: it calls UserManager's logout, opens the login screen, clears the
     * in-memory store, removes the listed preference keys and clears Glide's image cache. Only the
     * keys named below are removed, and other preferences stay.
     */
    public static void loginOut(Activity activity) {
        UserManager.getInstance().logout();
        LoginActivity.open(activity);
        YqlMemoryUtils.getInstance().clear();
        SPUtils.getInstance().remove("clock_company_name");
        SPUtils.getInstance().remove("company_id");
        SPUtils.getInstance().remove("attendance_company_name");
        SPUtils.getInstance().remove("attendance_company_id");
        SPUtils.getInstance().remove("click_red_dot");
        SPUtils.getInstance().remove("nike_name ");
        //退出时清除主页tab选中状态
        SPUtils.getInstance().remove("home_communicate_company_name");
        SPUtils.getInstance().remove("home_communicate_company_id");
        SPUtils.getInstance().remove("home_communicate_company_logo");
        SPUtils.getInstance().remove("contract_issue_company_name");
        SPUtils.getInstance().remove("contract_issue_company_id");
        SPUtils.getInstance().remove("contract_issue_user_type");
        SPUtils.getInstance().remove("home_document_center_company_name");
        SPUtils.getInstance().remove("home_document_center_company_id");
        SPUtils.getInstance().remove("home_task_company_name");
        SPUtils.getInstance().remove("home_task_company_id");

        GlideCacheUtil.getInstance().clearImageAllCache(activity);
    }

    /**
     * Each of these pages opens WebViewActivity with a URL held in a string resource.
     */
    public static void startHelp(Context context) {
        WebViewActivity.open(context, context.getString(R.string.help_url));
    }

    public static void startUserAgreement(Context context) {
        WebViewActivity.open(context, context.getString(R.string.user_agreement_url));
    }

    public static void uninstallVideoCourse(Context context) {
        WebViewActivity.open(context, context.getString(R.string.preVideoinstall));
    }

    public static void installVideoCourse(Context context) {
        WebViewActivity.open(context, context.getString(R.string.preVideoinstall));
    }

    public static void startPrivacyPolicy(Context context) {
        WebViewActivity.open(context, context.getString(R.string.privacy_policy_url));
    }


    public static void startAuthAgreement(Context context) {
        WebViewActivity.open(context, context.getString(R.string.auth_agreement_url));
    }

    /**
     * Passes number as an extra argument to WebViewActivity.open along with the rules URL.
     */
    public static void startActivityRules(Context context, int number) {
        WebViewActivity.open(context, context.getString(R.string.activitys_rules), number);
    }

    /**
     * 安装apk
     */
    public static void installApk(Context context, File updateFile) {
        // Starts the package installer in a new task, since the context may not be an Activity.
        // The read grant lets the installer open the file through the URI built by
        // UriUtils.file2Uri.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(UriUtils.file2Uri(updateFile), "application/vnd.android.package-archive");
        // Any failure to start the installer is caught and printed, so the caller gets no sign
        // that installation did not begin.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * otherId is sent as "companyId" and position as "jumpPage". The receiver reads those keys,
     * not the parameter names.
     */
    public static void startSearch(Context context, int type, String otherId, int position) {
        Intent intent = new Intent(context, SearchContractActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("companyId", otherId);
        intent.putExtra("jumpPage", position);
        context.startActivity(intent);
    }


    /**
     * type is sent as "folderType" and fileType as "sourceType".
     */
    public static void startAddFolderList(Context context, String contractId, int type, int fileType, String companyId) {
        Intent intent = new Intent(context, AddFolderListActivity.class);
        intent.putExtra("contractId", contractId);
        intent.putExtra("folderType", type);
        intent.putExtra("sourceType", fileType);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }


    /**
     * True only for positions 0 through 3. For example, 3 gives true, while 4 and -1 give false.
     */
    public static boolean isEmptyFlowCommit(int position) {
        return  position == 0 || position == 1 || position == 2 || position == 3;
    }
}
