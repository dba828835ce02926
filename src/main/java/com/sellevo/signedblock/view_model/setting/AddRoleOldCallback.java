/*
 * Handles the reply to a role add or update request sent by RoleManagerViewModel.addOrUpdateRule
 * on the old endpoint, which is used when actionType is not 0, 3 or 4. It reloads the list after
 * an add and always closes the wait dialog when the call finishes.
 */
package com.sellevo.signedblock.view_model.setting;

import android.app.Activity;
import android.text.TextUtils;

import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;

class AddRoleOldCallback extends RxCallback<Object> {
    final ResultCallback callback;
    final String id;
    final WaitDialog dialog;
    final RoleManagerViewModel viewModel;

    AddRoleOldCallback(RoleManagerViewModel model, Activity activity, String id, WaitDialog waitDialog, ResultCallback resultCallback) {
        super(activity);
        this.viewModel = model;
        this.id = id;
        this.dialog = waitDialog;
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(Object data, String message) {
        // An empty or null id marks an add, so the list is reloaded with type 0 (no stopRefreshing
        // call). An update keeps the rows already shown.
        if (TextUtils.isEmpty(id)) {
            viewModel.getList(0);
        }
    }

    @Override
    public void onFinish(boolean hasError) {
        super.onFinish(hasError);
        dialog.dismiss();
        // Success is reported with a null value, and only when hasError is false and a callback
        // was given.
        if (!hasError && callback != null) {
            callback.onSuccess(null);
        }
    }
}
