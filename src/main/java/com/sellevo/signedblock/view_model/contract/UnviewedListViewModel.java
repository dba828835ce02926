/*
 * Lists users who have not yet viewed a contract and lets the screen mark them as read. init
 * copies the type, read count and contract id from the intent, sets the title and loads page 1.
 * refresh loads page 1 again with from set to 1, so the refresh indicator stops when that request
 * ends. Both network actions run only when the type is 0. Each one submits a task to a single
 * background thread that immediately posts back to the UI thread, where the body is encrypted and
 * sent.
 */
package com.sellevo.signedblock.view_model.contract;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.UnviewedListActivity;
import com.sellevo.signedblock.adapter.contract.UnviewedListAdapter;
import com.sellevo.signedblock.bean.result.UnviewedListResult;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.MakeReadBody;
import com.sellevo.signedblock.body.contract.UnviewedListBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.contract.UnviewedListViewData;

import java.util.List;

public class UnviewedListViewModel {
    UnviewedListActivity mActivity;
    public UnviewedListViewModel(UnviewedListActivity activity) {
        this.mActivity = activity;
    }

    public void init() {

        UnviewedListViewData viewData = mActivity.getViewData();

        // Defaults to 0 when the extra is missing, and 0 is the only type for which getList and
        // makeRead send anything.
        int type = mActivity.getIntent().getIntExtra("type", 0);
        int readCount = mActivity.getIntent().getIntExtra("readCount", 0);
        viewData.contractId = mActivity.getIntent().getStringExtra("contractId");
        viewData.mReadCount = readCount;
        viewData.mType = type;
        // Runs after mReadCount and mType have been stored in view data.
        mActivity.setTitle();
        // from 0 marks the initial load, so onFinish leaves the refresh indicator alone.
        getList(0, 1);

    }

    /**
     * from is 1 when called through refresh, which makes onFinish stop the refresh indicator. page
     * is the page to load, and 1 means a fresh list.
     */
    public void getList(int from, int page) {
        UnviewedListViewData viewData = mActivity.getViewData();

        UnviewedListAdapter unAdapter = mActivity.getUnAdapter();
        // For any other type the method returns without a request, and no callback runs.
        if (mActivity.getViewData().mType == 0) {
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                // The pool task does no work before posting back, so building and encrypting the
                // body happen on the UI thread.
                ThreadUtils.runOnUiThread(() -> {
                    if (mActivity == null || mActivity.isDestroyed()) return;
                    // The request body carries only the contract id and a count of 10.
                    UnviewedListBody unviewedListBody = new UnviewedListBody(viewData.contractId, 10);
                    GlobalBody body = CustomEncryptUtil.customEncrypt(unviewedListBody);
                    RxManager.getMethod().getUnviewedList(body)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<List<UnviewedListResult>>(mActivity) {
                                @Override
                                public void onSuccess(List<UnviewedListResult> result, String message) {
                                    AdapterUtils.setEmptyView(mActivity, unAdapter, page, R.layout.empty_clock_record_list);
                                    AdapterUtils.refreshData(unAdapter, result, viewData.mPageSize, page);
                                    // Runs after the adapter holds the new rows, so the activity's
                                    // unread summary view reflects them.
                                    mActivity.refreshUnReadAllView();
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    // Only loads started by refresh stop the indicator, and they
                                    // stop it whether the request failed or succeeded.
                                    if (from == 1)
                                        mActivity.setRefreshing(false);
                                }
                            });
                });
            });
        }
    }

    public void makeRead() {
        UnviewedListViewData viewData = mActivity.getViewData();
        if (viewData.mType == 0) {
            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                ThreadUtils.runOnUiThread(() -> {
                    if (mActivity == null || mActivity.isDestroyed()) return;
                    // Sends whatever user ids view data holds at this moment, together with the
                    // contract id.
                    MakeReadBody makeReadBody = new MakeReadBody(viewData.userIds, viewData.contractId);
                    GlobalBody body = CustomEncryptUtil.customEncrypt(makeReadBody);
                    RxManager.getMethod().makeRead(body)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onSuccess(Object result, String message) {
                                    // On success the adapter is only redrawn and no list is
                                    // fetched again, so the display reflects data the adapter
                                    // already holds.
                                    mActivity.getUnAdapter().notifyDataSetChanged();
                                }
                            });
                });
            });
        }
    }
    public void refresh() {

        // from 1 marks this as a refresh, and page 1 reloads the list from its start.
        getList(1, 1);

    }

}
