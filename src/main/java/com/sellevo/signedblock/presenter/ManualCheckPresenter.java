/*
 * Drives the manual identity review screen: it takes photos of the ID card front, the ID card back
 * and a hand-held photo, uploads each one, then submits them with the typed name and number. The
 * three identify methods ask for camera and storage permission, then open the camera activity.
 * setResult sends the returned intent to exactly one upload method, which builds an encrypted
 * key/value pair on a single-thread pool and then uploads on the UI thread. Each successful upload
 * sets a flag on this presenter and stores its URL in SharedPreferences. commit reads those stored
 * URLs and checks all three flags before it sends the encrypted review request.
 */
package com.sellevo.signedblock.presenter;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.YqlCameraActivity;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.NonMainlandBody;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.callback.ManualCheckCallback;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.mine.manualcheck.AuthInfoUploadSuccessActivity;
import com.sellevo.signedblock.mine.manualcheck.ManualCheckActivity;
import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.MainSPUtils;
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

/**
 * description ：人工审核
 */
public class ManualCheckPresenter implements ManualCheckCallback {


    private static final int IDENTIFY_CODE = 0;

    /**
     * These codes come back to the activity's onActivityResult and are the only thing that tells
     * the three captures apart there, because each launch sends the same jumpPage extra.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE_FRONT = 2;
    private static final int REQUEST_CODE_TAKE_PICTURE_BACK = 44;
    private static final int REQUEST_CODE_TAKE_PICTURE_HOLD_PHOTO = 55;


    /**
     * Every permission request, dialog, Glide load and Rx lifecycle binding here is tied to this
     * activity, so it must outlive any upload this presenter starts.
     */
    ManualCheckActivity mManualCheckActivity;
    /**
     * Each flag starts false and is only set to true in the matching upload's onSuccess; nothing
     * in this class sets them back. commit needs all three true, so a URL saved in preferences by
     * an earlier session is not enough on its own.
     */
    boolean frontSuccess = false;
    boolean backSuccess = false;
    boolean holdPhotoSuccess = false;

    public ManualCheckPresenter(ManualCheckActivity manualCheckActivity) {
        mManualCheckActivity = manualCheckActivity;
    }

    @Override
    public void identifyFront() {
        // The permissions are requested one after the other: storage is only asked for once camera
        // is granted. Both subscriptions are bound to the activity lifecycle, so a result that
        // arrives after the activity is gone is dropped.
        new RxPermissions(mManualCheckActivity).request(Manifest.permission.CAMERA)
                .compose(RxUtil.lifeCycle(mManualCheckActivity))
                .subscribe(granted -> {
                    if (granted) {
                        new RxPermissions(mManualCheckActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .compose(RxUtil.lifeCycle(mManualCheckActivity))
                                .subscribe(granted1 -> {
                                    if (granted1) {
                                        Intent intent = new Intent(mManualCheckActivity, YqlCameraActivity.class);
                                        // The camera screen reads this value. It is the same for
                                        // all three captures, so only the request code separates
                                        // them.
                                        intent.putExtra("jumpPage", 23);
                                        mManualCheckActivity.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE_FRONT);
                                        Logger.d("selectTakeFrontPicture identifyFront ", "111111");

                                    } else {
                                        // A denial at either step just shows the same toast and
                                        // does not open the camera; the user has to tap again to
                                        // ask once more.
                                        ToastUtils.showShort(R.string.please_open_permission);
                                    }
                                });
                    } else {
                        ToastUtils.showShort(R.string.please_open_permission);
                    }
                });
    }

