/*
 * Runs the ID-card step of identity verification: it scans or recognises both sides of a card,
 * uploads each side's image, submits the collected fields and then starts a liveness check. Each
 * scan result reaches setResult, which takes one of two paths. A camera result already carries the
 * recognised fields in its extras. An album image is first sent to a recognition endpoint by
 * upLoadResult. Both paths store the fields in the MainSPUtils store and call commitFrontImage or
 * commitBackImage. Those uploads set frontSuccess and backSuccess, and commit only proceeds once
 * both are true, before it reads the stored fields back. Request bodies are built on a
 * single-thread pool, and network calls and view updates run on the UI thread.
 */
package com.sellevo.signedblock.presenter;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.sample.common.idcard.IdCardActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.ScanPhotoInfoBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.IdCardBody;
import com.sellevo.signedblock.callback.IdCallback;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.mine.certificate.IdScanActivity;
import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.MainSPUtils;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter behind IdScanActivity that carries out the IdCallback actions. The scan progress it
 * holds lives only as long as this instance does.
 */
public class IdPresenter implements IdCallback {
    /**
     * Host activity. It is used to request permissions, start the scanner and liveness activities,
     * resolve strings and colours, and check whether the screen has been destroyed before any
     * posted work runs.
     */
    IdScanActivity mContext;
    /**
     * Set to true only in the front upload's success callback. It is never reset here, so a later
     * failed scan leaves an earlier success in place.
     */
    boolean frontSuccess = false;
    /**
     * Set to true only in the back upload's success callback. Together with frontSuccess it gates
     * commit and the enabled look of the submit button.
     */
    boolean backSuccess = false;
    /**
     * Used both as the request code and as the "identifyCode" extra when the liveness activity is
     * launched.
     */
    private static final int IDENTIFY_CODE = 0;
    /**
     * Request code for the card-scanner activity. The front and back scans share it, so the result
     * intent itself has to show which side came back.
     */
    private static final int REQUEST_CODE_SCAN = 2;

    /**
     * Only stores the activity. No work starts until one of the IdCallback methods is called.
     */
    public IdPresenter(IdScanActivity activity) {
        this.mContext = activity;
    }

