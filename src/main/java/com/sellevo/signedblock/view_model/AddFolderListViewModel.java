/*
 * Runs the folder picker for a contract. init copies the contract id, company id, folder type and
 * source type from the intent into the view data, then loads the folders. Loading, creating and
 * moving each queue a task on the shared single-thread pool. That task posts back to the UI
 * thread, stops if the activity is gone, and sends a request built from the view data. Creating a
 * folder reloads the list through refresh, and picking a row keeps exactly one item selected.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.AddFolderListActivity;
import com.sellevo.signedblock.adapter.contract.AddFolderListAdapter;
import com.sellevo.signedblock.bean.result.ContractFolderList;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.view_data.contract.AddFolderListViewData;

import java.util.List;

public class AddFolderListViewModel {
    /**
     * Owning screen; every queued task checks it before using its view data or adapter.
     */
    AddFolderListActivity mActivity;

    public AddFolderListViewModel(AddFolderListActivity activity) {
        this.mActivity = activity;
    }

    public void init() {
        AddFolderListViewData viewData = mActivity.getViewData();
        //获取传过来的id
        Intent intent = mActivity.getIntent();
        String contractId = intent.getStringExtra("contractId");
        String companyId = intent.getStringExtra("companyId");

        // Missing int extras default to 0, and missing string extras stay null.
        int folderType = intent.getIntExtra("folderType", 0);
        int sourceType = intent.getIntExtra("sourceType", 0);
        viewData.contractId = contractId;
        viewData.folderType = folderType;
        viewData.sourceType = sourceType;
        viewData.companyId = companyId;

        // Type 0 leaves the refresh indicator untouched.
        getList(0);
    }

    /**
     * 获取文件夹列表
     *
     * @param type 0 普通获取 1 刷新
     */
    private void getList(int type) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                // The activity may close while the task waits in the pool, and in that case no
                // request is made.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                AddFolderListViewData viewData = mActivity.getViewData();
                // Always requests page 1 with 30 items, filtered by the values stored in init.
                RxManager.getMethod().contractListFolder(UserManager.getInstance().getUserId(), viewData.folderType, viewData.sourceType, viewData.companyId, 1, 30)
                        .compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<List<ContractFolderList>>(mActivity) {
                    @Override
                    public void onSuccess(List<ContractFolderList> result, String message) {
                        AdapterUtils.setEmptyView(mActivity, mActivity.getAdapter(), 1, R.layout.empty_common);
                        // The result is handed to the adapter as page 1, with Integer.MAX_VALUE as
                        // the page size.
                        AdapterUtils.refreshData(mActivity.getAdapter(), result, Integer.MAX_VALUE, 1);
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        super.onFinish(hasError);
                        // Only refresh passes type 1, so only a refresh clears the refresh
                        // indicator, whether or not the call failed.
                        if (type == 1) {
                            mActivity.setRefreshing(false);
                        }
                    }
                });
            });
        });
    }

    /**
     * 移动合同文件夹
     *
     * @param folderId
     */
    public void moveContractFolder(int folderId) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                AddFolderListViewData viewData = mActivity.getViewData();
                // On success the server message is shown as a toast and the screen closes.
                RxManager.getMethod().moveContractFolder(UserManager.getInstance().getUserId(), folderId, viewData.contractId)
                        .compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object result, String message) {
                        ToastUtils.showShort(message);
                        mActivity.finish();
                    }
                });
            });
        });
    }

    public void createFolder(String folderName) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                AddFolderListViewData viewData = mActivity.getViewData();

                RxManager.getMethod().contractAddFolder(UserManager.getInstance().getUserId(), folderName, viewData.folderType, viewData.sourceType, viewData.companyId)
                        .compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object result, String message) {
                        // Reloads so that the new folder shows up in the list.
                        refresh();
                    }
                });
            });
        });
    }

    /**
     * 选择
     *
     * @param resListBean
     */
    public void clickSelected(ContractFolderList resListBean, int position) {
        AddFolderListAdapter adapter = mActivity.getAdapter();
        AddFolderListViewData viewData = mActivity.getViewData();
        List<ContractFolderList> data = adapter.getData();
        int size = data.size();

        // Clears every other selected item, compared by identity, and redraws only those rows.
        for (int i = 0; i < size; i++) {
            ContractFolderList resListBean1 = data.get(i);
            if (resListBean1 != resListBean && resListBean1.isSelected()) {
                resListBean1.setSelected(false);
                adapter.notifyItemChanged(i);
            }
        }

        // Tapping the item that is already selected keeps it selected; there is no toggle off.
        resListBean.setSelected(true);
        adapter.notifyItemChanged(position);

        // The id is read by position, so position must be resListBean's index; for example,
        // tapping row 2 stores the id of data.get(2).
        viewData.mFileId = data.get(position).getId();
        mActivity.refreshAllView();
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Restarts from page 1 and marks the load as a refresh.
        getList(1);
    }
}