    @Override
    public void identifyBack() {
        // Works like identifyFront, with camera then storage permission, but uses
        // REQUEST_CODE_TAKE_PICTURE_BACK (44) so the result can be told apart.
        new RxPermissions(mManualCheckActivity).request(Manifest.permission.CAMERA)
                .compose(RxUtil.lifeCycle(mManualCheckActivity))
                .subscribe(granted -> {
                    if (granted) {
                        new RxPermissions(mManualCheckActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .compose(RxUtil.lifeCycle(mManualCheckActivity))
                                .subscribe(granted1 -> {
                                    if (granted1) {
                                        Intent intent = new Intent(mManualCheckActivity, YqlCameraActivity.class);
                                        intent.putExtra("jumpPage", 23);
                                        mManualCheckActivity.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE_BACK);

                                    } else {
                                        ToastUtils.showShort(R.string.please_open_permission);
                                    }
                                });
                    } else {
                        ToastUtils.showShort(R.string.please_open_permission);
                    }
                });
    }

    @Override
    public void identifyHoldPhoto() {
        // Same permission chain as the other two captures, with
        // REQUEST_CODE_TAKE_PICTURE_HOLD_PHOTO (55).
        new RxPermissions(mManualCheckActivity).request(Manifest.permission.CAMERA)
                .compose(RxUtil.lifeCycle(mManualCheckActivity))
                .subscribe(granted -> {
                    if (granted) {
                        new RxPermissions(mManualCheckActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .compose(RxUtil.lifeCycle(mManualCheckActivity))
                                .subscribe(granted1 -> {
                                    if (granted1) {
                                        Intent intent = new Intent(mManualCheckActivity, YqlCameraActivity.class);
                                        intent.putExtra("jumpPage", 23);
                                        mManualCheckActivity.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE_HOLD_PHOTO);
                                    } else {
                                        ToastUtils.showShort(R.string.please_open_permission);
                                    }
                                });
                    } else {
                        ToastUtils.showShort(R.string.please_open_permission);
                    }
                });
    }

    /**
     * Handles one camera result by uploading the single image it carries. Which upload runs
     * depends on which image extra is non-null, not on the request code, and the order is front,
     * then back, then hand-held. For example, an intent with both front and back paths uploads
     * only the front. An intent with none of the three extras uploads nothing.
     */
    @Override
    public void setResult(Intent data, ImageView ivFrontUpload, ImageView ivBackUpload, ImageView ivHoldPhotoUpload,
                          Button btClear, TextView tvFront, TextView tvBack) {
        // The "choose_photo_front_or_back" extra only chooses between the two routing branches
        // below. Both branches check the image extras in the same priority, so the upload they
        // start is the same.
        String choosePhotoFrontOrBack = data.getStringExtra("choose_photo_front_or_back");
        String frontImageUrl = data.getStringExtra("extra_front_image_source");
        String backImageUrl = data.getStringExtra("extra_back_image_source");
        String holdPhotoImageUrl = data.getStringExtra("extra_hold_image_source");
        int front_or_back_type = data.getIntExtra("choose_front_or_back_type", 0);


        Logger.d("IdScanActivity", "upLoadResult  frontImageUrl" + frontImageUrl);
        Logger.d("IdScanActivity", "upLoadResult  backImageUrl" + backImageUrl);
        Logger.d("IdScanActivity", "upLoadResult  choose_front_or_back_type" + front_or_back_type);
        Logger.d("IdScanActivity", "upLoadResult  choosePhotoFrontOrBack" + choosePhotoFrontOrBack);

        // The value is compared as the string "1". A missing extra, or any other value, falls
        // through to dealTakePictureWay.
        if (choosePhotoFrontOrBack != null && choosePhotoFrontOrBack.equals("1")) {
            if (frontImageUrl != null) {
                commitFrontImage(frontImageUrl, ivFrontUpload, tvFront);
            } else if (backImageUrl != null) {
                commitBackImage(backImageUrl, ivBackUpload, tvBack);
            } else if (holdPhotoImageUrl != null) {
                commitHoldImage(holdPhotoImageUrl, ivHoldPhotoUpload, tvBack);
                Logger.d("IdScanActivity", "commitBackImage holdImageUrl " + holdPhotoImageUrl);
            }
            Logger.d("IdScanActivity", "upLoadResult1111");
        } else {
            dealTakePictureWay(data, ivFrontUpload, ivBackUpload, ivHoldPhotoUpload, btClear, tvFront, tvBack);
            Logger.d("IdScanActivity", "upLoadResult22222");
        }
    }


