/*
 * Handles the result of moving contracts to a folder: it shows the server message and reloads the
 * list for the destination folder.
 */
package com.sellevo.signedblock.view_model.contract;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.network.RxCallback;

class MoveContractCallback extends RxCallback<Object> {
    final ContractListViewModel viewModel;
    final int folderId;

    MoveContractCallback(ContractListViewModel viewModel, Activity activity, int folderId) {
        super(activity);
        this.viewModel = viewModel;
        this.folderId = folderId;
    }

    @Override
    public void onSuccess(Object bean, String msg) {
        ToastUtils.showShort(msg);
        // This resolves to getList(1, 1, folderId), a type-1 reload of page 1, plus a count
        // refresh.
        viewModel.refreshData(1, folderId);
    }
}
