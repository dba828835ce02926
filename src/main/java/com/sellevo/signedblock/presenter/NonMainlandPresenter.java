/*
 * Drives the identity-document photo flow for a non-mainland user. identifyFront and identifyBack
 * get camera and storage permission and open the camera screen. setResult takes the photo path
 * that the caller passes back from that screen and uploads it, and commit sends the final details.
 * Each upload builds its encrypted form fields on the single-thread pool, then shows a wait dialog
 * and posts the request on the UI thread. Successful uploads set frontSuccess or backSuccess and
 * store the returned id and URL in MainSPUtils, and commit needs both flags and both stored URLs
 * before it submits.
 */
package com.sellevo.signedblock.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
import com.sellevo.signedblock.callback.NonMainlandCallback;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.mine.manualcheck.AuthInfoUploadSuccessActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.AESOperator;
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
 * 直接上传，用文件上传接口进行
 * <p>
 * identifyFront 正面拍照
 * <p>
 * setResult 回调上传图片
 */
public class NonMainlandPresenter implements NonMainlandCallback {

    /**
     * Cast to Activity for dialogs, startActivityForResult and the isDestroyed checks, and to
     * FragmentActivity for RxPermissions, so it must be a FragmentActivity for identifyFront and
     * identifyBack to work.
     */
    Context mContext;

    private static final int IDENTIFY_CODE = 0;

