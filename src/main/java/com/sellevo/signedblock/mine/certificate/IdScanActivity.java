/*
 * Drives identity-card capture and face verification for personal (authType 1) or institution
 * authentication. Card images come from the gallery or the camera through a bottom sheet. Results
 * arrive in onActivityResult and go to IdPresenter together with the name, number, image and mask
 * views. When IDENTIFY_CODE returns, three steps run in order: upLoadResult uploads the liveness
 * result file, uploadImage uploads the photo at picOneUrl, and commitId posts both returned ids,
 * the id number, authType and socialCreditCode to faceResult. Each step prepares its data on a
 * single-thread pool and starts its request on the UI thread. A static counter of failed
 * faceResult calls opens the manual-review screen on the third failure.
 */
package com.sellevo.signedblock.mine.certificate;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.body.FaceBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.dialog.EnterpriseCcieDialog;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.mine.manualcheck.AuthInfoUploadSuccessActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.presenter.IdPresenter;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IdScanActivity extends BaseActivity {
    /**
     * Static, so every instance shares it. Only non-institution faceResult failures raise it, the
     * value 3 triggers manual review, and onDestroy resets it to 0.
     */
    static int FACE_FAIL_COUNT = 0;
    @BindView(R.id.tv_back_mask)
    TextView mBackMask;
    @BindView(R.id.tv_front_mask)
    TextView mFrontMask;
    @BindView(R.id.iv_back_id)
    ImageView mBackImage;
    @BindView(R.id.iv_front_id)
    ImageView mFrontImage;
    @BindView(R.id.et_id_name)
    EditText mName;
    @BindView(R.id.et_id_number)
    EditText mIdNumber;
    @BindView(R.id.btn_id_card_next)
    Button mButton;
    @BindView(R.id.tv_agreement_id_card)
    TextView mAgree;
    @BindView(R.id.tv_non_mainland)
    TextView tvNonMainLand;
    @BindView(R.id.tv_non_mainland_char)
    TextView tvNonMainLandChar;

    /**
     * Holds the most recent picture-choice sheet, which each choose method replaces. onResume and
     * selectPicture dismiss it.
     */
    private BottomSheetDialog mDialog;
    /**
     * The next button commits only while this is false. confirmAgreement flips it and swaps the
     * icon at the same time.
     */
    private boolean mAgreement;
    private String mImagePath;

    private IdPresenter mPresenter = new IdPresenter(this);
    /**
     * IDENTIFY_CODE (0) starts the liveness upload chain. REQUEST_CODE_SCAN and the two gallery
     * codes hand images to the presenter.
     */
    private static final int IDENTIFY_CODE = 0;
    private static final int REQUEST_CODE_SCAN = 0x0002;
    private static final int PHOTO_REQUEST_FRONT_GALLERY = 3;// 前面相册
    private static final int PHOTO_REQUEST_BACK_GALLERY = 4;// 背面相册
    int authType;

    /**
     * An authType of 1 gives the personal title, and any other value hides the non-mainland links.
     * socialCreditCode is read back only in commitId.
     */
    public static void open(Context context,int authType,String socialCreditCode) {
        Intent intent = new Intent(context, IdScanActivity.class);
        intent.putExtra("authType",authType);
        intent.putExtra("socialCreditCode",socialCreditCode);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The value is -1 when the extra is absent, which takes the institution branch.
        authType = getIntent().getIntExtra("authType",-1);
        if (authType==1){
            mBaseTvTitle.setText("个人认证");
        }else {
            mBaseTvTitle.setText("机构认证");
            tvNonMainLand.setVisibility(View.GONE);
            tvNonMainLandChar.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_id_scan;
    }

    @Override
    protected void initData() {
        PreferenceUtil.init(this);
    }

    @Override
    protected void initEvent() {
        mBaseIvBack.setOnClickListener(v -> finish());
        // setFilters replaces every filter set in the layout, including any maxLength, so the
        // emoji filter is the only one left.
        mName.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        mIdNumber.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
    }

    @OnClick({R.id.iv_front_id, R.id.iv_back_id, R.id.btn_id_card_next, R.id.tv_register_protocol, R.id.tv_agreement_id_card, R.id.tv_non_mainland})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_front_id:
                chooseIdentifyFrontImage();
                break;
            case R.id.iv_back_id:
                chooseIdentifyBackImage();
                break;
            case R.id.tv_agreement_id_card:
                confirmAgreement();
                break;
            case R.id.btn_id_card_next:
                // The presenter commit runs only while mAgreement is false. When it is true, the
                // protocol toast is shown instead.
                if (!mAgreement) {
                    mPresenter.commit(mName, mIdNumber);
                } else {
                    ToastUtils.showShort(getString(R.string.please_agree_protocol));
                }
                break;
            case R.id.tv_non_mainland:
                YqlIntentUtils.startNonMainland(this);
                break;
            case R.id.tv_register_protocol:
                YqlIntentUtils.startAuthAgreement(this);
                break;
            default:
                break;
        }
    }

    private void chooseIdentifyFrontImage() {
        mDialog = new BottomSheetDialog(this);
        mDialog.setContentView(R.layout.dialog_picture_choose);
        TextView mChooseGallery = mDialog.findViewById(R.id.tv_gallery);
        TextView mChooseCamera = mDialog.findViewById(R.id.tv_take_picture);
        // A gallery pick returns through onActivityResult under the front code. A camera pick is
        // handled by the presenter.
        mChooseGallery.setOnClickListener(v -> YqlIntentUtils.startPhotoSelectorCompress(mActivity, 1, PHOTO_REQUEST_FRONT_GALLERY));
        mChooseCamera.setOnClickListener(v -> selectTakeFrontPicture());
        mDialog.show();
    }

    private void chooseIdentifyBackImage() {
        mDialog = new BottomSheetDialog(this);
        mDialog.setContentView(R.layout.dialog_picture_choose);
        TextView mChooseGallery = mDialog.findViewById(R.id.tv_gallery);
        TextView mChooseCamera = mDialog.findViewById(R.id.tv_take_picture);
        // The same as the front sheet, except that the gallery result comes back under the back
        // code.
        mChooseGallery.setOnClickListener(v -> YqlIntentUtils.startPhotoSelectorCompress(mActivity, 1, PHOTO_REQUEST_BACK_GALLERY));
        mChooseCamera.setOnClickListener(v -> selectTakeBackPicture());
        mDialog.show();
    }

    private void selectTakeFrontPicture() {
        mPresenter.identifyFront();
    }

    private void selectTakeBackPicture() {
        mPresenter.identifyBack();
    }

    private void selectPicture(int requestCode) {
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxUtil.lifeCycle(this))
                .subscribe(granted -> {
                    if (granted) {
                        mDialog.dismiss();
                        YqlIntentUtils.startPhotoSelectorCompress(mActivity, 1);
                    } else {
                        ToastUtils.showShort(R.string.please_open_permission);
                        mDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any sheet still open when the user comes back from the camera or gallery screen.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent ends handling here for every request code, so nothing is uploaded or set.
        if (data == null) return;
        switch (requestCode) {
            case IDENTIFY_CODE:
                Logger.d("IdScanActivity","人脸识别结果");
                // The result path is built as <external
                // storage>/sensetime/interactive_liveness/motionLivenessResult.txt. File only
                // composes the path and does not check that the file exists.
                String path = Environment.getExternalStorageDirectory().getPath();
                // 根图像文件保存路录
                String sensetime_image_dir = path + "/sensetime/";
                String sensetime_image_live_dir = sensetime_image_dir + "interactive_liveness/";
                // 结果文件路径
                File files = new File(sensetime_image_live_dir);
                String resultFileName = files.getAbsolutePath() + File.separator + "motionLivenessResult.txt";
                String picOneUrl = data.getStringExtra("picOneUrl");
                LogUtils.d("1502=   " + picOneUrl);

                // picOneUrl may be null here. It is checked only after the first upload succeeds.
                upLoadResult(resultFileName, picOneUrl);
                break;
            case PHOTO_REQUEST_FRONT_GALLERY:
                dealResultData(data, "extra_front_image_source");
                break;
            case PHOTO_REQUEST_BACK_GALLERY:
                dealResultData(data,"extra_back_image_source");
                break;
            case REQUEST_CODE_SCAN:
                mPresenter.setResult(data, mName, mIdNumber, mFrontImage, mBackImage, mButton, mFrontMask, mBackMask);
                break;
            default:
                break;
        }
    }

    /**
     * The presenter is called once per selected path. Each call gets the same Intent, now holding
     * that path under info and "1" under choose_photo_front_or_back.
     */
    private void dealResultData(Intent data,String info) {
        final List<String> takePictureList = YqlIntentUtils.convertOpenCompressPhotoSelectorResult(data);
        for (String takePicturePath : takePictureList) {
            data.putExtra(info,takePicturePath);
            Logger.d("PhotoSelectorResult","takePicturePath" + takePicturePath);
            data.putExtra("choose_photo_front_or_back", "1");
            mPresenter.setResult(data, mName, mIdNumber, mFrontImage, mBackImage, mButton, mFrontMask, mBackMask);
        }
    }

    /**
     * Encryption and building the file body run on the single-thread pool, off the UI thread. The
     * request itself starts on the UI thread only if the activity is still alive.
     */
    private void upLoadResult(String resultFileName, String picOneUrl) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            Map<String, String> bodyMap = new HashMap<>();
            // The body holds only saveType "3". Its JSON is AES-encrypted using a new 16-character
            // random string for each request.
            bodyMap.put("saveType", "3");
            Gson gson = new Gson();
            String json = gson.toJson(bodyMap);
            //随机生成字符串
            String random = RandomUtil.getRandom(16);
            String value = null;
            String key = null;
            try {
                //AESOperator类进行AES加密解密
                AESOperator.getInstance();
                //对报文体json进行加密
                value = AESOperator.encrypt(random, json, "AES_KEY_16_CHARS");
            } catch (Exception e) {
                // If encryption fails, value stays null and still goes into the headers, and the
                // upload goes ahead.
                e.printStackTrace();
            }
            try {
                // The same random string is SM2-encrypted with the embedded public key and sent as
                // the key header next to value.
                key = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), random.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("key", key);
            headerMap.put("value", value);

            File file = new File(resultFileName);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // 这里的partName是用file
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have been destroyed while the pool task ran. In that case the
                // request is skipped and the chain ends.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().uploadIdFile(headerMap,part)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<UploadFileBean>(mActivity) {
                            @Override
                            public void onSuccess(UploadFileBean idCardBean, String message) {
                                // The id of the uploaded liveness file becomes picTwoUrl. The
                                // photo at picOneUrl is uploaded next, and a null path ends the
                                // chain with the failure toast.
                                String picTwoUrl = idCardBean.getId();
                                Logger.d("IdScanActivity onSuccess",
                                        "idCardBean.getId" + picTwoUrl);
                                if (picOneUrl != null) {
                                    uploadImage(picTwoUrl, picOneUrl);
                                    Logger.d("IdScanActivity onSuccess", "idCardBean picOneUrl" + picOneUrl);
                                }else {
                                    ToastUtils.showShort("人脸识别失败");
                                }
                            }
                        });
            });
        });
    }

    //上传图片
    final void uploadImage(String picTwoUrl, String picOneUrl) {
        //将任务扔到单利线程池中
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            // Builds the headers the same way as upLoadResult, with a new random string. It then
            // uploads the local file at picOneUrl under the same endpoint.
            Map<String, String> bodyMap = new HashMap<>();
            bodyMap.put("saveType", "3");
            Gson gson = new Gson();
            String json = gson.toJson(bodyMap);
            //随机生成字符串
            String random = RandomUtil.getRandom(16);
            String value = null;
            String key = null;
            try {
                //AESOperator类进行AES加密解密
                AESOperator.getInstance();
                //对报文体json进行加密
                value = AESOperator.encrypt(random, json, "AES_KEY_16_CHARS");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                key = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), random.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("key", key);
            headerMap.put("value", value);

            File file = new File(picOneUrl);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }

                RxManager.getMethod().uploadIdFile(headerMap,part)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<UploadFileBean>(mActivity) {
                            @Override
                            public void onSuccess(UploadFileBean idCardBean, String message) {
                                String uploadedId = idCardBean.getId();
                                // The order of the arguments matters: the liveness file id comes
                                // first and the id returned for the photo second. They match
                                // FaceBody(picTwoUrl, picOneUrl, ...).
                                commitId(picTwoUrl, uploadedId);
                            }
                        });
            });
        });
    }

    /**
     * Shows a progress dialog that cannot be cancelled, encrypts a FaceBody on the pool thread,
     * and posts it with faceResult. onSuccess, onFinish and onFailure all close the dialog.
     */
    final void commitId(String picTwoUrl, String picOneUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        final View viewByLayoutId = View.inflate(this, R.layout.dialog_deposit_certificating, null);
        builder.setView(viewByLayoutId);
        AlertDialog dialog = builder.show();
        // Read on the UI thread before the pool task starts, because Android views must not be
        // touched from the pool thread.
        String idNumber = mIdNumber.getText().toString().trim();
        // This local shadows the field and comes from the intent. Both the FaceBody and the
        // onFailure check use it.
        int authType = getIntent().getIntExtra("authType",-1);
        String socialCreditCode = getIntent().getStringExtra("socialCreditCode");
        //将任务扔到单利线程池中
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new FaceBody(picTwoUrl, picOneUrl, idNumber,authType,socialCreditCode));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().faceResult(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<CertificateBean>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Turns off the callback's own progress display while the
                                // certificating dialog covers the wait.
                                setShowProgress(false);
                            }

                            @Override
                            public void onSuccess(CertificateBean certificateBean, String message) {
                                int mType = certificateBean.getAuthType();
                                Logger.d("IdScanActivity","type" + mType);
                                dialog.dismiss();
                                // authType 1 from the server leads to the sign-password check. Any
                                // other value shows a toast and the institution certificate
                                // dialog, and dismissing or cancelling that dialog opens
                                // MainActivity.
                                if (mType == 1) {
                                    DataUtil.checIdScanPageIsSetSignPwd(mActivity);
                                    Logger.d("IdScanActivity","PersonCcieDialog" + mType);
                                } else {
                                    Logger.d("IdScanActivity","PersonCcieDialog2" + mType);
                                    ToastUtils.showShort(mActivity.getString(R.string.enterprise_certification_successful));
                                    Dialog ccieDialog = new EnterpriseCcieDialog(mContext,certificateBean).showDialog();
                                    ccieDialog.setOnDismissListener(dialogInterface -> MainActivity.open(IdScanActivity.this));
                                    ccieDialog.setOnCancelListener(dialogInterface -> MainActivity.open(IdScanActivity.this));
                                }
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                            @Override
                            public void onFailure(String reason) {
                                super.onFailure(reason);
                                // Only non-institution attempts are counted. Exactly the third
                                // failure opens manual review with status 2, and a fourth failure
                                // (count 4) does not reopen it before onDestroy resets the count.
                                if(authType!=2){
                                    FACE_FAIL_COUNT++;
                                    if(FACE_FAIL_COUNT==3){
                                        //失败三次，跳转到人工审核
                                        Intent intent=new Intent(mActivity,AuthInfoUploadSuccessActivity.class);
                                        intent.putExtra("status",2);
                                        mActivity.startActivity(intent);
                                    }
                                }
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
            });
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the counter is static, destroying any instance resets the count for the whole
        // process.
        FACE_FAIL_COUNT = 0;
    }

    /**
     * Flips mAgreement. Setting it to false shows R.mipmap.selected, and setting it to true shows
     * R.mipmap.select, the state in which click() refuses to commit.
     */
    private void confirmAgreement() {
        if (mAgreement) {
            mAgree.setBackgroundResource(R.mipmap.selected);
            mAgreement = false;
        } else {
            mAgree.setBackgroundResource(R.mipmap.select);
            mAgreement = true;
        }
    }
}
