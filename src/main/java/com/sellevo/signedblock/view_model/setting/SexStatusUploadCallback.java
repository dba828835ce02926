/*
 * Handles the reply to a sex-only upload from PersonalInfoSettingViewModel. It copies the userPic
 * field of the returned UploadFileBean into the screen's view data and redraws the whole screen
 * with refreshAllView.
 */
package com.sellevo.signedblock.view_model.setting;

import android.app.Activity;

import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.network.RxCallback;

class SexStatusUploadCallback extends RxCallback<UploadFileBean> {
    final PersonalInfoSettingViewModel viewModel;

    SexStatusUploadCallback(PersonalInfoSettingViewModel model, Activity activity) {
        super(activity);
        this.viewModel = model;
    }

    @Override
    public void onSuccess(UploadFileBean uploadFileBean, String msg) {
        String userPic = uploadFileBean.getUserPic();
        viewModel.mActivity.getViewData().userPic = userPic;
        viewModel.mActivity.refreshAllView();
    }
}
