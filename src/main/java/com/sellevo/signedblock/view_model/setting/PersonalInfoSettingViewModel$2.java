package com.sellevo.signedblock.view_model.setting;

import android.app.Activity;

import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.network.RxCallback;

class PersonalInfoSettingViewModel$2 extends RxCallback<UploadFileBean> {
    final PersonalInfoSettingViewModel viewModel;

    PersonalInfoSettingViewModel$2(PersonalInfoSettingViewModel model, Activity activity) {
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
