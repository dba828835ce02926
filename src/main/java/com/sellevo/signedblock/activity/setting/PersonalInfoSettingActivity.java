/*
 * Shows the user's avatar, nickname, sex and group from the shared view data and lets the user
 * change them. initData starts the view model, shows the cached nickname, draws the screen,
 * requests the personal info, and opens the avatar picker at once when isShowChooseDialog is set.
 * Row clicks go to the event processor. Results from the sex picker and the photo selector arrive
 * in onActivityResult, which stores the new sex or hands the first chosen photo to the view model
 * for upload. refreshAllView, dismissDialog and chooseImageAction are public so that other code
 * holding the activity can redraw the screen or manage the picker.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.SpUtilConstant;
import com.sellevo.signedblock.event_processor.setting.PersonalInfoSettingEventProcessor;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.setting.PersonalInfoSettingViewData;
import com.sellevo.signedblock.view_model.setting.PersonalInfoSettingViewModel;

import java.util.ArrayList;

/**
 * Personal info: avatar (camera or album, uploaded at once), nickname and sex. Extras
 * "isShowChooseDialog" (open the avatar picker at once) and "groupMame" (shown group name).
 */
public class PersonalInfoSettingActivity extends BaseActivity {
    /**
     * These request codes are matched in onActivityResult, so whatever starts the sex picker or
     * the photo selector must use the same values, 5 and 188.
     */
    private static final int REQUEST_SEX = 5, REQUEST_PHOTO = 188;
    private ImageView mIvHead;
    private TextView mTvNikeName, mTvSex, mTvGroup;
    private BottomSheetDialog mDialog;

    private PersonalInfoSettingViewModel mViewModel = new PersonalInfoSettingViewModel(this);
    private PersonalInfoSettingEventProcessor mProcessor = new PersonalInfoSettingEventProcessor(this);
    private PersonalInfoSettingViewData mViewData = new PersonalInfoSettingViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_info_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.personal_info_title);
        mIvHead = findViewById(R.id.personal_info_iv_head);
        mTvNikeName = findViewById(R.id.personal_info_tv_nike_name);
        mTvSex = findViewById(R.id.personal_info_tv_sex);
        mTvGroup = findViewById(R.id.personal_info_tv_group);
    }

    @Override
    protected void initData() {
        mViewModel.init();
        // The nickname cached under SpUtilConstant.CHAT_NIKE_NAME appears at once, before
        // getPersonalInfo replies.
        mViewData.nikeName = SPUtils.getInstance().getString(SpUtilConstant.CHAT_NIKE_NAME);
        // The first draw uses only cached data and whatever the view model's init set, before any
        // network reply arrives.
        refreshAllView();
        mViewModel.getPersonalInfo();
        // The picker opens after the first draw and after the info request has been sent, so it
        // appears over a filled screen.
        if (mViewData.isShowChooseDialog) {
            chooseImageAction();
        }
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.cl_head_portrait).setOnClickListener(mProcessor);
        findViewById(R.id.cl_nike_name).setOnClickListener(mProcessor);
        findViewById(R.id.cl_sex).setOnClickListener(mProcessor);
    }

    /** Bottom sheet offering the album or the camera for a new avatar. */
    public void chooseImageAction() {
        // Each call builds a new dialog and replaces mDialog, so dismissDialog reaches only the
        // most recent one.
        mDialog = new BottomSheetDialog(this);
        mDialog.setContentView(R.layout.dialog_picture_choose);
        mDialog.findViewById(R.id.tv_gallery).setOnClickListener(v -> mProcessor.selectPicture());
        mDialog.findViewById(R.id.tv_take_picture).setOnClickListener(v -> mProcessor.takePicture());
        mDialog.show();
    }

    public void dismissDialog() {
        // The null check covers calls made before any picker has been shown.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void refreshAllView() {
        // default_head is passed as the fallback image for the avatar.
        ImageLoader.loadImage(mIvHead, YqlUtils.getRealUrl(mViewData.userPic), R.mipmap.default_head);
        mTvNikeName.setText(mViewData.nikeName);
        mTvSex.setText(mViewData.sexName);
        mTvGroup.setText(mViewData.groupMame);
    }

    /** The nickname dialog only stores the name, so the row is redrawn when it closes. */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs whenever the window regains focus, including after any dialog or returned
        // activity, so it redraws the nickname even when nothing changed.
        if (hasFocus) {
            mTvNikeName.setText(mViewData.nikeName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data is ignored, leaving the current values in
        // place.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SEX) {
            // The current sex is the default, so a result without a "sex" extra keeps that value,
            // and it is still uploaded.
            mViewData.sexStatus = data.getIntExtra("sex", mViewData.sexStatus);
            mViewData.sexName = DataUtil.getSexType(mViewData.sexStatus);
            // Passing null as the image sends only the sex. The screen updates at once without
            // waiting for the upload.
            mViewModel.uploadHeadPortraitOrSex(null, mViewData.sexStatus);
            refreshAllView();
        } else if (requestCode == REQUEST_PHOTO) {
            ArrayList<String> paths = YqlIntentUtils.convertPhotoSelectorResult(data);
            // Only the first path is used, so picking three photos uploads just the first. The
            // current sex is sent along with it.
            if (paths != null && !paths.isEmpty()) {
                mViewModel.uploadHeadPortraitOrSex(paths.get(0), mViewData.sexStatus);
            }
        }
    }

    public PersonalInfoSettingViewData getViewData() {
        return mViewData;
    }
}
