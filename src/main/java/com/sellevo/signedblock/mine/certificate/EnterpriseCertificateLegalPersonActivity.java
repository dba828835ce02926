/*
 * Collects the enterprise name, credit code, legal person's name and ID number for enterprise
 * certification, checks them, and hands submission to EnterpriseCertificationLegalPersonPresenter.
 * Launch parameters arrive as intent extras. initData copies them into activity fields and into
 * the EnterpriseCertificateLegalPersonViewData instance returned by getViewData(). A
 * certificateBean extra prefills the form and locks it. Gallery, camera and scan results return
 * through onActivityResult, where the request code picks the presenter call that fills the fields.
 * The request-code 0 branch commits the form with a liveness result file path.
 */
package com.sellevo.signedblock.mine.certificate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.presenter.EnterpriseCertificationLegalPersonPresenter;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.EnterpriseCertificateLegalPersonViewData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 法人认证 */
public class EnterpriseCertificateLegalPersonActivity extends BaseActivity {
    /**
     * Passed to mPresenter.setResult together with the ID number and legal name fields whenever an
     * ID image or scan result comes back.
     */
    @BindView(R.id.btn_enterprise_certificate_next)
    Button btnNext;
    /**
     * Clickable icon whose background confirmAgreement swaps on each tap.
     */
    @BindView(R.id.tv_agreement_enterprise_certificate)
    ImageView mAgree;
    /**
     * Cleared to empty text for company types 2 and 3.
     */
    @BindView(R.id.tv_temp_credit_name)
    TextView tvTempCreditName;
    @BindView(R.id.et_enterprise_name)
    EditText etEnterpriseName;
    @BindView(R.id.et_credit_code)
    EditText etCreditCode;
    @BindView(R.id.et_legal_name)
    EditText etLegalName;
    @BindView(R.id.et_legal_id_number)
    EditText etLegalIdNumber;
    @BindView(R.id.img_scan_enterprise_info)
    ImageView imgScanEnterpriseInfo;
    @BindView(R.id.img_scan_id_number)
    ImageView imgScanIdNumber;
    /**
     * Label text replaced for company types 2 and 3.
     */
    @BindView(R.id.tv_legal_id_number)
    TextView tvLegalIdNumber;
    /**
     * Card number from the launch intent, also copied into mViewData.cardNo.
     */
    private String cardNo;
    /**
     * Built with this activity as soon as the activity object exists; onDestroy forwards to its
     * onDestroy.
     */
    private EnterpriseCertificationLegalPersonPresenter mPresenter=new EnterpriseCertificationLegalPersonPresenter(this);
    /**
     * Latest picture-source bottom sheet. Each chooser call replaces it, and onResume and the
     * permission callbacks close it. It stays null until a chooser first opens.
     */
    private BottomSheetDialog mDialog;
    /**
     * On submit, 1 requires the credit code and any other value makes it optional; 2 and 3 also
     * change labels. The initial 1 is overwritten in initData by the extra, which defaults to 0,
     * and 0 takes the optional-credit-code path with no label change.
     */
    private int companyType=1;
    /**
     * Request codes matched in onActivityResult: the gallery code for a business licence image,
     * the front code for the ID portrait side, and the scan code whose result goes straight to
     * mPresenter.setResult.
     */
    private static final int PHOTO_REQUEST_GALLERY = 123;
    private static final int PHOTO_REQUEST_FRONT_GALLERY = 3;
    private static final int REQUEST_CODE_SCAN = 2;
    /**
     * Flipped by confirmAgreement on every tap of the agreement icon and read by the Next branch
     * of click().
     */
    private boolean mAgreement;

    /**
     * A value of 1 sends Next through face identification. Any other value commits directly,
     * unless jumpPage is 31.
     */
    private int isLegalPerson = 1;
    /**
     * When 31, Next always runs face identification, and the face result is committed through
     * commitEnterpriseInfo instead of commitEnterpriseInfoNew.
     */
    private int jumpPage=0;
    private EnterpriseCertificateLegalPersonViewData mViewData=new EnterpriseCertificateLegalPersonViewData();
    /**
     * Packs the parameters as extras that initData reads back. No certificateBean extra is added
     * here, so a start through open() leaves the form editable.
     */
    public static void open(Context context, int companyType, int isLegalPerson, int jumpPage, String cardNo,String companyId){
        Intent intent=new Intent(context, EnterpriseCertificateLegalPersonActivity.class);
        intent.putExtra("companyType",companyType);
        intent.putExtra("isLegalPerson",isLegalPerson);
        intent.putExtra("jumpPage",jumpPage);
        intent.putExtra("cardNo",cardNo);
        intent.putExtra("companyId",companyId);
        context.startActivity(intent);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(getString(R.string.enterprise_authentication));
    }