    /**
     * identifyFront and identifyBack pass these to startActivityForResult so the host can tell
     * which button started the camera; setResult itself does not read them and picks the side from
     * the returned extras.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE_FRONT = 2;
    private static final int REQUEST_CODE_TAKE_PICTURE_BACK = 44;

    public NonMainlandPresenter(Context context) {
        mContext = context;
    }

    /**
     * The storage request is nested inside the camera subscription, so it is only made after
     * camera is granted; a denial at either step shows the same toast and opens nothing.
     */
    @Override
    public void identifyFront() {
        new RxPermissions((FragmentActivity) mContext).request(Manifest.permission.CAMERA)
                .compose(RxUtil.lifeCycle((FragmentActivity) mContext)).subscribe(granted -> {
            if (granted) {
                new RxPermissions((FragmentActivity) mContext).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .compose(RxUtil.lifeCycle((Activity) mContext)).subscribe(granted1 -> {
                    if (granted1) {

                        // The camera screen always gets jumpPage 23 here; only the request code 2
                        // marks this as the front side.
                        Intent intent = new Intent(mContext, YqlCameraActivity.class);
                        intent.putExtra("jumpPage", 23);
                        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE_FRONT);
                        Logger.d("selectTakeFrontPicture identifyFront ", "111111");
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
     * Same two-step permission chain as identifyFront, but the result comes back under request
     * code 44 and nothing is logged.
     */
    @Override
    public void identifyBack() {
        new RxPermissions((FragmentActivity) mContext).request(Manifest.permission.CAMERA)
                .compose(RxUtil.lifeCycle((Activity) mContext)).subscribe(granted -> {
            if (granted) {
                new RxPermissions((FragmentActivity) mContext).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .compose(RxUtil.lifeCycle((Activity) mContext)).subscribe(granted1 -> {
                    if (granted1) {

                        Intent intent = new Intent(mContext, YqlCameraActivity.class);
                        intent.putExtra("jumpPage", 23);
                        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE_BACK);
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
     * Expects the result Intent from the camera screen, and the views it updates are passed in on
     * each call rather than held by the presenter.
     */
    @Override
    public void setResult(Intent intent, ImageView frontImage, ImageView backImage, Button commit, TextView frontMask, TextView backMask) {
        String choosePhotoFrontOrBack = intent.getStringExtra("choose_photo_front_or_back");
        String frontImageUrl = intent.getStringExtra("extra_front_image_source");
        String backImageUrl = intent.getStringExtra("extra_back_image_source");
        int choose_front_or_back_type = intent.getIntExtra("choose_front_or_back_type", 0);
        Logger.d("IdScanActivity", "upLoadResult  frontImageUrl" + frontImageUrl);
        Logger.d("IdScanActivity", "upLoadResult  backImageUrl" + backImageUrl);
        Logger.d("IdScanActivity", "upLoadResult  choose_front_or_back_type" + choose_front_or_back_type);
        Logger.d("IdScanActivity", "upLoadResult  choosePhotoFrontOrBack" + choosePhotoFrontOrBack);
        // The null check comes first, so a missing choose_photo_front_or_back extra falls to the
        // else branch instead of throwing.
        if (null != choosePhotoFrontOrBack && choosePhotoFrontOrBack.equals("1")) {
            // The front path wins when both are present. For example, front "/a.jpg" and back
            // "/b.jpg" upload only the front, and if both are null nothing is uploaded.
            if (null != frontImageUrl) {
                commitFrontImage(frontImageUrl, frontImage, frontMask);
            } else if (null != backImageUrl) {
                commitBackImage(backImageUrl, backImage, backMask);
            }
            Logger.d("IdScanActivity", "upLoadResult1111");
        } else {
            //选择正反面方式
            dealTakePictureWay(intent, frontImage, backImage, commit, frontMask, backMask);
            Logger.d("IdScanActivity", "upLoadResult22222");
        }
    }

    /**
     * Set only by the upload success callbacks and never cleared here, so a new presenter starts
     * with both false even if the URLs from an earlier session are still in MainSPUtils.
     */
    boolean frontSuccess = false;
    boolean backSuccess = false;

    /**
     * 提交正面图
     */
    private void commitFrontImage(String frontImageUrl, ImageView frontImage, TextView frontMask) {
        // Encryption and file wrapping run on the single-thread pool, and the dialog and request
        // are handed back to the UI thread afterwards.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("saveType", "0");
            String json = new Gson().toJson(map);
            String key = null;
            String value = null;
            // A fresh 16-length random string per upload; it is used to encrypt the JSON and is
            // itself sent in encrypted form as the key field.
            String random = RandomUtil.getRandom(16);
            // Encrypts the JSON {"saveType":"0"} with the random string and a fixed string through
            // AESOperator. If this throws, the stack trace is printed, value stays null and the
            // upload still proceeds with a null value entry.
            try {
                value = AESOperator.getInstance().encrypt(random, json, "1571925183403747");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Encrypts the random string's bytes with SM2Utils under the key bytes parsed from
                // the hex text. If this throws an IOException, key stays null and is put into the
                // map as null.
                key = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), random.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            Map<String, String> bean = new HashMap<>();
            bean.put("key", key);
            bean.put("value", value);
            File file = new File(frontImageUrl);
            // The file is read from the given path when the body is written, and it is not checked
            // for existence here. The part is named "file" and keeps the file's own name.
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

            ThreadUtils.runOnUiThread(() -> {
                // If the context is gone or the activity is destroyed, the upload is dropped
                // silently with no dialog and no callback.
                if (null != mContext && !((Activity) mContext).isDestroyed()) {
                    final WaitDialog dialog = new WaitDialog((Activity) mContext, mContext.getString(R.string.loading_wait));
                    dialog.showDialog();
                    RxManager.getMethod().uploadIdFile(bean, part).compose(RxUtil.schedulers((Activity) mContext))
                            .subscribe(new RxCallback<UploadFileBean>((Activity) mContext) {
                                @Override
                                public void onSuccess(UploadFileBean uploadFileBean, String msg) {
                                    LogUtils.d("1726  身份证正面上传成功");
                                    frontSuccess = true;
                                    frontMask.setVisibility(View.VISIBLE);
                                    String ossUrl = UserManager.getInstance().getUser().getFileUrl();
                                    String url = uploadFileBean.getUrl();
                                    LogUtils.d("图片==========" + ossUrl + url);
                                    Glide.with(mContext).load(ossUrl + url).into(frontImage);

                                    String idCardFrontId = uploadFileBean.getId();
                                    // commit later reads idCardFrontUrl from here, so this stored
                                    // value, not the local path, is what gets submitted.
                                    MainSPUtils.getSPInstance().put("idCardFrontId", idCardFrontId);
                                    MainSPUtils.getSPInstance().put("idCardFrontUrl", uploadFileBean.getUrl());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                }
            });
        });
    }


    /**
     * 提交反面
     */
    private void commitBackImage(String backImageUrl, ImageView backImage, TextView backMask) {
        // Mirrors commitFrontImage step for step, with the same encryption and request. Only the
        // stored keys, the flag and the target views differ, and it also logs the encrypted key
        // and value.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("saveType", "0");
            String json = new Gson().toJson(map);
            String key = null;
            String value = null;
            String random = RandomUtil.getRandom(16);
            try {
                value = AESOperator.getInstance().encrypt(random, json, "1571925183403747");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                key = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), random.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, String> bean = new HashMap<>();
            bean.put("key", key);
            bean.put("value", value);
            LogUtils.d("1618=  key=" + key + "  value=" + value);
            File file = new File(backImageUrl);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            ThreadUtils.runOnUiThread(() -> {
                if (null != mContext && !((Activity) mContext).isDestroyed()) {
                    final WaitDialog dialog = new WaitDialog((Activity) mContext, mContext.getString(R.string.loading_wait));
                    dialog.showDialog();
                    RxManager.getMethod().uploadIdFile(bean, part).compose(RxUtil.schedulers((Activity) mContext))
                            .subscribe(new RxCallback<UploadFileBean>((Activity) mContext) {
                                @Override
                                public void onSuccess(UploadFileBean uploadFileBean, String msg) {
                                    LogUtils.d("1726  身份证背面上传成功");
                                    backMask.setVisibility(View.VISIBLE);
                                    backSuccess = true;
                                    String ossUrl = UserManager.getInstance().getUser().getFileUrl();
                                    String url = uploadFileBean.getUrl();
                                    Glide.with(mContext).load(ossUrl + url).into(backImage);

                                    String idCardBackId = uploadFileBean.getId();
                                    // These stored values feed the back URL check and the body in
                                    // commit.
                                    MainSPUtils.getSPInstance().put("idCardBackId", idCardBackId);
                                    MainSPUtils.getSPInstance().put("idCardBackUrl", uploadFileBean.getUrl());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                }
            });
        });
    }


    /**
     * 选择正反面
     */
    private void dealTakePictureWay(Intent intent, ImageView frontImage, ImageView backImage, Button commit, TextView frontMask, TextView backMask) {
        // Uses the same front-before-back rule as the choose_photo_front_or_back "1" branch of
        // setResult, so both branches upload the same file for the same extras.
        String frontImageUrl = intent.getStringExtra("extra_front_image_source");
        String backImageUrl = intent.getStringExtra("extra_back_image_source");
        Logger.d("dealTakePictureWay", "frontImageUrl" + frontImageUrl);
        Logger.d("dealTakePictureWay", "backImageUrl" + backImageUrl);
        if (null != frontImageUrl) {
            //提交到服务器
            commitFrontImage(frontImageUrl, frontImage, frontMask);
        } else if (null != backImageUrl) {
            //提交到服务器
            commitBackImage(backImageUrl, backImage, backMask);
        }
    }

    /**
     * 提交身份证信息
     */
    @Override
    public void commit(TextView mViewCardType, EditText mEditName, EditText mEditCardId) {
        // Fails fast unless both uploads have succeeded on this presenter instance, even when
        // older URLs are still stored.
        if (!frontSuccess || !backSuccess) {
            ToastUtils.showShort(mContext.getString(R.string.please_upload_all_photo));
            return;
        }
        // Name and card number are trimmed, so input made only of spaces counts as empty below.
        String userName = mEditName.getText().toString().trim();
        String cardNumber = mEditCardId.getText().toString().trim();
        // The URLs come from MainSPUtils rather than from fields, so they may be left over from an
        // earlier upload that this instance did not make.
        String idCardFrontUrl = MainSPUtils.getSPInstance().getString("idCardFrontUrl");
        String idCardBackUrl = MainSPUtils.getSPInstance().getString("idCardBackUrl");
        String cardTypeStr = mViewCardType.getText().toString();

        // Checks run in a fixed order: name, front URL, back URL, card type, card number. Only the
        // first failure is shown as a toast before returning.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort(mContext.getString(R.string.please_input_user_name));
            return;
        }

        if (TextUtils.isEmpty(idCardFrontUrl)) {
            ToastUtils.showShort(mContext.getString(R.string.please_upload_card_info_page));
            return;
        }

        if (TextUtils.isEmpty(idCardBackUrl)) {
            ToastUtils.showShort(mContext.getString(R.string.please_upload_hold_photo));
            return;
        }

        // The card type view shows the please_sel text until a type is chosen, so matching it
        // means no selection. The toast then joins the please_sel and certificate_type strings.
        if (cardTypeStr.equals(mContext.getString(R.string.please_sel))) {
            ToastUtils.showShort(mContext.getString(R.string.please_sel) + mContext.getString(R.string.certificate_type));
            return;
        }

        // cardNumber is checked as required and passed into NonMainlandBody.
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtils.showShort(mContext.getString(R.string.please_input) + mContext.getString(R.string.card_id_number));
            return;
        }

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The displayed card type text is sent as is, together with the user id, both stored
            // URLs, the card number and the name.
            NonMainlandBody nonMainlandBody = new NonMainlandBody(UserManager.getInstance().getUserId(), idCardFrontUrl, idCardBackUrl, cardNumber, userName, cardTypeStr);
            // CustomEncryptUtil wraps the body into a GlobalBody on the pool thread before the
            // request is made on the UI thread.
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(nonMainlandBody);

            ThreadUtils.runOnUiThread(() -> {
                if (null != mContext && !((Activity) mContext).isDestroyed()) {

                    final WaitDialog dialog = new WaitDialog((Activity) mContext, mContext.getString(R.string.loading_wait));
                    dialog.showDialog();
                    RxManager.getMethod().commitManualCheck(globalBody).compose(RxUtil.schedulers((Activity) mContext))
                            .subscribe(new RxCallback<Object>((Activity) mContext) {
                                @Override
                                public void onSuccess(Object result, String msg) {
                                    dialog.dismiss();
                                    // On success the wait dialog is closed and the upload success
                                    // screen is opened; this presenter does not finish the current
                                    // activity.
                                    mContext.startActivity(new Intent(mContext, AuthInfoUploadSuccessActivity.class));
                                    LogUtils.d("2008  提交身份信息成功");
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    // Closes the dialog on every outcome, including errors, which
                                    // RxCallback handles in its own way.
                                    dialog.dismiss();
                                }
                            });
                }
            });
        });
    }
}
