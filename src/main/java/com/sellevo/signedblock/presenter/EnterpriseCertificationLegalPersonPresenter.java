/*
 * Drives the legal-person enterprise certification screen. It asks for camera and storage
 * permissions before launching an ID-card scanner or a liveness check, turns their results or a
 * chosen image into form values, and submits the enterprise data. Each upload first builds its
 * OkHttp multipart parts, and where needed an encrypted key/value pair, on a single background
 * pool thread. It then hops back to the UI thread and subscribes only while the activity is alive.
 * Results land in the activity's EditText fields and its shared view data object, where the
 * license image URL, sex, birthday and other values wait until a commit call reads them. A static
 * failure counter, shared by both commit paths, opens a manual-audit or retry dialog on the third
 * failure and is reset by the dialog buttons or onDestroy.
 */
package com.sellevo.signedblock.presenter;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.sample.common.idcard.IdCardActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SubmitStatusPageActivity;
import com.sellevo.signedblock.bean.common.LicenseImageInfoBean;
import com.sellevo.signedblock.bean.common.ScanPhotoInfoBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.mine.certificate.EnterpriseCertificateLegalPersonActivity;
import com.sellevo.signedblock.mine.manualcheck.ManualCheckActivity;
import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;
import com.sellevo.signedblock.view_data.EnterpriseCertificateLegalPersonViewData;

import com.sellevo.signedblock.base.BaseResponse;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Keeps no view references of its own beyond the activity; the EditText and Button views are
 * passed into each call, so the caller decides which fields receive scan and recognition results.
 */
public class EnterpriseCertificationLegalPersonPresenter {

    /**
     * Activity whose view data every request reads or writes; each asynchronous path checks
     * isDestroyed on it after the background hop, before showing dialogs or subscribing.
     */
    EnterpriseCertificateLegalPersonActivity mActivity;
    /**
     * Set to true once the business license image upload reports success.
     */
    boolean identySuccess = false;
    /**
     * idcard request code
     */
    private static final int REQUEST_CODE_SCAN = 2;
    /**
     * Static, so the count is shared by all presenter instances and outlives any one of them until
     * onDestroy or a dialog button sets it back to 0; both commit paths increment it on failure.
     */
    static int FACE_FAIL_COUNT = 0;

