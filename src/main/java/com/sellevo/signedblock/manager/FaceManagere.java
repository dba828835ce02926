/*
 * Runs a face liveness step and reports its result to the server. face requests camera and storage
 * permission and, if both are granted, opens the liveness activity for a result under request code
 * IDENTIFY_CODE. upLoadFaceFile takes a recorded file path, builds an encrypted form payload on a
 * background thread, uploads the file, and on success passes the returned id to commitId. commitId
 * encrypts a result body off the main thread, posts it, and reports success or failure to the same
 * ResultFaceCallback. Each network call starts on the UI thread and is skipped if the activity has
 * been destroyed by then.
 */
package com.sellevo.signedblock.manager;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.sign.SignFaceResultBody;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.callback.ResultFaceCallback;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FaceManagere {
    /**
     * Serves both as the request code for startActivityForResult and as an intent extra, so the
     * activity's onActivityResult has to match on 0.
     */
    public static final int IDENTIFY_CODE = 0;

    /**
     * Kept for the life of this object; both network steps check isDestroyed before they use it.
     */
    private BaseActivity mActivity;

    public FaceManagere(BaseActivity activity) {
        mActivity = activity;
    }


    public void face() {

        // RxPermissions emits one combined result, and it is true only when both permissions are
        // granted.
        new RxPermissions(mActivity)
                .request("android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .compose(RxUtil.lifeCycle(mActivity))
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(mActivity, MotionLivenessActivity.class);
                        // The difficulty and voice-prompt setting are read from stored preferences
                        // each time face is called.
                        intent.putExtra("extra_difficulty", PreferenceUtil.getDifficulty());
                        intent.putExtra("extra_voice", PreferenceUtil.isInteractiveLivenessVoiceOn());
                        intent.putExtra("extra_sequences", new int[]{0, 3});
                        intent.putExtra("identifyCode", IDENTIFY_CODE);
                        mActivity.startActivityForResult(intent, IDENTIFY_CODE);

                    } else {
                        ToastUtils.showShort(R.string.please_open_permission);
                    }
                });

    }

    /**
     * 上传人脸文件通知后台
     * 1）根据file上传人脸录制的视频
     * 2）根据上传得到的id，调用通知接口
     *
     * @param file
     */
    public void upLoadFaceFile(String file, ResultFaceCallback callback) {
        // Encryption runs on the single-thread pool so it stays off the UI thread; the request
        // itself is started back on the UI thread.
        ThreadPoolManager.getInstance()
                .getSingleThreadPool()
                .execute(() -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("saveType", "3");
                    Gson gson = new Gson();
                    String jsonBody = gson.toJson(map);

                    // A new 16-character random key is made for each call. The JSON body is
                    // AES-encrypted with it, the key's bytes are SM2-encrypted, and both results
                    // are sent as the form fields value and key.
                    String key = RandomUtil.getRandom(16);
                    String aesValue = null;
                    try {
                        AESOperator.getInstance();
                        aesValue = AESOperator.encrypt(key, jsonBody, "1571925183403747");
                    } catch (Exception e) {
                        // If encryption throws, aesValue stays null and is still put into params.
                        e.printStackTrace();
                    }
                    String sm2value = null;
                    try {
                        // The fixed hex string is converted to bytes and passed to
                        // SM2Utils.encrypt together with the random key's bytes.
                        sm2value = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), key.getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("key", sm2value);
                    params.put("value", aesValue);

                    // The whole file is sent as the form part named file, under its own file name.
                    File body = new File(file);
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), body);

                    // MultipartBody.Part is used to send also the actual file name
                    MultipartBody.Part fileName =
                            MultipartBody.Part.createFormData("file", body.getName(), requestFile);

                    // The activity is checked here because it may have been destroyed while
                    // encryption ran; if it has, nothing is uploaded and the callback is never
                    // called.
                    ThreadUtils.runOnUiThread(() -> {
                        if (mActivity != null && !mActivity.isDestroyed()) {

                            RxManager.getMethod().uploadIdFile(params, fileName)
                                    .compose(RxUtil.schedulers(mActivity))
                                    .subscribe(new RxCallback<UploadFileBean>(mActivity) {
                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            // Called after super.onStart so that RxCallback shows
                                            // its progress display for this request.
                                            setShowProgress(true);
                                        }

                                        @Override
                                        public void onSuccess(UploadFileBean uploadFileBean, String msg) {
                                            Logger.d("FaceManagere", "upLoadFaceFile onSuccess" + msg);
                                            // Only the id from the upload response is passed on;
                                            // commitId sends the second request, and the success
                                            // callback fires only after that request succeeds.
                                            String id = uploadFileBean.getId();
                                            commitId(id, callback);
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            super.onFailure(msg);
                                            // Both failure paths give the callback null, and the
                                            // message goes only to the log.
                                            callback.onFailure(null);
                                            Logger.d("FaceManagere", "upLoadFaceFile onFailure" + msg);
                                        }
                                    });
                        }
                    });
                });
    }

    /**
     * 提交到后台id
     *
     * @param idFile
     */
    final void commitId(String idFile, ResultFaceCallback callback) {
        // Uses the same thread hop as upLoadFaceFile: customEncrypt wraps the body on the pool
        // thread, and the request starts on the UI thread only if the activity is still alive.
        ThreadPoolManager.getInstance()
                .getSingleThreadPool()
                .execute(() -> {
                    GlobalBody globalBody = CustomEncryptUtil
                            .customEncrypt(new SignFaceResultBody(idFile));
                    ThreadUtils.runOnUiThread(() -> {
                        if (mActivity != null && !mActivity.isDestroyed()) {
                            RxManager.getMethod()
                                    .signFaceResult(globalBody)
                                    .compose(RxUtil.schedulers(mActivity))
                                    .subscribe(new RxCallback<Object>(mActivity) {
                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            setShowProgress(true);
                                        }

                                        @Override
                                        public void onSuccess(Object o, String msg) {
                                            // Success is reported as null, and the server's
                                            // response is not passed on.
                                            callback.onSuccess(null);
                                            Logger.d("FaceManagere", "commitId onSuccess" + msg);
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            super.onFailure(msg);
                                            callback.onFailure(null);
                                            Logger.d("FaceManagere", "commitId onFailure" + msg);
                                        }
                                    });
                        }
                    });
                });
    }
}
