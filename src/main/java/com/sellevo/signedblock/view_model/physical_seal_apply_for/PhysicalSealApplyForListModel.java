/*
 * Loads a fragment's page-by-page list of physical-seal applications and the list of enterprises
 * the user can pick from. Each request body is encrypted on the shared single-thread pool and
 * subscribed on the UI thread only if the fragment's activity is still alive. init resets the
 * filters, fetches the enterprise list and asks for page 1. getList returns without a request
 * while companyId is empty, so the first load sends nothing. Choosing an enterprise from the
 * dialog hands it to the fragment's updateTheirEnterprise.
 */
package com.sellevo.signedblock.view_model.physical_seal_apply_for;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.physical_seal_apply_for.PhysicalSealApplyForListFragment;
import com.sellevo.signedblock.adapter.physical_seal_apply_for.PhysicalSealApplyForListAdapter;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.physical_seal_apply_for.PhysicalSealMainListResult;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.physical_seal_apply_for.PhysicalSealMainListBody;
import com.sellevo.signedblock.body.sign.SignMainBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.TheirEnterpriseDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.physical_seal_apply_for.PhysicalSealApplyForListViewData;

import java.util.List;

public class PhysicalSealApplyForListModel {
    private String TAG = "PhysicalSealApplyForListModel";
    PhysicalSealApplyForListFragment mFragment;


    public PhysicalSealApplyForListModel(PhysicalSealApplyForListFragment fragment) {
        mFragment = fragment;
    }

    /**
     * approvalStatus is reset to -1 and companyId to an empty string before the initial loads.
     */
    public void init() {
        mFragment.getViewData().approvalStatus = -1;
        mFragment.getViewData().companyId = "";
        getNetSignMainList();
        getList(0,1);
    }


    /**
     * Always reloads from page 1, with type 1 so that the refresh indicator is turned off when the
     * request finishes.
     */
    public void refresh() {
        getList(1,1);
    }

    /**
     * type 0 marks the initial load and 1 a pull-to-refresh; mPage is 1-based and is passed
     * straight into the request body.
     */
    public void getList(int type, int mPage) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            PhysicalSealApplyForListAdapter mAdapter = mFragment.getAdapter();
            PhysicalSealApplyForListViewData viewData = mFragment.getViewData();
            // With no company chosen, the method returns with no request and no callback at all.
            if (CommonUtils.isEmpty(viewData.companyId)) {
                return;
            }
            GlobalBody body = CustomEncryptUtil.customEncrypt(new PhysicalSealMainListBody(
                    viewData.pageSize,
                    mPage,
                    viewData.queryType,
                    viewData.companyId
            ));

            ThreadUtils.runOnUiThread(() -> {
                if (mFragment.getActivity() == null || mFragment.getActivity().isDestroyed())
                    return;
                RxManager.getMethod().getPhysicalSealMainList(body)
                        .compose(RxUtil.schedulers(mFragment.getActivity()))
                        .subscribe(new RxCallback<List<PhysicalSealMainListResult>>(mFragment.getActivity()) {
                            @Override
                            public void onSuccess(List<PhysicalSealMainListResult> result, String msg) {
                                // Each item is stamped with the view data's queryType as it stands
                                // when the response arrives.
                                for (PhysicalSealMainListResult t : result) {
                                    t.setQueryType(viewData.queryType);
                                }
                                // The empty view is set up before the data is applied, using the
                                // same page number as the request.
                                AdapterUtils.setEmptyViewListLayoutNew(mFragment.getActivity(), mFragment.getAdapter(), mPage, R.string.no_content, R.mipmap.meeting_empty);
                                AdapterUtils.refreshData(mAdapter, result, viewData.pageSize, mPage);
                            }

                            @Override
                            public void onFinish(boolean isError) {
                                super.onFinish(isError);
                                // Only a refresh (type 1) stops the refresh indicator; the initial
                                // load never touches it.
                                if (type == 1) {
                                    mFragment.setRefreshing(false);
                                }
                                // A load-more failure is only reported for pages after the first;
                                // an error on page 1 leaves the adapter's load-more state
                                // untouched.
                                if (mPage > 1 && isError) {
                                    if (mAdapter != null) {
                                        mAdapter.loadMoreFail();
                                    }
                                }
                            }
                        });
            });
        });
    }


    private void getNetSignMainList() {
        PhysicalSealApplyForListViewData viewData = mFragment.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Requests the sign-main list with the fixed arguments "1.0" and 1.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SignMainBody("1.0", 1));
            ThreadUtils.runOnUiThread(() -> {
                if (mFragment.getActivity() == null || mFragment.getActivity().isDestroyed()) {
                    return;
                }
                RxManager.getMethod().signMain(body)
                        .compose(RxUtil.schedulers(mFragment.getActivity()))
                        .subscribe(new RxCallback<List<SignMainBean>>(mFragment.getActivity()) {
                            @Override
                            public void onSuccess(List<SignMainBean> signMainList, String msg) {
                                // A null result keeps whatever list was stored before and skips
                                // the redraw.
                                if (signMainList != null) {
                                    viewData.mSignMainList = signMainList;
                                    mFragment.refreshAllView();
                                }
                            }
                        });

            });
        });

    }


    /**
     * Null selections are ignored; otherwise the fragment receives the chosen enterprise.
     */
    public void setTheirEnterprise(SignMainBean signMainBean) {
        if (signMainBean != null) {
            Logger.d(TAG, "机构id" + signMainBean.id);
            mFragment.updateTheirEnterprise(signMainBean);
        }
    }

    public void showSelectTheirEnterprise() {
        PhysicalSealApplyForListViewData viewData = mFragment.getViewData();
        // The dialog needs the list fetched by getNetSignMainList; if that list is missing or
        // empty, a toast is shown instead.
        if (viewData.mSignMainList == null || viewData.mSignMainList.size() == 0) {
            ToastUtils.showShort(R.string.unknow_error_please_exit_retry);
            return;
        }
        final TheirEnterpriseDialog theirsEnterpriseDialog = new TheirEnterpriseDialog(mFragment.getActivity(), viewData.mSignMainList, new ResultCallback<SignMainBean>() {
            @Override
            public void onSuccess(SignMainBean signMainBean) {
                setTheirEnterprise(signMainBean);
            }
        });
        theirsEnterpriseDialog.showDialog();
    }
}
