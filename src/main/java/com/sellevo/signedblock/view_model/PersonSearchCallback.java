package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.adapter.SearchPersonAdapter;
import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.view_data.SearchPersonalViewData;

import java.util.List;

/**
 * Search callback; it carries the page number so that load-more failures and the dialog are
 * handled per request.
 */
class PersonSearchCallback extends RxCallback<List<AddPersonSignBean>> {
    final SearchPersonalViewModel this$0;
    final SearchPersonalViewData val$viewData;
    final int val$pageNo;
    final String val$inputContent;
    final WaitDialog val$finalWaitDialog;
    
    PersonSearchCallback(SearchPersonalViewModel searchPersonalViewModel, Activity activity, SearchPersonalViewData searchPersonalViewData, int pageNo, String inputContent, WaitDialog waitDialog) {
        super(activity);
        this.this$0 = searchPersonalViewModel;
        this.val$viewData = searchPersonalViewData;
        this.val$pageNo = pageNo;
        this.val$inputContent = inputContent;
        this.val$finalWaitDialog = waitDialog;
    }

    @Override
    public void onSuccess(List<AddPersonSignBean> response, String msg) {
        this.this$0.searchSuccess(response, this.val$viewData, this.val$pageNo, this.val$inputContent);
    }

    @Override
    public void onFinish(boolean isError) {
        super.onFinish(isError);
        // The dialog exists only for page-1 searches.
        if (this.val$finalWaitDialog != null) {
            this.val$finalWaitDialog.dismiss();
        }
        SearchPersonAdapter adapter = this.this$0.mActivity.getAdapter();
        // Only a failed load-more page tells the adapter, so the adapter can offer a retry; a
        // failed first page does not.
        if (this.val$pageNo > 1 && isError && adapter != null) {
            adapter.loadMoreFail();
        }
    }
}