    public EnterpriseCertificationLegalPersonPresenter(EnterpriseCertificateLegalPersonActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 身份证扫描正面
     */
    public void identifyFront() {
        // Requests the camera permission first and the storage permission only inside its granted
        // branch, so the scanner starts only when both are granted; a denial at either step shows
        // the same permission toast and launches nothing.
        new RxPermissions(mActivity)
                .request(Manifest.permission.CAMERA)
                .compose(RxUtil.lifeCycle(mActivity))
                .subscribe(granted -> {
                    if (granted) {
                        new RxPermissions(mActivity)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .compose(RxUtil.lifeCycle(mActivity))
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        Intent sonIntent = new Intent(mActivity, IdCardActivity.class);
                                        //扫描模式，1为识别摄像头视频帧中的身份证号码，0为识别拍照图片中身份证。
                                        sonIntent.putExtra("extra_scan_mode", 1);
                                        //识别的是身份证正面还是反面 0 为正面 ，1为反面， 2为正反面
                                        sonIntent.putExtra("extra_scan_side", 1);
                                        //识别的身份证号码 ，控制识别的内容，1为身份证号码，2为性别，4为出生日期，8为民族，16为地址，32为姓名，如果需要多种，则将值相加即可。
                                        sonIntent.putExtra("extra_key_require", 63);
                                        // The key-require value 63 is 1+2+4+8+16+32, so all six
                                        // listed fields are requested; the activity receives the
                                        // scanner's result with request code 2.
                                        mActivity.startActivityForResult(sonIntent, REQUEST_CODE_SCAN);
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
     * 扫描营业执照后提取关键信息
     *
     * @param path
     */
    public void identIficationPhoto(String path, EditText etCompanyName, EditText etCreditCode, EditText etLegalName) {
        // Builds the multipart part named license_image off the UI thread, then shows a wait
        // dialog and posts it for recognition. Only response code 1000 fills the company name,
        // credit code and legal name fields; any other code shows a toast that appends the code
        // and a closing parenthesis.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            File file = new File(path);
            RequestBody imageFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("license_image", file.getName(), imageFile);
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have been destroyed while the part was being built; checking
                // here stops the dialog and the request from being created for a finished screen.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.loading_wait));
                    dialog.showDialog();
                    RxManager.getMethod().identIficationPhoto2(fileBodyPart)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new Observer<Object>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNext(Object object) {
                                    dialog.dismiss();
                                    Logger.d("identIficationCard json", object.toString());
                                    Gson gson = new Gson();
                                    // The untyped response is serialised back to JSON with Gson
                                    // and parsed into LicenseImageInfoBean, which gives typed
                                    // access to the code and data fields.
                                    String json = gson.toJson(object);
                                    if (json != null) {
                                        LicenseImageInfoBean response = gson.fromJson(json, LicenseImageInfoBean.class);
                                        if (response != null && response.getCode() != 1000) {
                                            ToastUtils.showShort(mActivity.getString(R.string.scan_license_image_picture_fail) + response.getCode()+")");
                                            return;
                                        }
                                        if (response != null && response.getCode() == 1000) {
                                            LicenseImageInfoBean.DataBean infoBean = response.getData();
                                            Logger.d("identIficationCard localJson", json);
                                            String name = infoBean.getName();//企业名
                                            String code = infoBean.getCode();// 社会信用代码
                                            String pers = infoBean.getPers();//企业法人姓名
                                            etCompanyName.setText(name);
                                            etCreditCode.setText(code);
                                            etLegalName.setText(pers);
                                            // After the fields are filled, the same local file is
                                            // uploaded again through uploadBusinessLicenseImage,
                                            // whose success stores the hosted URL that
                                            // commitEnterpriseInfoNew later sends as
                                            // businessLicenseImgUrl; a file deleted in the
                                            // meantime skips that step.
                                            if (FileUtils.isFileExists(new File(path))) {
                                                uploadBusinessLicenseImage(path);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dialog.dismiss();
                                    ToastUtils.showShort(mActivity.getString(R.string.scan_idcard_picture_error));
                                    Logger.d("identIficationCard onError", e.getMessage());
                                }

                                @Override
                                public void onComplete() {
                                    dialog.dismiss();
                                    Logger.d("identIficationCard onComplete", "onComplete");
                                }
                            });
                }

            });
        });

    }

    /**
     * 获取图片路径，反显到对应的 控件上
     *
     * @param data
     */
    public void setResult(Intent data, EditText etLegalIdNumber, EditText etLegalName, Button btnCommit) {
        // Dispatches on the choose_photo_front_or_back extra: the value "1" means an image picked
        // from the album, while anything else, including a missing extra, takes the camera path
        // that reads recognised fields straight from the intent. For album picks the front image
        // wins when both paths are present, and with neither present nothing is uploaded and only
        // a log line is written.
        String imageTag = data.getStringExtra("choose_photo_front_or_back");
        String frontImageUrl = data.getStringExtra("extra_front_image_source");
        String backImageUrl = data.getStringExtra("extra_back_image_source");
        Logger.d("IdScanActivity", "upLoadResult" + " " + " frontImageUrl" + frontImageUrl);
        Logger.d("IdScanActivity", "upLoadResult" + " " + " backImageUrl" + backImageUrl);
        if (imageTag != null && imageTag.equals("1")) {
            // 从相册选的图片
            List<String> imagePaths = new ArrayList<>();
            if (frontImageUrl != null) {
                imagePaths.add(frontImageUrl);
                dealImageChooseWay(etLegalIdNumber, etLegalName, btnCommit, imagePaths);
            } else if (backImageUrl != null) {

                imagePaths.add(backImageUrl);
                dealImageChooseWay(etLegalIdNumber, etLegalName, btnCommit, imagePaths);
            }

            Logger.d("IdScanActivity", "upLoadResult");

        } else {
            // 走拍照的形式
            dealTakePictureWay(data, etLegalIdNumber, etLegalName, btnCommit);
        }
    }

    /**
     * 不通过拍照，走 选择图片的形式
     */
    private void dealImageChooseWay(EditText etLegalIdNumber, EditText etLegalName, Button btnCommit, List<String> imagePaths) {
        // Only the first path is used; both callers in setResult pass a one-element list.
        upLoadResult(imagePaths.get(0), etLegalIdNumber, etLegalName, btnCommit);
    }

    /**
     * Sends one local ID-card image, as part image_file, for recognition. On code 1000 it writes
     * nation, address, sex and birthday into the shared view data and the number and name into the
     * fields. The birthday is joined without padding, so year Y, month 3 and day 7 become "Y-3-7",
     * and a null part is written as the text null.
     */
    private void upLoadResult(String localPath, EditText etLegalIdNumber, EditText etLegalName, Button btnCommit) {

        ThreadPoolManager singleThreadPool = ThreadPoolManager.getInstance();
        singleThreadPool.getSingleThreadPool().execute(() -> {
                    File file = new File(localPath);
                    RequestBody imageFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("image_file", file.getName(), imageFile);
                    ThreadUtils.runOnUiThread(() -> {
                        if (mActivity != null && !mActivity.isDestroyed()) {
                            WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.loading_wait));
                            dialog.showDialog();
                            RxManager.getMethod().identIficationPhoto(fileBodyPart)
                                    .compose(RxUtil.schedulers(mActivity))
                                    .subscribe(new Observer<Object>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Object object) {
                                            dialog.dismiss();
                                            Logger.d("identIficationCard json", object.toString());
                                            Gson gson = new Gson();
                                            String json = gson.toJson(object);
                                            if (json != null) {
                                                ScanPhotoInfoBean response = gson.fromJson(json, ScanPhotoInfoBean.class);
                                                // A non-success code ends the callback after a toast
                                                // that appends the numeric code, so the fields and
                                                // view data keep their previous values.
                                                if (response != null && response.getCode() != 1000) {
                                                    ToastUtils.showShort(mActivity.getString(R.string.scan_idcard_picture_fail) + response.getCode()+")");
                                                    return;
                                                }
                                                if (response != null && response.getCode() == 1000) {
                                                    ScanPhotoInfoBean.InfoBean infoBean = response.getInfo();
                                                    Logger.d("identIficationCard localJson", json);
                                                    // A code of 1000 with a null name counts as a failed
                                                    // front-side read: nothing is written and only a log
                                                    // line is produced.
                                                    if (infoBean.getName() != null) {
                                                        EnterpriseCertificateLegalPersonViewData viewData = mActivity.getViewData();
                                                        String name = infoBean.getName();
                                                        String number = infoBean.getNumber();
                                                        String nation = infoBean.getNation();
                                                        String address = infoBean.getAddress();
                                                        String sex = infoBean.getGender();
                                                        String year = infoBean.getYear();
                                                        String month = infoBean.getMonth();
                                                        String day = infoBean.getDay();
                                                        viewData.nation = nation;
                                                        viewData.address = address;
                                                        viewData.sex = sex;
                                                        viewData.birthday = year + "-" + month + "-" + day;
                                                        etLegalIdNumber.setText(number);
                                                        etLegalName.setText(name);

                                                    } else {
                                                        LogUtils.d("1729   正面识别失败");
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            dialog.dismiss();
                                            ToastUtils.showShort(mActivity.getString(R.string.scan_idcard_picture_error));
                                            Logger.d("identIficationCard onError", e.getMessage());
                                        }

                                        @Override
                                        public void onComplete() {
                                            dialog.dismiss();
                                            Logger.d("identIficationCard onComplete", "onComplete");
                                        }
                                    });
                        }

                    });
                }

        );
    }