    /**
     * Returns the same instance that initData filled, so changes made through it are seen by this
     * activity.
     */
    public EnterpriseCertificateLegalPersonViewData getViewData() {
        return mViewData;
    }

    @Override
    protected void initData() {
        PreferenceUtil.init(this);
        // Missing extras default to 0, so a launch that skips open() gets companyType 0,
        // isLegalPerson 0 and jumpPage 0.
        companyType=getIntent().getIntExtra("companyType", 0);
        isLegalPerson=getIntent().getIntExtra("isLegalPerson", 0);
        jumpPage = getIntent().getIntExtra("jumpPage", 0);
        cardNo=getIntent().getStringExtra("cardNo");
        mViewData.companyId=getIntent().getStringExtra("companyId");
        // Read as a Parcelable; when present, refreshAllView fills and locks the form.
        mViewData.certificateBean=getIntent().getParcelableExtra("certificateBean");
        mViewData.cardNo=cardNo;
        mViewData.jumpPage=jumpPage;
        mViewData.isLegalPerson=isLegalPerson;
        // Types 2 and 3 blank the credit-code label, show an optional-field hint and change the ID
        // label. The required-field check in click() skips the credit code for every type other
        // than 1.
        if (companyType==2||companyType==3){
            tvTempCreditName.setText("");
            etCreditCode.setHint(getString(R.string.input_unified_social_credit_code_not_required));
            tvLegalIdNumber.setText(getString(R.string.id_number_check_sign));
        }
        // Must come after the extras are copied, because it reads mViewData.certificateBean.
        refreshAllView();
    }

    @Override
    protected void initEvent() {
        mBaseIvBack.setOnClickListener(v->finish());
        // One shared filter array blocks emoji in the enterprise name, credit code and legal name;
        // the ID number field gets no filter.
        InputFilter[] filters={new EmojiExcludeFilter()};
        etEnterpriseName.setFilters(filters);
        etCreditCode.setFilters(filters);
        etLegalName.setFilters(filters);
    }
    /**
     * One handler for five views; the clicked view's id selects the branch.
     */
    @OnClick({R.id.btn_enterprise_certificate_next, R.id.tv_agreement_enterprise_certificate, R.id.tv_enterprise_certificate_mask_protocol, R.id.img_scan_enterprise_info,R.id.img_scan_id_number})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_enterprise_certificate_next://"下一步"

