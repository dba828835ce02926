/*
 * Handles the result of renaming a contract: it logs the server message, reloads the list, and
 * always closes the wait dialog when the request finishes.
 */
package com.sellevo.signedblock.view_model.contract;

import android.app.Activity;

import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.Logger;

class RenameContractCallback extends RxCallback<Object> {
    final ContractListViewModel viewModel;
    final WaitDialog waitDialog;

    RenameContractCallback(ContractListViewModel viewModel, Activity activity, WaitDialog waitDialog) {
        super(activity);
        this.viewModel = viewModel;
        this.waitDialog = waitDialog;
    }

    @Override
    public void onSuccess(Object bean, String msg) {
        Logger.d("changeContractListName", msg);
        // The reload uses folder 0 and type 1 on page 1, whichever folder the list was showing
        // before.
        viewModel.refreshData(1, 0);
    }

    @Override
    public void onFinish(boolean hasError) {
        super.onFinish(hasError);
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }
}
