/*
 * Finishes a contract deletion that ContractListViewModel started. On success it removes the item
 * from the fragment's adapter and asks the parent fragment to recount. When the request finishes,
 * whatever the outcome, it closes the wait dialog that was shown before the request.
 */
package com.sellevo.signedblock.view_model.contract;

import android.app.Activity;

import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;

class DeleteContractCallback extends RxCallback<Object> {
    final ContractListViewModel viewModel;
    final ContractListBean item;
    final WaitDialog waitDialog;

    DeleteContractCallback(
            ContractListViewModel viewModel, Activity activity, ContractListBean contractListBean, WaitDialog waitDialog
    ) {
        super(activity);
        this.viewModel = viewModel;
        item = contractListBean;
        this.waitDialog = waitDialog;
    }

    @Override
    public void onSuccess(Object bean, String msg) {
        // The lookup uses equals-based indexOf, so an item no longer in the adapter is skipped.
        // The count is refreshed either way.
        int indexOf = viewModel.mFragment.getAdapter().getData().indexOf(item);
        if (indexOf >= 0) {
            viewModel.mFragment.getAdapter().remove(indexOf);
        }
        viewModel.refreshTotalCouunt();
    }

    @Override
    public void onFinish(boolean hasError) {
        super.onFinish(hasError);
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }
}
