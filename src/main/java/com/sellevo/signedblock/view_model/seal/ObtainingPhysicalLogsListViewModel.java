/*
 * Loads the image URLs of a contract's physical-seal log and shows them through the screen's
 * adapter. init copies contractId and companyId from the launching Intent into the view data and
 * makes the first load with type 0, and refresh reloads with type 1. getList moves from the
 * single-thread pool onto the UI thread, builds the request body there from the view data and
 * subscribes to getInKindLog. Each returned string is turned into a full URL by
 * YqlUtils.getRealUrl before it is appended to viewData.mDatas. Only a type-1 load turns the
 * refreshing indicator off when the call finishes.
 */
package com.sellevo.signedblock.view_model.seal;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.ObtainingPhysicalLogsListActivity;
import com.sellevo.signedblock.adapter.seal.ObtainingPhysicalLogsListAdapter;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.seal.ObtainingPhysicalLogsListBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.seal.ObtainingPhysicalLogsListViewData;

import java.util.ArrayList;
import java.util.List;

public class ObtainingPhysicalLogsListViewModel {
    ObtainingPhysicalLogsListActivity mActivity;

    public ObtainingPhysicalLogsListViewModel(ObtainingPhysicalLogsListActivity activity) {
        mActivity = activity;
    }

    public void init() {
        ObtainingPhysicalLogsListViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        String contractId = intent.getStringExtra("contractId");
        String companyId = intent.getStringExtra("companyId");
        viewData.contractId = contractId;
        viewData.companyId = companyId;
        // Type 0 marks the initial load, which leaves the refreshing state alone in onFinish.
        // pageNo 1 is only handed on to the empty-view helper.
        getList(0, 1);


    }

    public void refresh() {
        getList(1, 1);
    }

    /**
     * type decides whether onFinish stops the refreshing indicator (1) or not (any other value).
     * pageNo is only forwarded to AdapterUtils.setEmptyViewListLayoutNew, because the request body
     * itself carries just contractId and companyId and no paging.
     */
    public void getList(int type, int pageNo) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                    ThreadUtils.runOnUiThread(() -> {
                        // The view data and adapter are read only after this check, so nothing is
                        // touched if the screen was destroyed before the task reached the UI
                        // thread.
                        if (mActivity != null && !mActivity.isDestroyed()) {
                            ObtainingPhysicalLogsListViewData viewData = mActivity.getViewData();
                            ObtainingPhysicalLogsListAdapter adapter = mActivity.getAdapter();
                            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new ObtainingPhysicalLogsListBody(
                                    viewData.contractId, viewData.companyId));

                            RxManager.getMethod()
                                    .getInKindLog(globalBody)
                                    .compose(RxUtil.schedulers(mActivity))
                                    .subscribe(new RxCallback<String[]>(mActivity) {

                                        @Override
                                        public void onSuccess(String[] strings, String message) {
                                            Logger.d("onSuccess","========= size"+strings);
                                            Logger.d("onSuccess","========= size"+strings.length);
                                            List<String> stringList = new ArrayList<>();
                                            // Entries are converted one by one in their original
                                            // order, so a three-element array yields three
                                            // converted URLs in the same order, and an empty array
                                            // adds nothing.
                                            for (int i = 0; i < strings.length; i++) {
                                                stringList.add(YqlUtils.getRealUrl(strings[i]));
                                            }
                                            Logger.d("onSuccess","========= list"+stringList.size());
                                            // Results are appended; a refresh has already cleared
                                            // this list, the adapter's own, in onRefresh.
                                            viewData.mDatas.addAll(stringList);
                                            // This runs after the append so the helper sees the
                                            // updated list together with pageNo. It also receives
                                            // the string and image resources for the empty state.
                                            AdapterUtils.setEmptyViewListLayoutNew(mActivity,
                                                    adapter, pageNo, R.string.show_in_physical_chapter
                                                    , R.mipmap.empty_list);
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onFinish(boolean hasError) {
                                            super.onFinish(hasError);
                                            // onFinish gets hasError, but the indicator is turned
                                            // off for a refresh whatever its value, while an
                                            // initial load with type 0 skips this.
                                            if (type == 1) {
                                                mActivity.setRefreshing(false);
                                            }
                                        }
                                    });

                        }
                    });

                }
        );


    }

}