                if (!mAgreement) {
                    // Values are trimmed, so whitespace-only input counts as empty.
                    String eName = etEnterpriseName.getText().toString().trim();
                    String eNumber = etCreditCode.getText().toString().trim();
                    String personName = etLegalName.getText().toString().trim();
                    String personNumber = etLegalIdNumber.getText().toString().trim();
                    // Type 1 needs all four fields. With an empty credit code, type 2 passes while
                    // type 1 shows the fill-required toast and returns.
                    if (companyType==1){
                        if (TextUtils.isEmpty(eName) || TextUtils.isEmpty(eNumber) || TextUtils.isEmpty(personName) || TextUtils.isEmpty(personNumber)) {
                            ToastUtils.showShort("请先填写完必填项才能提交");
                            return;
                        }
                    }else {
                        if (TextUtils.isEmpty(eName) || TextUtils.isEmpty(personName) || TextUtils.isEmpty(personNumber)) {
                            ToastUtils.showShort("请先填写完必填项才能提交");
                            return;
                        }
                    }
                    // Rejects a legal name containing any ASCII digit 0 to 9, such as a name
                    // ending in 2. Full-width digits are not matched by these checks.
                    if (personName.contains("0")||personName.contains("1")||personName.contains("2")||personName.contains("3")||personName.contains("4")||personName.contains("5")||personName.contains("6")||personName.contains("7")||personName.contains("8")||personName.contains("9")){
                        ToastUtils.showShort("姓名不能包含数字");
                        return;
                    }
                    // Face identification returns later through onActivityResult. The direct
                    // commit passes null where the face branch passes a liveness file path.
                    if (jumpPage== 31){
                        mPresenter.faceIdentify();
                    }else {
                        //法人是否是自己
                        if (mViewData.isLegalPerson==1){
                            mPresenter.faceIdentify();
                        }else {
                            mPresenter.commitEnterpriseInfoNew(etEnterpriseName,etCreditCode,etLegalName,etLegalIdNumber,companyType,null);
                        }

                    }
                } else {
                    ToastUtils.showShort(getString(R.string.please_agree_protocol));
                }
                break;
            case R.id.img_scan_enterprise_info://营业执照添加
                chooseBusinessLicenseImageDialog();//弹框选择
                break;
            case R.id.img_scan_id_number://身份证添加
                chooseIdentifyFrontImage();//弹框选择
                break;
            case R.id.tv_enterprise_certificate_mask_protocol:
                YqlIntentUtils.startAuthAgreement(this);
                break;
            case R.id.tv_agreement_enterprise_certificate://"协议选择"
                confirmAgreement();
                break;
            default:
                break;
        }
    }

    /**
     * 是否不可编辑状态
     */
    public void refreshAllView(){
        // With no prefilled certificate the fields stay editable and both scan icons stay visible.
        if (CommonUtils.isEmpty(mViewData.certificateBean)){
            return;
        }
        etEnterpriseName.setText(mViewData.certificateBean.getCompanyName());
        etCreditCode.setText(mViewData.certificateBean.getSocialCreditCode());
        etLegalName.setText(mViewData.certificateBean.getRealName());
        etLegalIdNumber.setText(mViewData.certificateBean.getCardNo());
        // Each field is disabled and given an explicit text colour, and the scan icons are hidden,
        // so prefilled data can't be replaced by typing or by image recognition.
        etEnterpriseName.setEnabled(false);
        etEnterpriseName.setTextColor(getColor(R.color.c_333333));
        etCreditCode.setEnabled(false);
        etCreditCode.setTextColor(getColor(R.color.c_333333));
        etLegalName.setEnabled(false);
        etLegalName.setTextColor(getColor(R.color.c_333333));
        etLegalIdNumber.setEnabled(false);
        etLegalIdNumber.setTextColor(getColor(R.color.c_333333));
        imgScanEnterpriseInfo.setVisibility(View.GONE);
        imgScanIdNumber.setVisibility(View.GONE);
    }

    /**
     * Returns the type read from the launch intent in initData.
     */
    public int getCompanyType() {
        return companyType;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a sheet still showing when the user comes back, for example from the camera or
        // gallery. The null check covers the case where no chooser has opened yet.
        if (mDialog != null) {
            mDialog.cancel();
            mDialog.dismiss();
        }
    }

    private void chooseBusinessLicenseImageDialog() {//营业执照选择图片
        // A new sheet is created on every call and overwrites mDialog, so only the latest sheet is
        // tracked.
        mDialog = new BottomSheetDialog(this);
        mDialog.setContentView(R.layout.dialog_picture_choose);
        TextView tvChoosePhoto = mDialog.findViewById(R.id.tv_gallery);
        TextView tvTakePhoto = mDialog.findViewById(R.id.tv_take_picture);
        tvChoosePhoto.setOnClickListener(view -> selectPicture());
        tvTakePhoto.setOnClickListener(view -> selectTakePicture());
        mDialog.show();
    }

    private void chooseIdentifyFrontImage() {//人像面选择图片
        mDialog = new BottomSheetDialog(this);
        mDialog.setContentView(R.layout.dialog_picture_choose);
        TextView tvChoosePhoto = mDialog.findViewById(R.id.tv_gallery);
        TextView tvTakePhoto = mDialog.findViewById(R.id.tv_take_picture);
        // The ID-front gallery option opens the selector directly, with no permission request and
        // no dismiss here; onResume closes the sheet on return.
        tvChoosePhoto.setOnClickListener(view -> YqlIntentUtils.startPhotoSelectorCompress(mActivity,1, PHOTO_REQUEST_FRONT_GALLERY));
        tvTakePhoto.setOnClickListener(view -> selectTakeFrontPicture());
        mDialog.show();
    }

    private void selectTakeFrontPicture() {
        // Taking the ID front photo is left wholly to the presenter.
        mPresenter.identifyFront();
    }

    private void selectTakePicture() {
        // Storage permission is requested before the camera opens. The sheet is dismissed whether
        // the request is granted, denied or ends in error.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        mDialog.dismiss();
                                        // The photo comes back under request code 188, compressed
                                        // at quality 60, and is handled in that branch of
                                        // onActivityResult.
                                        PictureSelector.create(mActivity)
                                                .openCamera(PictureMimeType.ofImage())
                                                .compressQuality(60)
                                                .compress(true)
                                                .forResult(188);
                                    } else {
                                        ToastUtils.showShort(R.string.please_open_permission);
                                        mDialog.dismiss();
                                    }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   ToastUtils.showShort(R.string.please_open_permission);
                                   mDialog.dismiss();
                               }

                               @Override
                               public void onComplete() {

                               }
                           }

                );
    }

    private void selectPicture() {
        // Same permission gate as selectTakePicture, but the subscription is bound to the activity
        // lifecycle through RxUtil.lifeCycle.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxUtil.lifeCycle(this))
                .subscribe((Boolean aBoolean) -> {
                    if (aBoolean) {
                        mDialog.dismiss();
                        // The selected image returns under PHOTO_REQUEST_GALLERY and is read as a
                        // business licence.
                        YqlIntentUtils.startPhotoSelectorCompress(mActivity,1, PHOTO_REQUEST_GALLERY);
                    } else {
                        ToastUtils.showShort(R.string.please_open_permission);
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Flips mAgreement and swaps the icon background; when mAgreement becomes true the icon is set
     * to R.mipmap.select.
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null result intent, such as a cancelled picker returns, skips every branch.
        if (intent!=null){
            // Stays null when the selector returns no paths, and the presenter is still called
            // with that null.
            String mPath=null;
            switch (requestCode){
                case REQUEST_CODE_SCAN:
                    mPresenter.setResult(intent,etLegalIdNumber,etLegalName,btnNext);
                    break;
                case PHOTO_REQUEST_GALLERY:
                    // Only the first returned path is used.
                    final List<String> paths = YqlIntentUtils.convertOpenCompressPhotoSelectorResult(intent);
                    if (!CommonUtils.isEmpty(paths)) {
                        mPath=paths.get(0);
                    }
                    mPresenter.identIficationPhoto(mPath,etEnterpriseName,etCreditCode,etLegalName);
                    break;
                case PHOTO_REQUEST_FRONT_GALLERY:
                    // The chosen ID front path goes to the presenter under the
                    // extra_front_image_source key.
                    dealResultData(intent, "extra_front_image_source");
                    break;
                case 188://拍照压缩图片
                    ArrayList<String> mList = YqlIntentUtils.convertOpenCompressPhotoSelectorResult(intent);
                    if (!CommonUtils.isEmpty(mList)) {
                        mPath=mList.get(0);
                    }
                    mPresenter.identIficationPhoto(mPath,etEnterpriseName,etCreditCode,etLegalName);
                    break;
                case 0://人脸识别结果
                    Logger.d(TAG,"人脸识别结果");
                    // Builds the path of motionLivenessResult.txt under
                    // sensetime/interactive_liveness/ on external storage. Only this path is
                    // passed on; the file is not opened or checked here.
                    String resultPath=Environment.getExternalStorageDirectory().getPath()+"/sensetime/";
                    String path = resultPath + "interactive_liveness/";
                    File file =new File(path);
                    String fileAbPath = file.getAbsolutePath();
                    fileAbPath = fileAbPath + File.separator + "motionLivenessResult.txt";
                    LogUtils.d("1502=   "+intent.getStringExtra("picOneUrl"));
                    // Page 31 commits only the enterprise name and credit code fields plus the
                    // file path. Other pages commit all four fields, the company type and the
                    // path.
                    if (jumpPage== 31){
                        mPresenter.commitEnterpriseInfo(fileAbPath,etEnterpriseName,etCreditCode);
                    }else {
                        mPresenter.commitEnterpriseInfoNew(etEnterpriseName,etCreditCode,etLegalName,etLegalIdNumber,companyType,fileAbPath);
                    }
                    break;
            }
        }
    }

    /**
     * For each returned path, writes it into the intent under tag, sets choose_photo_front_or_back
     * to "1" and calls mPresenter.setResult. With two paths the same intent is overwritten and
     * setResult runs twice; with an empty list it never runs.
     */
    private void dealResultData(Intent intent, String tag) {
        final List<String> paths = YqlIntentUtils.convertOpenCompressPhotoSelectorResult(intent);
        for (String path : paths) {
            String takePicturePath = path;
            intent.putExtra(tag, takePicturePath);
            Logger.d("PhotoSelectorResult", "takePicturePath" + takePicturePath);
            intent.putExtra("choose_photo_front_or_back", "1");
            mPresenter.setResult(intent,etLegalIdNumber,etLegalName,btnNext);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter cleanup runs after the base class has finished its own teardown.
        mPresenter.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // EnterpriseCertificateLegalPersonActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_enterprise_certificate_legal_person;
    }
}
