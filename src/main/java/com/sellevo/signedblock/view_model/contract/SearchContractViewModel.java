/*
 * Runs paged contract searches for the screen. Type, a jump page and a company id come from the
 * launching intent. Each search shows a wait dialog and builds and encrypts the request body on a
 * single background thread. It then returns to the UI thread to send the request and feed the
 * results into the activity's adapter. Tapping a result opens it through a shared intent helper.
 */
package com.sellevo.signedblock.view_model.contract;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SearchContractActivity;
import com.sellevo.signedblock.adapter.contract.ContractAdapter;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SearchBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.contract.SearchContractViewData;

import java.util.List;

public class SearchContractViewModel {
    private String TAG = "SignSettingViewModel";
    SearchContractActivity mActivity;

    public SearchContractViewModel(SearchContractActivity activity) {
        this.mActivity = activity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        SearchContractViewData viewData = mActivity.getViewData();
        // Missing int extras fall back to 0, and companyId is null when the extra is absent.
        viewData.type = intent.getIntExtra("type", 0);
        viewData.jumpPage = intent.getIntExtra("jumpPage", 0);
        viewData.companyId = intent.getStringExtra("companyId");
    }

    public void search(String text, int page) {

        // A new dialog is created for each call and dismissed in this call's onFinish.
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.are_the_search));
        dialog.showDialog();

        SearchContractViewData viewData = mActivity.getViewData();

        // Captured on the calling thread so that the callbacks below update this adapter.
        ContractAdapter adapter = mActivity.getAdapter();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            SearchBody searchBody = new SearchBody("1.0", text, viewData.pageSize, page, viewData.type, viewData.companyId);

            // Encryption runs on the pool thread, and only the finished body is carried back to
            // the UI thread.
            GlobalBody body = CustomEncryptUtil.customEncrypt(searchBody);

            ThreadUtils.runOnUiThread(() -> {

                // The activity may have been destroyed while encryption ran, and in that case no
                // request is sent.
                if (mActivity == null || mActivity.isDestroyed()) return;

                RxManager.getMethod().searchContractList(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<ContractListBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<ContractListBean> result, String message) {
                                // Both helpers receive the page number, so one callback serves
                                // both the first page and each appended page.
                                AdapterUtils.setContractEmptyView(mActivity, adapter, page, R.string.no_contract_file);
                                AdapterUtils.refreshData(adapter, result, viewData.pageSize, page);
                            }

                            @Override
                            public void onFinish(boolean failed) {
                                super.onFinish(failed);

                                dialog.dismiss();

                                // Only a failed load of page 2 or later marks load-more as failed.
                                // A failing page 3 calls loadMoreFail, while a failing page 1 does
                                // not.
                                if (page > 1 && failed && adapter != null) {
                                    adapter.loadMoreFail();
                                }
                            }
                        });
            });
        });
    }

    public void clickContract(ContractListBean contractListBean) {
        YqlIntentUtils.intentStartContract(mActivity, contractListBean);
    }
}
