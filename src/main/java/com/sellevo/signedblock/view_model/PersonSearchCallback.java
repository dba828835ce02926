/*
 * Routes one page of person-search results back to SearchPersonalViewModel.searchSuccess, together
 * with the page number and keyword captured when the request was made. When the request ends it
 * closes the wait dialog and reports a failed load-more page to the adapter.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.adapter.SearchPersonAdapter;
import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.view_data.SearchPersonalViewData;

import java.util.List;

class PersonSearchCallback extends RxCallback<List<AddPersonSignBean>> {
    final SearchPersonalViewModel viewModel;
    final SearchPersonalViewData viewData;
    final int pageNo;
    final String inputContent;
    final WaitDialog waitDialog;
    
    PersonSearchCallback(SearchPersonalViewModel searchPersonalViewModel, Activity activity, SearchPersonalViewData searchPersonalViewData, int pageNo, String inputContent, WaitDialog waitDialog) {
        super(activity);
        this.viewModel = searchPersonalViewModel;
        this.viewData = searchPersonalViewData;
        this.pageNo = pageNo;
        this.inputContent = inputContent;
        this.waitDialog = waitDialog;
    }

    @Override
    public void onSuccess(List<AddPersonSignBean> response, String msg) {
        this.viewModel.searchSuccess(response, this.viewData, this.pageNo, this.inputContent);
    }

    @Override
    public void onFinish(boolean isError) {
        super.onFinish(isError);
        // search gives a wait dialog only to the first page, so later pages arrive with null here.
        if (this.waitDialog != null) {
            this.waitDialog.dismiss();
        }
        SearchPersonAdapter adapter = this.viewModel.mActivity.getAdapter();
        // A failed page after the first tells the adapter its load-more failed; a failed first
        // page gets no adapter call here.
        if (this.pageNo > 1 && isError && adapter != null) {
            adapter.loadMoreFail();
        }
    }
}
