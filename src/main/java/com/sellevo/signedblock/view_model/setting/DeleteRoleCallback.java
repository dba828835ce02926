/*
 * Removes a deleted role from the role list once the server confirms the delete. It closes the
 * wait dialog opened by RoleManagerViewModel.deleteRole whether the call succeeded or failed.
 */
package com.sellevo.signedblock.view_model.setting;

import android.app.Activity;

import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;

class DeleteRoleCallback extends RxCallback<Object> {
    final RoleBean bean;
    final WaitDialog dialog;
    final RoleManagerViewModel viewModel;

    DeleteRoleCallback(RoleManagerViewModel model, Activity activity, RoleBean roleBean, WaitDialog waitDialog) {
        super(activity);
        this.viewModel = model;
        this.bean = roleBean;
        this.dialog = waitDialog;
    }

    @Override
    public void onSuccess(Object data, String message) {
        // The row is found with indexOf, which compares by RoleBean equality. If the list no
        // longer holds a matching bean, the index is -1 and nothing is removed.
        int indexOfBean = viewModel.mActivity.getAdapter().getData().indexOf(bean);
        if(indexOfBean>=0){
            viewModel.mActivity.getAdapter().remove(indexOfBean);
        }
    }

    @Override
    public void onFinish(boolean hasError) {
        super.onFinish(hasError);
        dialog.dismiss();
    }
}
