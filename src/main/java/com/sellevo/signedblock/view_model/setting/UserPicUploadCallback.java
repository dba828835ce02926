/*
 * Handles the reply to a head portrait upload. The returned userPic is stored in the screen's view
 * data, logged in its resolved form, and then the screen is redrawn with refreshAllView.
 */
package com.sellevo.signedblock.view_model.setting;

import android.app.Activity;

import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlUtils;

class UserPicUploadCallback extends RxCallback<UploadFileBean> {
    final PersonalInfoSettingViewModel viewModel;

    UserPicUploadCallback(PersonalInfoSettingViewModel model, Activity activity) {
        super(activity);
        this.viewModel = model;
    }

    @Override
    public void onSuccess(UploadFileBean uploadFileBean, String msg) {
        String userPic = uploadFileBean.getUserPic();
        viewModel.mActivity.getViewData().userPic = userPic;
        // YqlUtils.getRealUrl is applied only to the logged text; the view data keeps the raw
        // value from the response.
        Logger.d("aaaaa","onSuccess" + YqlUtils.getRealUrl(viewModel.mActivity.getViewData().userPic));
        viewModel.mActivity.refreshAllView();
    }
}
