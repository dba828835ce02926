/*
 * Collects identity material for manual checking: front and back ID images, a photo holding the
 * ID, and a name and number, or in enterprise mode an organization name and credit code. Each
 * image slot opens a bottom sheet offering the gallery or the camera. Gallery picks go through a
 * storage permission request and ACTION_PICK, while camera capture is started by
 * ManualCheckPresenter. onActivityResult turns either kind of result into an Intent carrying a
 * slot-specific image path key and hands it, with all image, mask and submit views, to the
 * presenter's setResult.
 */
package com.sellevo.signedblock.mine.manualcheck;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.presenter.ManualCheckPresenter;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.Uri2PathUtil;
import com.sellevo.signedblock.utils.UriUtils1;

import java.io.File;

public class ManualCheckActivity extends BaseActivity {
    /**
     * Camera request codes; their results arrive with a takePicturePath extra that
     * onActivityResult copies under the matching image key.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE_FRONT = 2;
    private static final int REQUEST_CODE_TAKE_PICTURE_BACK = 44;
    private static final int REQUEST_CODE_TAKE_PICTURE_HOLD_PHOTO = 55;
    /**
     * Gallery request codes; the same numbers 3, 4 and 5 are passed on to the presenter as
     * choose_front_or_back_type.
     */
    private static final int PHOTO_REQUEST_FRONT_GALLERY = 3;
    private static final int PHOTO_REQUEST_BACK_GALLERY = 4;
    private static final int PHOTO_REQUEST_HOLD_PHOTO = 5;