    @Override
    public void identifyFront() {
        // Asks for the camera permission first, and asks for storage only after the camera is
        // granted. Refusing either one shows the same toast and launches nothing.
        new RxPermissions(mContext).request(Manifest.permission.CAMERA)
                .compose(RxUtil.lifeCycle(mContext))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        new RxPermissions(mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .compose(RxUtil.lifeCycle(mContext))
                                .subscribe(aBoolean12 -> {
                                    if (aBoolean12) {
                                        Intent i = new Intent(mContext, IdCardActivity.class);
                                        i.putExtra("extra_scan_mode", 1);
                                        // Side 1 marks the front scan. identifyBack passes 2 and a
                                        // different "extra_key_require" value, while scan mode 1
                                        // is the same in both.
                                        i.putExtra("extra_scan_side", 1);
                                        i.putExtra("extra_key_require", 0x3F);
                                        mContext.startActivityForResult(i, REQUEST_CODE_SCAN);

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
    public void identifyBack() {
        // Same two-step permission chain as identifyFront, but it launches the scanner for the
        // back side.
        new RxPermissions(mContext).request(Manifest.permission.CAMERA)
                .compose(RxUtil.lifeCycle(mContext))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        new RxPermissions(mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .compose(RxUtil.lifeCycle(mContext))
                                .subscribe(aBoolean1 -> {
                                    if (aBoolean1) {
                                        Intent i = new Intent(mContext, IdCardActivity.class);
                                        i.putExtra("extra_scan_mode", 1);
                                        // Side 2 marks the back scan. The result comes back under
                                        // the same REQUEST_CODE_SCAN as a front scan.
                                        i.putExtra("extra_scan_side", 2);
                                        i.putExtra("extra_key_require", 0xC0);
                                        mContext.startActivityForResult(i, REQUEST_CODE_SCAN);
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
    public void setResult(Intent data, EditText nameText, EditText idCardNumText, ImageView idCardFront,
                          ImageView idCardBack, Button commitIdCard, TextView frontMask, TextView backMask) {
        // The value "1" selects the album branch. A missing value or any other value is treated as
        // a camera result.
        String result = data.getStringExtra("choose_photo_front_or_back");

        //相册选择的图片
        String frontImageUrl = data.getStringExtra("extra_front_image_source");
        String backImageUrl = data.getStringExtra("extra_back_image_source");
        Logger.d("IdScanActivity", "upLoadResult  frontImageUrl" + frontImageUrl);
        Logger.d("IdScanActivity", "upLoadResult  backImageUrl" + backImageUrl);
        // For example, result "1" with a null front source and a back source of "/x/b.jpg" goes to
        // the else branch and uploads only "/x/b.jpg".
        if (result == null || !result.equals("1")) {//拍照
            dealTakePictureWay(data, nameText, idCardNumText, idCardFront,
                    idCardBack, commitIdCard, frontMask, backMask);
        } else {//== 1说明是选择相册的图片
            List<String> imagePaths = new ArrayList<>();
            // The front source wins when both sources are set. When both are null, nothing is
            // uploaded and the only effect is the log line.
            if (frontImageUrl != null) {//如果正面结果不为空就用正面结果
                imagePaths.add(frontImageUrl);
                dealImageChooseWay(nameText, idCardNumText, idCardFront,
                        idCardBack, commitIdCard, frontMask, backMask, imagePaths);
            } else if (backImageUrl != null) {//如果反面结果不为空就取反面结果
                imagePaths.add(backImageUrl);
                dealImageChooseWay(nameText, idCardNumText, idCardFront,
                        idCardBack, commitIdCard, frontMask, backMask, imagePaths);
            }
            Logger.d("IdScanActivity", "upLoadResult");
        }
    }

    /**
     * 处理图片选择方式
     */
    private void dealImageChooseWay(EditText nameText, EditText idCardNumText, ImageView idCardFront, ImageView idCardBack, Button commitIdCard, TextView frontMask, TextView backMask, List<String> imagePaths) {
        // Only the first path is used. setResult always passes a list holding exactly one path.
        upLoadResult(imagePaths.get(0), nameText, idCardNumText, idCardFront,
                idCardBack, commitIdCard, frontMask, backMask);
    }

    /**
     * 创建并返回图片目录
     */
    private String getPath() {
        // Builds a "/Luban/image/" directory under external storage. mkdirs returns false when the
        // folder already exists or cannot be made, and that result is ignored, so the path is
        // returned either way.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * 拍照后的处理
     */
    private void dealTakePictureWay(Intent data, EditText nameText, EditText idCardNumText,
                                    ImageView idCardFront, ImageView idCardBack,
                                    Button commitIdCard, TextView frontMask, TextView backMask) {
        // These fixed names in the app's external cache directory are checked only to decide
        // whether to upload. The file actually sent is the path read from the result extras.
        File frontFile = new File(mContext.getExternalCacheDir() + File.separator + "front.jpg");
        File backFile = new File(mContext.getExternalCacheDir() + File.separator + "back.jpg");
        boolean frontFileExistsFlag = FileUtils.isFileExists(frontFile);
        boolean backFileExistsFlag = FileUtils.isFileExists(backFile);

        String name = data.getStringExtra("extra_name");
        String timelimit = data.getStringExtra("extra_timelimit");
        // A non-null "extra_name" is taken as a recognised front side, and a non-null
        // "extra_timelimit" as a recognised back side. Both blocks can run on the same result.
        if (name != null) {//正面结果
            name = data.getStringExtra("extra_name");//姓名
            String nation = data.getStringExtra("extra_nation");
            String cardNumber = data.getStringExtra("extra_number");//卡号
            String addres = data.getStringExtra("extra_address");
            String gerld = data.getStringExtra("extra_sex");
            String day = data.getStringExtra("extra_birthday");
            String frontResultImage = data.getStringExtra("extra_front_result_image");
            // Stored so that commit can read the values back later. The name and number are also
            // kept in the two edit texts once the upload succeeds.
            MainSPUtils.getSPInstance().put("idCardIdNumber", cardNumber);
            MainSPUtils.getSPInstance().put("idCardNation", nation);
            MainSPUtils.getSPInstance().put("idCardName", name);
            MainSPUtils.getSPInstance().put("idCardAddress", addres);
            MainSPUtils.getSPInstance().put("idCardSex", gerld);
            MainSPUtils.getSPInstance().put("idCardBirthday", day);
            if (frontFileExistsFlag) {
                // Runs asynchronously, so frontSuccess is not yet true when the backSuccess check
                // below runs.
                commitFrontImage(frontResultImage,
                        frontMask, idCardFront,
                        nameText, name, idCardNumText, cardNumber);
            } else {
                // A missing front file shows a toast, while a missing back file below is only
                // logged.
                ToastUtils.showShort("证件照不存在");
            }
            // The submit button only takes the enabled look here if the back side had already
            // uploaded in an earlier round.
            if (this.backSuccess) {
                commitIdCard.setBackgroundResource(R.drawable.register_yes_shape);
            }
        } else{
            LogUtils.d("1729   正面识别失败");
        }

        if (timelimit != null) {//背面结果
            String authority = data.getStringExtra("extra_authority");
            timelimit = data.getStringExtra("extra_timelimit");
            String backResultImage = data.getStringExtra("extra_back_result_image");
            // The time limit is expected as "start-end". Only the first two pieces are stored, and
            // a value with no "-" leaves the end date empty.
            String[] time = timelimit.split("-");
            // For example, "2015.01.01-2035.01.01" stores "2015.01.01" as the start date and
            // "2035.01.01" as the end date.
            String timeStart = time[0];
            String timeEnd = time.length > 1 ? time[1] : "";
            MainSPUtils.getSPInstance().put("idCardIssuedBy", authority);
            MainSPUtils.getSPInstance().put("idCardStartDate", timeStart);
            MainSPUtils.getSPInstance().put("idCardEndDate", timeEnd);
            if (backFileExistsFlag) {
                // Uploads the scanner's result image path under saveType "2". The existence check
                // above only looked at back.jpg.
                commitBackImage(backResultImage, backMask, idCardBack);
                LogUtils.d("commitBackImage   backFileExists true");
            } else {
                LogUtils.d("commitBackImage   backFileExists false");
            }
            // Same timing as the front block: the button is enabled only if the front upload
            // finished before this scan.
            if (this.frontSuccess) {
                commitIdCard.setBackgroundResource(R.drawable.register_yes_shape);
            }
        } else{
            LogUtils.d("1729   背面识别失败");
        }
    }

    /**
     * 调用身份证识别API上传照片
     */
    private void upLoadResult(String imagePath, EditText nameText, EditText idCardNumText,
                              ImageView idCardFront, ImageView idCardBack,
                              Button commitIdCard, TextView frontMask, TextView backMask) {
        // Builds the multipart part off the UI thread, then hops to the UI thread to show a wait
        // dialog and call the recognition endpoint. Responses whose side contains "back" are
        // treated as a back side, and any other side, including null, as a front side.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            File file = new File(imagePath);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("image_file", file.getName(), requestFile);
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have finished while the pool task ran. Returning here drops the
                // request without showing the dialog.
                if (mContext == null || mContext.isDestroyed()) {
                    return;
                }
                WaitDialog waitDialog = new WaitDialog(
                        mContext, mContext.getString(R.string.loading_wait)
                );
                waitDialog.showDialog();
                RxManager.getMethod().identIficationPhoto(body)
                        .compose(RxUtil.schedulers(mContext))
                        .subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                waitDialog.dismiss();
                            }

                            @Override
                            public void onNext(Object resp) {
                                waitDialog.dismiss();

                                Logger.d("identIficationCard json", resp.toString());
                                Gson gson = new Gson();
                                // Turns the untyped response object into ScanPhotoInfoBean by
                                // serialising it back to JSON and parsing that JSON.
                                String localJson = gson.toJson(resp);
                                if (localJson != null) {
                                    ScanPhotoInfoBean scanPhotoInfo = gson.fromJson(localJson, ScanPhotoInfoBean.class);
                                    // 1000 is the only code that counts as recognised. Any other
                                    // code toasts the failure text with the code and ")" appended,
                                    // such as "...2001)". A null bean falls through and does
                                    // nothing.
                                    if (scanPhotoInfo != null && (scanPhotoInfo.getCode() != 1000)) {
                                        ToastUtils.showShort(mContext.getString(R.string.scan_idcard_picture_fail) + scanPhotoInfo.getCode() + ")");
                                        return;
                                    } else if (scanPhotoInfo != null && scanPhotoInfo.getCode() == 1000) {
                                        ScanPhotoInfoBean.InfoBean scanPhotoInfoBean = scanPhotoInfo.getInfo();
                                        Logger.d("identIficationCard localJson", localJson);
                                        // Checked on the album path itself, and only the back
                                        // branch uses it before uploading. The front branch
                                        // uploads without this check.
                                        boolean exists = FileUtils.isFileExists(new File(imagePath));
                                        if (scanPhotoInfo.getSide() != null && scanPhotoInfo.getSide().contains("back")) {
                                            String timelimit = scanPhotoInfoBean.getTimelimit();
                                            String authority = scanPhotoInfoBean.getAuthority();
                                            LogUtils.d("mTimeLimit" + timelimit);
                                            // A back-side response with no time limit stores
                                            // nothing and uploads nothing, and only logs.
                                            if (timelimit != null) {
                                                String[] time = timelimit.split("-");
                                                String timeStart = time[0];
                                                String timeEnd = time.length > 1 ? time[1] : "";
                                                MainSPUtils.getSPInstance().put("idCardIssuedBy", authority);
                                                MainSPUtils.getSPInstance().put("idCardStartDate", timeStart);
                                                MainSPUtils.getSPInstance().put("idCardEndDate", timeEnd);
                                                LogUtils.d("mTimeLimit2" + timelimit);
                                                if (exists) {
                                                    commitBackImage(imagePath, backMask, idCardBack);
                                                }
                                                if (frontSuccess) {
                                                    commitIdCard.setBackgroundResource(R.drawable.register_yes_shape);
                                                }
                                            } else{
                                                LogUtils.d("1729   背面识别失败");
                                            }
                                        } else {
                                            String name = scanPhotoInfoBean.getName();
                                            // The front branch runs only when a name was
                                            // recognised. Otherwise nothing is stored and nothing
                                            // is uploaded.
                                            if (name != null) {
                                                name = scanPhotoInfoBean.getName();
                                                String idCardNum = scanPhotoInfoBean.getNumber();
                                                String nation = scanPhotoInfoBean.getNation();
                                                String addres = scanPhotoInfoBean.getAddress();
                                                String gerld = scanPhotoInfoBean.getGender();
                                                String day = scanPhotoInfoBean.getDay();

                                                MainSPUtils.getSPInstance().put("idCardIdNumber", idCardNum);
                                                MainSPUtils.getSPInstance().put("idCardNation", nation);
                                                MainSPUtils.getSPInstance().put("idCardName", name);
                                                MainSPUtils.getSPInstance().put("idCardAddress", addres);
                                                MainSPUtils.getSPInstance().put("idCardSex", gerld);
                                                MainSPUtils.getSPInstance().put("idCardBirthday", day);
                                                // Fills the fields straight away. commitFrontImage
                                                // sets the same values again if its upload succeeds.
                                                nameText.setText(name);
                                                idCardNumText.setText(idCardNum);
                                                nameText.setTextColor(mContext.getColor(R.color.c_333333));
                                                idCardNumText.setTextColor(mContext.getColor(R.color.c_333333));
                                                commitFrontImage(imagePath,
                                                        frontMask, idCardFront,
                                                        nameText, name, idCardNumText, idCardNum);
                                                if (backSuccess) {
                                                    commitIdCard.setBackgroundResource(R.drawable.register_yes_shape);
                                                }
                                            } else{
                                                LogUtils.d("1729   正面识别失败");
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Recognition failures only show a toast. Neither flag changes, so
                                // the user has to pick or scan again.
                                waitDialog.dismiss();
                                ToastUtils.showShort(mContext.getString(R.string.scan_idcard_picture_error));
                                Logger.d("identIficationCard onError", e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                waitDialog.dismiss();
                                Logger.d("identIficationCard onComplete", "onComplete");
                            }
                        });
            });

        });
    }

    /**
     * 提交身份证正面照片
     */
    final void commitFrontImage(String imagePath, TextView frontMask, ImageView idCardFront,
                                EditText nameText, String extraName, EditText idCardNumText, String cardNumber) {
        // Prepares the upload off the UI thread. A new random key AES-encrypts the JSON
        // {"saveType":"1"} into "value". The same key's bytes are SM2-encrypted with the fixed hex
        // string into "key". Both go out as form parameters next to the image part.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, String> saveTypeMap = new HashMap<>();
            saveTypeMap.put("saveType", "1");
            String jsonObject = new Gson().toJson(saveTypeMap);
            // A fresh random value is made on every call, so no two uploads share a key.
            String rawKey = RandomUtil.getRandom(16);
            String key = null;
            String value;
            try {
                value = AESOperator.getInstance().encrypt(rawKey, jsonObject, RequestUrl.IV_PARAMETER);
            } catch (Exception e) {
                e.printStackTrace();
                // If AES fails, the request is still sent with a null "value". An SM2 IOException
                // likewise leaves "key" null.
                value = null;
            }
            try {
                key = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), rawKey.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("key", key);
            paramMap.put("value", value);
            File file = new File(imagePath);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            ThreadUtils.runOnUiThread(() -> {
                if (mContext == null || mContext.isDestroyed()) {
                    return;
                }
                // The same destroyed-activity check as in upLoadResult runs before the request is
                // sent.
                RxManager.getMethod().uploadIdFile(paramMap, body)
                        .compose(RxUtil.schedulers(mContext))
                        .subscribe(new RxCallback<UploadFileBean>(mContext) {
                            @Override
                            public void onSuccess(UploadFileBean response, String msg) {
                                LogUtils.d("1726  身份证正面上传成功");
                                // This is the only place frontSuccess becomes true. commit
                                // requires it together with backSuccess.
                                frontSuccess = true;
                                frontMask.setVisibility(View.VISIBLE);
                                String fileUrl = UserManager.getInstance().getUser().getFileUrl();
                                String url = response.getUrl();
                                LogUtils.d("图片==========" + fileUrl + url);
                                // The displayed image URL is the user's file base joined directly
                                // to the returned path. For example, "/files/" and "a.jpg" give
                                // "/files/a.jpg", so any separator has to come from one of the two
                                // parts.
                                Glide.with(mContext).load(fileUrl + url).into(idCardFront);
                                nameText.setText(extraName);
                                idCardNumText.setText(cardNumber);
                                nameText.setTextColor(mContext.getColor(R.color.c_333333));
                                idCardNumText.setTextColor(mContext.getColor(R.color.c_333333));
                                String id = response.getId();
                                // The ID and the relative URL are kept for commit, which sends
                                // them in IdCardBody.
                                MainSPUtils.getSPInstance().put("idCardFrontId", id);
                                MainSPUtils.getSPInstance().put("idCardFrontUrl", response.getUrl());
                            }
                        });
            });
        });
    }

    /**
     * 提交身份证背面照片
     */
    final void commitBackImage(String imagePath, TextView backMask, ImageView idCardBack) {
        // Same encrypted parameter scheme as commitFrontImage, but with saveType "2". It updates
        // only the back image and mask, with no text fields.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, String> saveTypeMap = new HashMap<>();
            saveTypeMap.put("saveType", "2");
            String jsonObject = new Gson().toJson(saveTypeMap);
            String rawKey = RandomUtil.getRandom(16);
            String key = null;
            String value;
            try {
                value = AESOperator.getInstance().encrypt(rawKey, jsonObject, RequestUrl.IV_PARAMETER);
            } catch (Exception e) {
                e.printStackTrace();
                value = null;
            }
            try {
                key = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), rawKey.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("key", key);
            paramMap.put("value", value);
            LogUtils.d("1618=  key=" + key + "  value=" + value);
            File file = new File(imagePath);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            ThreadUtils.runOnUiThread(() -> {
                if (mContext == null || mContext.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().uploadIdFile(paramMap, body)
                        .compose(RxUtil.schedulers(mContext))
                        .subscribe(new RxCallback<UploadFileBean>(mContext) {
                            @Override
                            public void onSuccess(UploadFileBean response, String msg) {
                                LogUtils.d("1726  身份证背面上传成功");
                                backMask.setVisibility(View.VISIBLE);
                                // This is the only place backSuccess becomes true. commit and the
                                // enable checks in the scan handlers read it.
                                backSuccess = true;
                                String fileUrl = UserManager.getInstance().getUser().getFileUrl();
                                String url = response.getUrl();
                                Glide.with(mContext).load(fileUrl + url).into(idCardBack);
                                String id = response.getId();
                                MainSPUtils.getSPInstance().put("idCardBackId", id);
                                // The URL is stored without the file base, the same as the front
                                // URL.
                                MainSPUtils.getSPInstance().put("idCardBackUrl", response.getUrl());
                            }
                        });
            });
        });
    }

    @Override
    public void commit(EditText nameText, EditText idCardNumText) {
        // If either side has not uploaded, the method returns silently with no toast. Otherwise
        // the checks run in order, and the first failure toasts and stops.
        if (frontSuccess && backSuccess) {//必须两面都扫描完成才能提交
            String name = nameText.getText().toString().trim();
            String pid = idCardNumText.getText().toString().trim();

            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(mContext.getString(R.string.name_cannot_empty));
                return;
            }
            // Rejects any ASCII digit 0 to 9 anywhere in the trimmed name. For example, "Li3"
            // fails, while letters and CJK characters pass.
            if (name.contains("0") || name.contains("1") || name.contains("2") || name.contains("3")
                    || name.contains("4") || name.contains("5") || name.contains("6") || name.contains("7")
                    || name.contains("8") || name.contains("9")) {
                ToastUtils.showShort(mContext.getString(R.string.you_cannot_include_numbers_in_name));
                return;
            }
            // Checks the trimmed ID number against the exact 18-character ID pattern of the
            // utility library.
            if (!RegexUtils.isIDCard18Exact(idCardNumText.getText().toString().trim())) {
                ToastUtils.showShort(mContext.getString(R.string.please_enter_legal_pid_number));
                return;
            }

            // Reads the stored fields off the UI thread. Each value comes from whichever scan or
            // upload wrote that key last, so a front from one round can be combined with a back
            // from another.
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                String nation = MainSPUtils.getSPInstance().getString("idCardNation");
                String address1 = MainSPUtils.getSPInstance().getString("idCardAddress");
                String sex = MainSPUtils.getSPInstance().getString("idCardSex");
                String birthday = MainSPUtils.getSPInstance().getString("idCardBirthday");
                String frontUrl = MainSPUtils.getSPInstance().getString("idCardFrontUrl");
                String backUrl = MainSPUtils.getSPInstance().getString("idCardBackUrl");
                String authority = MainSPUtils.getSPInstance().getString("idCardIssuedBy");
                String issuedStartDate = MainSPUtils.getSPInstance().getString("idCardStartDate");
                String issuedEndDate = MainSPUtils.getSPInstance().getString("idCardEndDate");
                String idCardFrontId = MainSPUtils.getSPInstance().getString("idCardFrontId");
                String idCardBackId = MainSPUtils.getSPInstance().getString("idCardBackId");

                // Only the exact string "男" maps to "1". Any other stored value becomes "2".
                if (sex.equals("男")) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                // authType comes from the intent that launched the activity, and defaults to 0
                // when it is absent.
                int intExtra = mContext.getIntent().getIntExtra("authType", 0);
                IdCardBody idCardBody = new IdCardBody(pid, intExtra, name, sex, nation, birthday,
                        idCardFrontId, frontUrl, idCardBackId, backUrl, address1, authority,
                        issuedStartDate, issuedEndDate);
                // The plain IdCardBody is converted by CustomEncryptUtil into the GlobalBody that
                // commitIdCard sends.
                GlobalBody paramsBody = CustomEncryptUtil.customEncrypt(idCardBody);


                ThreadUtils.runOnUiThread(() -> {
                    if (mContext == null || mContext.isDestroyed()) {
                        return;
                    }
                    RxManager.getMethod().commitIdCard(paramsBody)
                            .compose(RxUtil.schedulers(mContext))
                            .subscribe(new RxCallback<Object>(mContext) {
                                @Override
                                public void onSuccess(Object response, String msg) {
                                    LogUtils.d("2008  提交身份信息成功");
                                    // Liveness is started only from the success callback of the
                                    // commit request, so an identity that was rejected never
                                    // reaches the face step.
                                    faceIdentify();
                                }
                            });
                });

            });


        }
    }

    /**
     * Runs the same camera-then-storage permission chain, then opens MotionLivenessActivity.
     * Difficulty and voice come from PreferenceUtil, along with the fixed sequence array {0, 3}.
     * The result returns to the activity under IDENTIFY_CODE (0).
     */
    final void faceIdentify() {
        new RxPermissions(mContext).request(Manifest.permission.CAMERA).compose(RxUtil.lifeCycle(mContext)).subscribe(aBoolean -> {
            if (aBoolean) {
                new RxPermissions(mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .compose(RxUtil.lifeCycle(mContext)).subscribe(aBoolean1 -> {
                    if (aBoolean1) {
                        Intent i = new Intent(mContext, MotionLivenessActivity.class);
                        i.putExtra("extra_difficulty", PreferenceUtil.getDifficulty());
                        i.putExtra("extra_voice", PreferenceUtil.isInteractiveLivenessVoiceOn());
                        i.putExtra(
                                "extra_sequences", new int[]{0, 3}
                        );
                        i.putExtra("identifyCode", IDENTIFY_CODE);
                        mContext.startActivityForResult(i, IDENTIFY_CODE);
                    } else {
                        ToastUtils.showShort(R.string.please_open_permission);
                    }
                });
            } else {
                ToastUtils.showShort(R.string.please_open_permission);
            }
        });
    }
}