    /**
     * 上传营业执照图片，成功后保存图片地址
     */
    public void uploadBusinessLicenseImage(String path) {
        // Turns the JSON {"saveType":"4"} into ciphertext with AESOperator under a fresh
        // 16-character random key and the fixed third argument. It then encrypts that random key
        // with SM2Utils under RequestUrl.PUBLIC_KEY, and the two results travel as key and value
        // beside the file part. If either step throws, the stack trace is printed and the matching
        // entry is sent as null.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("saveType", "4");
            String json = new Gson().toJson(map);
            String aesKey = RandomUtil.getRandom(16);
            String value = null;
            try {
                value = AESOperator.getInstance().encrypt(aesKey, json, "1571925183403747");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String s = null;
            try {
                // Only the encrypted form of the random key leaves the device, under the name key;
                // because the key is regenerated on every call, the same JSON yields a different
                // value each time.
                s = SM2Utils.encrypt(Util.hexToByte(RequestUrl.PUBLIC_KEY), aesKey.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("key", s);
            mapParam.put("value", value);
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().uploadIdFile(mapParam, part)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<UploadFileBean>(mActivity) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // Turns on the RxCallback progress flag after the base onStart
                                    // has run; this upload shows no WaitDialog of its own.
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(UploadFileBean response, String msg) {
                                    identySuccess = true;
                                    // Stores the hosted URL for commitEnterpriseInfoNew to send;
                                    // until this succeeds, businessLicenseImgUrl keeps its
                                    // previous value, and that is what a commit made earlier would
                                    // send.
                                    mActivity.getViewData().businessLicenseImgUrl = response.getUrl();
                                }
                            });
                }
            });
        });
    }

    /**
     * Reads the recognised fields straight from the scanner's result intent, using extra_name as
     * the success marker: without it nothing changes and only a log line is written. front.jpg in
     * the external cache directory is checked only to warn with a toast when it is missing; the
     * fields are filled either way.
     */
    private void dealTakePictureWay(Intent data, EditText etLegalIdNumber, EditText etLegalName, Button btnCommit) {
        File fileFrontPhoto = new File(mActivity.getExternalCacheDir() + File.separator + "front.jpg");
        boolean frontIdCardPhotoIsExist = FileUtils.isFileExists(fileFrontPhoto);
        String string = data.getStringExtra("extra_name");
        if (string != null) {
            String name = data.getStringExtra("extra_name");
            String number = data.getStringExtra("extra_number");
            String nation = data.getStringExtra("extra_nation");
            String address = data.getStringExtra("extra_address");
            String sex = data.getStringExtra("extra_sex");
            String birthday = data.getStringExtra("extra_birthday");

            EnterpriseCertificateLegalPersonViewData viewData = mActivity.getViewData();
            viewData.nation = nation;
            viewData.address = address;
            viewData.sex = sex;
            viewData.birthday = birthday;

            etLegalIdNumber.setText(number);
            etLegalName.setText(name);
            if (!frontIdCardPhotoIsExist) {
                ToastUtils.showShort("证件照不存在");
            }
        } else {
            LogUtils.d("1729   正面识别失败");
        }
    }

    /**
     * face request code
     */
    private static final int REQUEST_CODE_FACE_INENTIFY = 0;

    public void faceIdentify() {
        new RxPermissions(mActivity)
                .request(Manifest.permission.CAMERA)
                .compose(RxUtil.lifeCycle(mActivity))
                .subscribe(granted -> {
                    if (granted) {
                        new RxPermissions(mActivity)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .compose(RxUtil.lifeCycle(mActivity))
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        Intent intent =
                                                new Intent(mActivity, MotionLivenessActivity.class);

                                        // Difficulty and voice prompts come from stored
                                        // preferences, so a changed preference applies from the
                                        // next liveness run.
                                        intent.putExtra("extra_difficulty", PreferenceUtil.getDifficulty());
                                        intent.putExtra("extra_voice", PreferenceUtil.isInteractiveLivenessVoiceOn());
                                        int[] sequences = new int[]{0, 3};

                                        intent.putExtra("extra_sequences", sequences);
                                        intent.putExtra("identifyCode", 0);
                                        // The result returns with request code 0, distinct from
                                        // the scan code 2, so the activity can tell the two flows
                                        // apart.
                                        mActivity.startActivityForResult(intent, REQUEST_CODE_FACE_INENTIFY);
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
     * Gathers the trimmed form text and the view data filled by earlier scans and uploads,
     * encrypts them as one JSON object the same way uploadBusinessLicenseImage does, and posts
     * them with the license image file. On success it opens the submit status page; on failure it
     * bumps FACE_FAIL_COUNT; and each code handed to onGetCode goes through
     * showAlreadlyRegisterDialog.
     */
    public void commitEnterpriseInfoNew(EditText etCompanyName, EditText etCreditCode, EditText etLegalName, EditText etLegalIdNumber, int companyType, String path) {
        String enterpriseName = etCompanyName.getText().toString().trim();
        String creditCode = etCreditCode.getText().toString().trim();
        String legalName = etLegalName.getText().toString().trim();
        String legalIdNumber = etLegalIdNumber.getText().toString().trim();
        List<String> getUploadLicenseImage = new ArrayList<>();

        EnterpriseCertificateLegalPersonViewData viewData = mActivity.getViewData();
        // intSex is set from the recognised sex text: text containing the male character gives 1,
        // and the female character gives 2. Empty text, or text with neither character, leaves the
        // previous intSex, and that value is what gets sent.
        if (!CommonUtils.isEmpty(viewData.sex)) {
            if (viewData.sex.contains("男")) {
                viewData.intSex = 1;
            }
            if (viewData.sex.contains("女")) {
                viewData.intSex = 2;
            }
        }

        // cardNo is overwritten with the typed ID number only when jumpPage is 0. On any other
        // page, the value already in view data is sent as cardNo, while legalRepresentativeId
        // still carries the typed number.
        if (viewData.jumpPage == 0) {
            viewData.cardNo = legalIdNumber;
        }

        // The field values are read here on the UI thread, so the background task below never
        // touches the EditText views.
        String finalIdCardNum = legalIdNumber;
        String finalLegalName = legalName;
        String finalEnterpriseName = enterpriseName;
        String finalCreditCode = creditCode;
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("legalRepresentativeId", finalIdCardNum);
            map.put("legalPerson", viewData.isLegalPerson + "");
            map.put("legalPersonName", finalLegalName);
            map.put("companyType", companyType + "");
            map.put("businessLicenseImgUrl", viewData.businessLicenseImgUrl);
            map.put("businessLicenseNumber", finalCreditCode);
            map.put("address", viewData.address);
            map.put("birthday", viewData.birthday);
            map.put("cardNo", viewData.cardNo);
            map.put("nationality", viewData.nation);
            map.put("sex", viewData.intSex + "");
            map.put("companyName", finalEnterpriseName);
            String json = new Gson().toJson(map);
            String aesKey = RandomUtil.getRandom(16);
            String value = null;
            try {
                value = AESOperator.getInstance().encrypt(aesKey, json, "1571925183403747");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String s = null;
            try {
                s = SM2Utils.encrypt(Util.hexToByte(RequestUrl.PUBLIC_KEY), aesKey.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("key", s);
            mapParam.put("value", value);

            // The list starts empty, so it holds exactly the one path passed in, and the loop
            // builds a single file part.
            List<String> imagePaths = getUploadLicenseImage;
            imagePaths.add(path);
            Map<String, RequestBody> reqBodyMap = new LinkedHashMap<>();
            // When CommonUtils.isEmpty reports the path empty, one part with an empty name and an
            // empty body is still added, so the part map is never empty.
            if (CommonUtils.isEmpty(path)) {
                reqBodyMap.put("", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
            } else {
                for (int i = 0; i < imagePaths.size(); i++) {
                    File file = new File(imagePaths.get(i));
                    // The key closes the quoted name and adds a filename attribute. When it is
                    // written into the part's Content-Disposition header, the part is named file
                    // and carries the image's file name.
                    reqBodyMap.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
            }
            // The observable is built on the worker thread but subscribed only after the hop to
            // the UI thread, and only if the activity still exists.
            Observable<BaseResponse<UploadFileBean>> uploadFileBeanObservable = RxManager.getMethod().commitEnterprise(mapParam, reqBodyMap);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    uploadFileBeanObservable.compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<UploadFileBean>(mActivity) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(UploadFileBean response, String msg) {
                                    // Opens the status page with code 30, the flag to go back to
                                    // the home page, and the isLegalPerson value currently held in
                                    // view data.
                                    ActivityStartManager.startActivity(mActivity, SubmitStatusPageActivity.class,
                                            "isBackHomePage", true, "code", 30,
                                            "isLegalPerson", mActivity.getViewData().isLegalPerson);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    super.onFailure(msg);
                                    // The dialog appears only when the shared count is exactly 3,
                                    // so a fourth failure without a reset shows nothing more.
                                    FACE_FAIL_COUNT++;
                                    if (FACE_FAIL_COUNT == 3) {
                                        showCheckTipsDialog(finalEnterpriseName, finalCreditCode);
                                    }
                                }

                                @Override
                                public int onGetCode(int code) {
                                    // Each code reaching this callback goes through the dialog
                                    // check before RxCallback's own handling returns its result.
                                    showAlreadlyRegisterDialog(code);
                                    return super.onGetCode(code);
                                }
                            });
                }
            });
        });
    }

    /**
     * Reacts only to code 50001, with a dialog saying the institution is already registered; its
     * single button dials the fixed customer-service number through PhoneUtils. Every other code
     * does nothing here.
     */
    final void showAlreadlyRegisterDialog(int errorCode) {
        if (errorCode == 50001) {
            new IosStyleDialog(mActivity).builder()
                    .setTitle("温馨提示")
                    .setMsg("抱歉,机构已被注册，请联系客服处理")
                    .setPositiveButton("联系客服", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhoneUtils.dial("4000000000");
                        }
                    })
                    .show();
        }
    }

    /**
     * Only companyId from view data is encrypted into the key/value pair, using the same scheme as
     * the other uploads, and the image at path is sent as the file part. The enterprise name and
     * credit code are used only by the manual-check dialog after failures, and success opens the
     * status page with isLegalPerson fixed at 1.
     */
    public void commitEnterpriseInfo(String path, EditText etCompanyName, EditText etCreditCode) {
        String enterpriseName = etCompanyName.getText().toString().trim();
        String creditCode = etCreditCode.getText().toString().trim();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("companyId", mActivity.getViewData().companyId);
                    String json = new Gson().toJson(map);
                    String aesKey = RandomUtil.getRandom(16);
                    String value = null;
                    try {
                        value = AESOperator.getInstance().encrypt(aesKey, json, "1571925183403747");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String s = null;
                    try {
                        s = SM2Utils.encrypt(Util.hexToByte(RequestUrl.PUBLIC_KEY), aesKey.getBytes());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Map<String, String> mapParam = new HashMap<>();
                    mapParam.put("key", s);
                    mapParam.put("value", value);
                    File file = new File(path);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

                    ThreadUtils.runOnUiThread(() -> {
                        if (mActivity != null && !mActivity.isDestroyed()) {
                            RxManager.getMethod().notLegalCommitEnterpriseInfo(mapParam, part)
                                    .compose(RxUtil.schedulers(mActivity))
                                    .subscribe(new RxCallback<UploadFileBean>(mActivity) {
                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            setShowProgress(true);
                                        }

                                        @Override
                                        public void onSuccess(UploadFileBean response, String msg) {
                                            ActivityStartManager.startActivity(mActivity, SubmitStatusPageActivity.class, "isBackHomePage", true, "code", 30
                                                    , "isLegalPerson", 1);
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            super.onFailure(msg);
                                            // Shares FACE_FAIL_COUNT with commitEnterpriseInfoNew,
                                            // so failures from either submission path add toward
                                            // the same count of 3.
                                            FACE_FAIL_COUNT++;
                                            if (FACE_FAIL_COUNT == 3) {
                                                showCheckTipsDialog(enterpriseName, creditCode);
                                            }
                                        }

                                        @Override
                                        public int onGetCode(int code) {
                                            showAlreadlyRegisterDialog(code);
                                            return super.onGetCode(code);
                                        }
                                    });
                        }
                    });
                }

        );
    }


    /**
     * 3次人工已失败操作
     */
    final void showCheckTipsDialog(String finalEnterpriseName, String finalCreditCode) {
        // Only jumpPage 31 offers the manual audit choice; every other page gets a single retry
        // button. Each retry button sets FACE_FAIL_COUNT back to 0 so three more failures reopen
        // the dialog, while choosing manual audit leaves the count where it is.
        if (mActivity.getViewData().jumpPage == 31) {
            new IosStyleDialog(mActivity)
                    .builder()
                    .setTitle("温馨提示")
                    .setMsg(mActivity.getString(R.string.use_manual_audit_channel))
                    .setPositiveButton(mActivity.getString(R.string.people_check), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startManualCheckActivity(finalEnterpriseName, finalCreditCode);
                        }
                    })
                    .setNegativeButton(mActivity.getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FACE_FAIL_COUNT = 0;
                        }
                    })
                    .show();
        } else {
            new IosStyleDialog(mActivity)
                    .builder()
                    .setTitle("温馨提示")
                    .setMsg(mActivity.getString(R.string.retry_three_count))
                    .setPositiveButton(mActivity.getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FACE_FAIL_COUNT = 0;
                        }
                    })
                    .show();
        }
    }

    /**
     * Hands the manual check screen the companyId from view data, the name and credit code
     * captured at submit time, and enterpriseCheck set to true.
     */
    private void startManualCheckActivity(String finalEnterpriseName, String finalCreditCode) {
        Intent intent = new Intent(mActivity, ManualCheckActivity.class);
        intent.putExtra("companyId", mActivity.getViewData().companyId);
        intent.putExtra("enterpriseName", finalEnterpriseName);
        intent.putExtra("creditCode", finalCreditCode);
        intent.putExtra("enterpriseCheck", true);
        mActivity.startActivity(intent);
    }

    /**
     * Resets the static counter, which would otherwise carry a partial failure count into the next
     * presenter instance.
     */
    public void onDestroy() {
        FACE_FAIL_COUNT = 0;
    }
}