    @BindView(R.id.iv_front_id)
    ImageView mFrontImage;
    @BindView(R.id.iv_back_id)
    ImageView mBackImage;
    @BindView(R.id.img_takephoto_with_face)
    ImageView mHoldImage;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_pid)
    EditText mEtPid;
    @BindView(R.id.btn_submit)
    Button mButton;
    @BindView(R.id.tv_front_mask)
    TextView mFrontMask;
    @BindView(R.id.tv_back_mask)
    TextView mBackMask;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pid_number_title)
    TextView tvPidNumberTitle;


    /**
     * Holds only the most recently opened picture-source sheet. Each choose method replaces it,
     * and selectPicture and onResume dismiss whichever sheet it holds.
     */
    private BottomSheetDialog mDialog;
    /**
     * Built with this activity at field initialization, so it exists before onCreate runs.
     */
    private ManualCheckPresenter mPresenter = new ManualCheckPresenter(this);
    private boolean enterpriseCheck;
    private String companyId;
    private String enterpriseName;
    private String creditCode;

    /**
     * authType 1 (an enterprise, as in FaceBody) opens the enterprise check with the credit code
     * filled in; any other type opens the personal check.
     */
    public static void open(Context context, int authType, String socialCreditCode){
        Intent intent = new Intent(context, ManualCheckActivity.class);
        // Example: open(ctx, 1, code) sets enterpriseCheck true; open(ctx, 2, code) sets it false,
        // though creditCode is still passed along.
        intent.putExtra("enterpriseCheck", authType == 1);
        intent.putExtra("creditCode",socialCreditCode);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // open supplies only enterpriseCheck and creditCode, so companyId and enterpriseName are
        // null when started that way.
        companyId = getIntent().getStringExtra("companyId");
        enterpriseName = getIntent().getStringExtra("enterpriseName");
        creditCode = getIntent().getStringExtra("creditCode");
        enterpriseCheck = getIntent().getBooleanExtra("enterpriseCheck", false);
        mBaseTvTitle.setText(getString(R.string.manual_check_title));
        // In enterprise mode the two labels switch to organization name and unified social credit
        // code, and the fields are prefilled from the extras. Without the extra the flag defaults
        // to false, and the layout's labels and empty fields stay.
        if (enterpriseCheck) {
            tvName.setText("机构名称:");
            tvPidNumberTitle.setText("统一社会信用代码:");
            mEtName.setText(enterpriseName);
            mEtPid.setText(creditCode);
        }
    }

    @Override
    protected void initData() {
        PreferenceUtil.init(this);
    }

    @Override
    protected void initEvent() {
        // The base back icon simply finishes, without setting any result.
        mBaseIvBack.setOnClickListener(view -> finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_manual_check;
    }

    @OnClick({R.id.iv_front_id, R.id.iv_back_id, R.id.img_takephoto_with_face, R.id.btn_submit, R.id.btn_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_front_id:
                chooseIdentifyFrontImage();
                break;
            case R.id.iv_back_id:
                chooseIdentifyBackImage();
                break;
            case R.id.img_takephoto_with_face:
                chooseIdentifyHoldPhoto();

                break;
            case R.id.btn_submit:
                // The presenter is handed the EditText views themselves rather than their text.
                mPresenter.commit(mEtName, mEtPid);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * 选择身份证图片方式
     */
    private void chooseIdentifyFrontImage() {
        // Each tap builds a fresh sheet from dialog_picture_choose; the three choose methods
        // differ only in the gallery request code and the camera method they wire up.
        mDialog = new BottomSheetDialog(this);
        mDialog.setContentView(R.layout.dialog_picture_choose);
        TextView mGallery = mDialog.findViewById(R.id.tv_gallery);
        TextView mTakePicture = mDialog.findViewById(R.id.tv_take_picture);
        mGallery.setOnClickListener(v -> selectPicture(PHOTO_REQUEST_FRONT_GALLERY));
        // The camera choice does not dismiss the sheet here; onResume closes it when this activity
        // returns to the foreground.
        mTakePicture.setOnClickListener(v -> selectTakeFrontPicture());
        mDialog.show();
    }

    /**
     * 选择身份证图片方式
     */
    private void chooseIdentifyBackImage() {
        mDialog = new BottomSheetDialog(this);
        mDialog.setContentView(R.layout.dialog_picture_choose);
        TextView mGallery = mDialog.findViewById(R.id.tv_gallery);
        TextView mTakePicture = mDialog.findViewById(R.id.tv_take_picture);
        mGallery.setOnClickListener(v -> selectPicture(PHOTO_REQUEST_BACK_GALLERY));
        mTakePicture.setOnClickListener(v -> selectTakeBackPicture());
        mDialog.show();
    }

    /**
     * 选择手持身份证
     */
    private void chooseIdentifyHoldPhoto() {
        mDialog = new BottomSheetDialog(this);
        mDialog.setContentView(R.layout.dialog_picture_choose);
        TextView mGallery = mDialog.findViewById(R.id.tv_gallery);
        TextView mTakePicture = mDialog.findViewById(R.id.tv_take_picture);
        mGallery.setOnClickListener(v -> selectPicture(PHOTO_REQUEST_HOLD_PHOTO));
        mTakePicture.setOnClickListener(v -> selectTakeHoldPhto());
        mDialog.show();
    }

    // 照相
    private void selectTakeFrontPicture()  {
        mPresenter.identifyFront();
        Logger.d("selectTakeFrontPicture","111111");
    }

    private void selectTakeBackPicture()  {
        mPresenter.identifyBack();
        Logger.d("selectTakeFrontPicture","22222");
    }

    private void selectTakeHoldPhto()  {
        mPresenter.identifyHoldPhoto();
        Logger.d("selectTakeHoldPhto","3333");
    }

    // 跳转相册
    private void selectPicture(int requestCode) {
        // The gallery opens only after WRITE_EXTERNAL_STORAGE is granted; on refusal a toast is
        // shown, the sheet is closed and no picker is launched.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxUtil.lifeCycle(this))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        mDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        // The request code chosen by the calling sheet (3, 4 or 5) tells
                        // onActivityResult which image slot the pick belongs to.
                        startActivityForResult(intent, requestCode);
                    } else {
                        ToastUtils.showShort(R.string.please_open_permission);
                        mDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until a sheet has been opened; after that the last sheet is closed on every resume,
        // such as on returning from the picker or the camera.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, as from a cancelled picker, is dropped; the branch taken
        // depends only on requestCode.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PICTURE_FRONT:
                // The camera path is copied under the front-image key so the presenter finds it
                // where a gallery pick would put it. Unlike dealResultData, no
                // choose_photo_front_or_back flag is added.
                String takePicturePathF = data.getStringExtra("takePicturePath");
                Logger.d("onActivityResult takePicturePath ",takePicturePathF);
                data.putExtra("extra_front_image_source", takePicturePathF);
                mPresenter.setResult(data, mFrontImage, mBackImage, mHoldImage, mButton, mFrontMask, mBackMask);
                break;
            case PHOTO_REQUEST_FRONT_GALLERY:
                dealResultData(data, "extra_front_image_source", 3);
                break;
            case REQUEST_CODE_TAKE_PICTURE_BACK:
                String takePicturePathB = data.getStringExtra("takePicturePath");
                data.putExtra("extra_back_image_source", takePicturePathB);
                mPresenter.setResult(data, mFrontImage, mBackImage, mHoldImage, mButton, mFrontMask, mBackMask);
                break;
            case PHOTO_REQUEST_BACK_GALLERY:
                dealResultData(data, "extra_back_image_source", 4);
                break;
            case REQUEST_CODE_TAKE_PICTURE_HOLD_PHOTO:
                String takePicturePath = data.getStringExtra("takePicturePath");
                data.putExtra("extra_hold_image_source", takePicturePath);
                mPresenter.setResult(data, mFrontImage, mBackImage, mHoldImage, mButton, mFrontMask, mBackMask);
                break;
            case PHOTO_REQUEST_HOLD_PHOTO:
                dealResultData(data, "extra_hold_image_source", 5);
                break;
            default:
                break;
        }

    }

    /**
     * 相册 选择完照片后处理照片
     */
    private void dealResultData(Intent data, String key, int choosePick) {
        // The picked content Uri is resolved to a file through UriUtils1, with
        // Uri2PathUtil.getRealPathFromUri as the fallback when the path string is null.
        final Uri mUri = data.getData();
        File tempFile = UriUtils1.uri2File(mActivity, mUri);
        String path = tempFile.getAbsolutePath();
        if (path == null) {
            path = Uri2PathUtil.getRealPathFromUri(mActivity, mUri);
        }
        // Example: a back-side gallery pick arrives with request code 4, so the path goes under
        // extra_back_image_source, choose_photo_front_or_back becomes "1" and
        // choose_front_or_back_type becomes 4.
        data.putExtra(key, path);
        data.putExtra("choose_photo_front_or_back", "1");
        data.putExtra("choose_front_or_back_type", choosePick);
        // The picker's own result Intent is reused as the carrier, so its data Uri travels to the
        // presenter too.
        mPresenter.setResult(data, mFrontImage, mBackImage, mHoldImage, mButton, mFrontMask, mBackMask);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches this activity's @BindView fields and @OnClick handler to the views of its
        // content.
        ButterKnife.bind(this);
    }
}
