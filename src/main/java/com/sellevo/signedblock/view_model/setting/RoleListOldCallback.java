/*
 * Fills the role list screen from the old list endpoint, which is used when actionType is 1, 2 or
 * any value other than 0, 3 and 4. Each role is tagged with the screen's actionType before the
 * adapter gets its empty view and data. A type 1 load stops the refresh indicator when the call
 * finishes.
 */
package com.sellevo.signedblock.view_model.setting;

import android.app.Activity;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.AdapterUtils;

import java.util.List;

class RoleListOldCallback extends RxCallback<List<RoleBean>> {
    final int type;
    final RoleManagerViewModel viewModel;

    RoleListOldCallback(RoleManagerViewModel model, Activity activity, int type) {
        super(activity);
        this.viewModel = model;
        this.type = type;
    }

    @Override
    public void onSuccess(List<RoleBean> roleBean, String msg) {
        for (RoleBean bean :
                roleBean) {
            // Rows keep the screen's current actionType, for example 1, so later actions on a row
            // stay in the same mode.
            bean.setActionType(viewModel.mActivity.getViewData().actionType);
        }
        AdapterUtils.setSimpleEmptyView(viewModel.mActivity,viewModel.mActivity.getAdapter(),1,R.string.empty_role_list);
        AdapterUtils.refreshData(viewModel.mActivity.getAdapter(),roleBean, Integer.MAX_VALUE,1);
    }

    @Override
    public void onFinish(boolean hasError) {
        super.onFinish(hasError);
        // Initial and post-add loads pass type 0 and leave the refresh indicator alone.
        if (type == 1) {
            viewModel.mActivity.stopRefreshing();
        }
    }
}
