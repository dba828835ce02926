/*
 * Applies the fetched user profile to the personal info screen. The portrait, the sex code and its
 * display name go into view data before the whole screen is redrawn.
 */
package com.sellevo.signedblock.view_model.setting;

import android.app.Activity;

import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.DataUtil;

class UserInfoCallback extends RxCallback<UserBean> {
    final PersonalInfoSettingViewModel viewModel;

    UserInfoCallback(PersonalInfoSettingViewModel model, Activity activity) {
        super(activity);
        this.viewModel = model;
    }

    @Override
    public void onSuccess(UserBean userBean, String msg) {
        // A null profile leaves the view data and the screen unchanged.
        if (userBean == null) {
            return;
        }
        viewModel.mActivity.getViewData().userPic = userBean.getUserPic();
        // The sex value is narrowed to int before DataUtil.getSexType maps that code to a display
        // name.
        viewModel.mActivity.getViewData().sexStatus = (int) userBean.getSex();
        viewModel.mActivity.getViewData().sexName = DataUtil.getSexType(viewModel.mActivity.getViewData().sexStatus);
        viewModel.mActivity.refreshAllView();
    }
}