    /**
     * 提交身份证正面，返回id提交平台
     */
    private void commitFrontImage(String file, ImageView ivFrontUpload, TextView tvFront) {
        // Builds the request pieces on the shared single-thread pool, then moves to the UI thread
        // to show the dialog and subscribe. Uploads queued on that pool are prepared one after
        // another, in the order they were requested.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            // The form metadata is the JSON {"saveType":"0"}. It is sent encrypted as the "value"
            // field, not as plain form fields.
            Map<String, String> map = new HashMap<>();
            map.put("saveType", "0");
            Gson gson = new Gson();
            String s = gson.toJson(map);
            // A fresh 16-length random string is made for each upload. It is passed to the AES
            // step and its bytes are SM2-encrypted into "key", so each request carries its own
            // pair.
            String random = RandomUtil.getRandom(16);

            String key = null;
            String value = null;
            // If encryption throws, the stack trace is printed and value stays null. The upload
            // still goes ahead with a null entry in the map.
            try {
                value = AESOperator.getInstance().encrypt(random, s, RequestUrl.IV_PARAMETER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fixed hex constant is turned into bytes and passed to SM2Utils.encrypt as its
            // first argument. An IOException leaves key null, in the same way as the AES failure
            // above.
            try {
                key = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), random.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            Map<String, String> keyAndValueMap = new HashMap<>();
            keyAndValueMap.put("key", key);
            keyAndValueMap.put("value", value);

            // The path comes straight from the camera result extra. The multipart field is named
            // "file" and uses the file's own name as its filename.
            File file1 = new File(file);
            RequestBody requestBody =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"), file1
                    );
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file1.getName(), requestBody);


            ThreadUtils.runOnUiThread(() -> {
                // The activity may have been destroyed while the background work ran. Returning
                // here means no dialog is built on a dead window and no request is sent.
                if (mManualCheckActivity == null || mManualCheckActivity.isDestroyed()) {
                    return;
                }
                WaitDialog identifyWaitDialog = new WaitDialog(mManualCheckActivity, mManualCheckActivity.getString(R.string.loading_wait));
                identifyWaitDialog.showDialog();
                // RxUtil.schedulers is given the activity. RxCallback decides how errors are
                // reported, and its onFinish below closes the dialog whether the request succeeds
                // or fails.
                RxManager.getMethod().uploadIdFile(keyAndValueMap, part).compose(RxUtil.schedulers(mManualCheckActivity))
                        .subscribe(new RxCallback<UploadFileBean>(mManualCheckActivity) {
                            @Override
                            public void onSuccess(UploadFileBean uploadPhotoBean, String message) {
                                LogUtils.d("1726  身份证正面上传成功");
                                frontSuccess = true;
                                // The preview URL is the user's file base URL with the returned
                                // relative path added directly after it. No separator is inserted,
                                // so any slash has to come from one of the two parts.
                                String url = UserManager.getInstance().getUser().getFileUrl();
                                String path = uploadPhotoBean.getUrl();
                                LogUtils.d("图片==========" + url + path);
                                Glide.with(mManualCheckActivity).load(url + path).into(ivFrontUpload);
                                //身份证正面oss文件id
                                String fileId = uploadPhotoBean.getId();
                                // The file id and the relative URL are kept under separate keys.
                                // commit reads only "idCardFrontUrl"; the id is stored for other
                                // readers.
                                MainSPUtils.getSPInstance().put("idCardFrontId", fileId);
                                //身份证正面路径
                                MainSPUtils.getSPInstance().put("idCardFrontUrl", uploadPhotoBean.getUrl());
                                identifyWaitDialog.dismiss();
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                if (identifyWaitDialog != null) {
                                    identifyWaitDialog.dismiss();
                                }
                            }
                        });
            });
        });
    }


    /**
     * 提交手持照片，返回id提交平台
     */
    private void commitHoldImage(String file, ImageView ivHoldPhotoUpload, TextView tvFront) {
        // Same encryption, multipart and dialog steps as commitFrontImage. It differs in setting
        // holdPhotoSuccess and in storing only the URL, under "idCardHoldPhotoUrl", with no file
        // id.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            Map<String, String> map = new HashMap<>();
            map.put("saveType", "0");
            Gson gson = new Gson();
            String s = gson.toJson(map);
            String random = RandomUtil.getRandom(16);

            String key = null;
            String value = null;
            try {
                value = AESOperator.getInstance().encrypt(random, s, RequestUrl.IV_PARAMETER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                key = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), random.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            Map<String, String> keyAndValueMap = new HashMap<>();
            keyAndValueMap.put("key", key);
            keyAndValueMap.put("value", value);

            File file1 = new File(file);
            RequestBody requestBody =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"), file1
                    );
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file1.getName(), requestBody);


            ThreadUtils.runOnUiThread(() -> {
                if (mManualCheckActivity == null || mManualCheckActivity.isDestroyed()) {
                    return;
                }
                WaitDialog identifyWaitDialog = new WaitDialog(mManualCheckActivity, mManualCheckActivity.getString(R.string.loading_wait));
                identifyWaitDialog.showDialog();
                RxManager.getMethod().uploadIdFile(keyAndValueMap, part).compose(RxUtil.schedulers(mManualCheckActivity))
                        .subscribe(new RxCallback<UploadFileBean>(mManualCheckActivity) {
                            @Override
                            public void onSuccess(UploadFileBean uploadPhotoBean, String message) {
                                LogUtils.d("1726  身份证手持照上传成功");
                                holdPhotoSuccess = true;
                                String url = UserManager.getInstance().getUser().getFileUrl();
                                String path = uploadPhotoBean.getUrl();
                                LogUtils.d("图片==========" + url + path);
                                // The preview is loaded from the user's file base URL plus the
                                // returned path, joined the same way as for the front image.
                                Glide.with(mManualCheckActivity).load(url + path).into(ivHoldPhotoUpload);
                                //手持照片路径
                                MainSPUtils.getSPInstance().put("idCardHoldPhotoUrl", uploadPhotoBean.getUrl());
                                identifyWaitDialog.dismiss();
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                if (identifyWaitDialog != null) {
                                    identifyWaitDialog.dismiss();
                                }
                            }
                        });
            });
        });
    }


    /**
     * 提交身份证反面，返回id提交平台
     */
    private void commitBackImage(String file, ImageView ivBackUpload, TextView tvBack) {
        // Same pipeline as commitFrontImage. On success it sets backSuccess and stores
        // "idCardBackId" and "idCardBackUrl".
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            Map<String, String> map = new HashMap<>();
            map.put("saveType", "0");
            Gson gson = new Gson();
            String s = gson.toJson(map);
            String random = RandomUtil.getRandom(16);

            String key = null;
            String value = null;
            try {
                value = AESOperator.getInstance().encrypt(random, s, RequestUrl.IV_PARAMETER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                key = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), random.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            Map<String, String> keyAndValueMap = new HashMap<>();
            keyAndValueMap.put("key", key);
            keyAndValueMap.put("value", value);

            // This log writes the encrypted key and value of the upload, which the other two
            // upload methods do not log.
            LogUtils.d("1618=  key=" + key + "  value=" + value);

            File file1 = new File(file);
            RequestBody requestBody =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"), file1
                    );
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file1.getName(), requestBody);

            ThreadUtils.runOnUiThread(() -> {
                if (mManualCheckActivity == null || mManualCheckActivity.isDestroyed()) {
                    return;
                }
                WaitDialog identifyWaitDialog = new WaitDialog(mManualCheckActivity, mManualCheckActivity.getString(R.string.loading_wait));
                identifyWaitDialog.showDialog();
                RxManager.getMethod().uploadIdFile(keyAndValueMap, part).compose(RxUtil.schedulers(mManualCheckActivity))
                        .subscribe(new RxCallback<UploadFileBean>(mManualCheckActivity) {
                            @Override
                            public void onSuccess(UploadFileBean uploadPhotoBean, String message) {
                                LogUtils.d("1726  身份证背面上传成功");
                                backSuccess = true;
                                String url = UserManager.getInstance().getUser().getFileUrl();
                                String path = uploadPhotoBean.getUrl();
                                Glide.with(mManualCheckActivity).load(url + path).into(ivBackUpload);
                                //身份证背面oss文件id
                                String fileId = uploadPhotoBean.getId();
                                // commit checks only the "idCardBackUrl" entry. The id saved here
                                // is not read anywhere in this class.
                                MainSPUtils.getSPInstance().put("idCardBackId", fileId);
                                //身份证背面路径
                                MainSPUtils.getSPInstance().put("idCardBackUrl", uploadPhotoBean.getUrl());

                                identifyWaitDialog.dismiss();
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                if (identifyWaitDialog != null) {
                                    identifyWaitDialog.dismiss();
                                }
                            }
                        });
            });
        });
    }


    /**
     * 处理正反面照
     */
    private void dealTakePictureWay(Intent data, ImageView ivFrontUpload, ImageView ivBackUpload, ImageView ivHoldPhotoUpload,
                                    Button btClear, TextView tvFront, TextView tvBack) {
        // Used when the result does not carry "1" as its choose flag. The image extras are read
        // again from the intent, and the branches below follow the same front, back, hand-held
        // priority as setResult.
        String frontImageUrl = data.getStringExtra("extra_front_image_source");
        String backImageUrl = data.getStringExtra("extra_back_image_source");
        String holdPhotoImageUrl = data.getStringExtra("extra_hold_image_source");


        Logger.d("dealTakePictureWay", "frontImageUrl" + frontImageUrl);
        Logger.d("dealTakePictureWay", "backImageUrl" + backImageUrl);
        Logger.d("dealTakePictureWay", "holdImageUrl" + holdPhotoImageUrl);

        //保存正面照图片
        if (frontImageUrl != null) {
            // Only one of the three uploads starts for a given result, even when the intent
            // carries more than one path.
            commitFrontImage(frontImageUrl, ivFrontUpload, tvFront);
            //背面图片
        } else if (backImageUrl != null) {
            commitBackImage(backImageUrl, ivBackUpload, tvBack);
            //手持照
        } else if (holdPhotoImageUrl != null) {
            commitHoldImage(holdPhotoImageUrl, ivHoldPhotoUpload, tvBack);
        }
    }


    /**
     * Checks the inputs in a fixed order and stops at the first gap, showing a toast for it. The
     * order is name, number, front URL, back URL, hand-held URL, and then the three success flags.
     * Only when every check passes is the review submitted.
     */
    @Override
    public void commit(EditText etName, EditText etIdentifyNumber) {


        // These URLs come from SharedPreferences, not from this presenter, so they may be left
        // over from an earlier session. That is why the success flags are checked as well.
        String idCardFrontUrl = MainSPUtils.getSPInstance().getString("idCardFrontUrl");
        String idCardBackUrl = MainSPUtils.getSPInstance().getString("idCardBackUrl");
        String idCardHoldPhotoUrl = MainSPUtils.getSPInstance().getString("idCardHoldPhotoUrl");

        // A non-empty companyId switches the prompts to organisation wording: organisation name,
        // unified social credit code, and a photo holding the business licence. It is also passed
        // on in the request body.
        String companyId = mManualCheckActivity.getIntent().getStringExtra("companyId");

        //姓名
        String name = etName.getText().toString().trim();
        //身份证
        String IdNumber = etIdentifyNumber.getText().toString().trim();

        // TextUtils.isEmpty is checked on the trimmed text, so input made only of spaces counts as
        // missing.
        if (TextUtils.isEmpty(name)) {
            if (!CommonUtils.isEmpty(companyId)) {
                ToastUtils.showShort("请先输入机构名称");
            } else {
                ToastUtils.showShort(mManualCheckActivity.getString(R.string.please_input_user_name));
            }
            return;
        }

        if (TextUtils.isEmpty(IdNumber)) {
            if (!CommonUtils.isEmpty(companyId)) {
                ToastUtils.showShort("请先输入统一社会信用代码");
            } else {
                ToastUtils.showShort(mManualCheckActivity.getString(R.string.please_input_pid_number));
            }
            return;
        }

        if (TextUtils.isEmpty(idCardFrontUrl)) {
            ToastUtils.showShort(mManualCheckActivity.getString(R.string.please_upload_front_photo));
            return;
        }

        if (TextUtils.isEmpty(idCardBackUrl)) {
            ToastUtils.showShort(mManualCheckActivity.getString(R.string.please_upload_back_photo));
            return;
        }

        if (TextUtils.isEmpty(idCardHoldPhotoUrl)) {
            if (!CommonUtils.isEmpty(companyId)) {
                ToastUtils.showShort("请您手举营业执照与脸部合影");
            } else {
                ToastUtils.showShort(mManualCheckActivity.getString(R.string.please_upload_hold_photo));
            }
            return;
        }

        // Example: all three URLs are present from an earlier run, but in this screen only the
        // front and back uploads succeeded. holdPhotoSuccess is false, so this falls to the
        // please_upload_all_photo toast.
        if (frontSuccess && backSuccess && holdPhotoSuccess) {
            // This dialog is shown before the background work starts, unlike in the upload
            // methods. It covers both the encryption step and the network request.
            WaitDialog commitIdInfoWaitDialog = new WaitDialog(mManualCheckActivity, mManualCheckActivity.getString(R.string.loading_wait));
            commitIdInfoWaitDialog.showDialog();
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                // The body carries the user id, the three stored relative URLs, the trimmed number
                // and name, the fixed document type "身份证", and companyId, which may be null.
                NonMainlandBody body = new NonMainlandBody(UserManager.getInstance().getUserId(), idCardFrontUrl, idCardBackUrl, idCardHoldPhotoUrl, IdNumber, name, "身份证", companyId);
                // CustomEncryptUtil wraps the body into a GlobalBody off the UI thread. The
                // request is then sent from the UI thread once the activity is confirmed to be
                // still alive.
                GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
                ThreadUtils.runOnUiThread(() -> {
                    if (this.mManualCheckActivity == null || this.mManualCheckActivity.isDestroyed()) {
                        return;
                    }
                    RxManager.getMethod().commitManualCheck(globalBody)
                            .compose(RxUtil.schedulers(mManualCheckActivity))
                            .subscribe(new RxCallback<Object>(mManualCheckActivity) {
                                @Override
                                public void onSuccess(Object o, String message) {
                                    commitIdInfoWaitDialog.dismiss();
                                    // The toast shows the message returned by the server. The
                                    // success screen is then started on top, and this activity is
                                    // not finished.
                                    ToastUtils.showShort(message);
                                    mManualCheckActivity.startActivity(new Intent(mManualCheckActivity, AuthInfoUploadSuccessActivity.class));
                                    LogUtils.d("2008  提交身份信息成功");

                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    // This runs on both success and failure, so the dialog is
                                    // closed even when the server rejects the submission.
                                    commitIdInfoWaitDialog.dismiss();
                                }
                            });
                });
            });

        } else {
            // This is reached when every required field and URL is present but at least one upload
            // has not succeeded in this presenter instance.
            ToastUtils.showShort(mManualCheckActivity.getString(R.string.please_upload_all_photo));
        }



    }
}
