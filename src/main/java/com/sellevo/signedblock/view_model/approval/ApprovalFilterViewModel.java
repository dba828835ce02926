/*
 * Backs the approval filter screen. init requests the organisation list and the first page of
 * approval types. The click handlers keep one selected row in the type list and one in the status
 * list, copying the choice into the activity's view data. The organisation list follows the same
 * path as on the submit screen: it is encrypted on the shared single-thread pool, requested from
 * the UI thread once the activity is confirmed alive, stored in viewData.mSignMainList and pruned
 * of type 1 entries. showSelectTheirEnterprise offers the remaining type 2 entries in a dialog and
 * passes the pick to setTheirEnterprise, which updates the activity.
 */
package com.sellevo.signedblock.view_model.approval;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.ApprovalFilterActivity;
import com.sellevo.signedblock.adapter.approval.ApprovalFilterStatusAdapter;
import com.sellevo.signedblock.adapter.approval.ApprovalFilterTypeAdapter;
import com.sellevo.signedblock.bean.approval.ApprovalFilterTypeBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.sign.SignMainBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.TheirEnterpriseDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.approval.ApprovalFilterViewData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApprovalFilterViewModel {
    ApprovalFilterActivity mActivity;
    private String TAG = "ApprovalFilterViewModel";

    public ApprovalFilterViewModel(ApprovalFilterActivity activity) {
        this.mActivity = activity;
    }

    public void init() {
        getNetSignMainList();
        // Page 1 marks a fresh load, which decides how the adapter handles the empty view and
        // load-more failures below.
        getApprovalFilterType(1);
        mActivity.refreshAllView();
    }

    /**
     * 获取审批类型
     */
    public void getApprovalFilterType(int currentPage) {
        ApprovalFilterTypeAdapter approvalFilterTypeAdapter = mActivity.getApprovalFilterTypeAdapter();
        ApprovalFilterViewData viewData = mActivity.getViewData();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            // No work is done on the pool thread, because the request needs no encrypted body. It
            // only hops back to the UI thread before the activity check.
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod()
                        .getApprovalFilterType()
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<ApprovalFilterTypeBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<ApprovalFilterTypeBean> data, String msg) {
                                mActivity.refreshAllView();
                                // currentPage is not sent with the request. It only tells the
                                // adapter helpers whether to replace the data or append a page,
                                // judged against viewData.mPageSize.
                                AdapterUtils.setEmptyView(mActivity, approvalFilterTypeAdapter, currentPage, R.layout.empty_common);
                                AdapterUtils.refreshData(approvalFilterTypeAdapter, data, viewData.mPageSize, currentPage);
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // A failure on page 1 is left to the base callback. Only a later
                                // page marks the adapter's load-more as failed so the user can
                                // retry.
                                if (currentPage > 1) {
                                    if (hasError && approvalFilterTypeAdapter != null) {
                                        approvalFilterTypeAdapter.loadMoreFail();
                                    }
                                }
                            }
                        });
            });
        });
    }

    /**
     * 点击审批类型
     */
    public void clickSelectedApprovalType(ApprovalFilterTypeBean bean, int position) {

        ApprovalFilterTypeAdapter approvalFilterTypeAdapter = mActivity.getApprovalFilterTypeAdapter();
        List<ApprovalFilterTypeBean> list = approvalFilterTypeAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            ApprovalFilterTypeBean approvalFilterInfo1 = list.get(i);
            // Compares by reference, so the clicked row is skipped even if another row has equal
            // contents. Every other selected row is cleared and redrawn, leaving exactly one
            // selection.
            if (approvalFilterInfo1 == bean) {
                continue;
            }
            if (approvalFilterInfo1.isSelected()) {
                approvalFilterInfo1.setSelected(false);
                approvalFilterTypeAdapter.notifyItemChanged(i);
            }

        }
        bean.setSelected(true);
        approvalFilterTypeAdapter.notifyItemChanged(position);

        // The chosen type's id and name are kept in the view data, which holds the filter result
        // the activity works from.
        mActivity.getViewData().approvalTypeId = bean.getId();
        mActivity.getViewData().approvalTypeName = bean.getName();
        // Redraws the whole list after the per-row updates above.
        approvalFilterTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 点击审批状态
     */
    public void clickSelectedApprovalStatus(ApprovalFilterTypeBean bean, int position) {

        ApprovalFilterStatusAdapter approvalFilterStatusAdapter = mActivity.getApprovalFilterStatusAdapter();
        List<ApprovalFilterTypeBean> list = approvalFilterStatusAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            ApprovalFilterTypeBean approvalFilterInfo1 = list.get(i);
            if (approvalFilterInfo1 == bean) {
                continue;
            }
            if (approvalFilterInfo1.isSelected()) {
                approvalFilterInfo1.setSelected(false);
                approvalFilterStatusAdapter.notifyItemChanged(i);
            }

        }
        bean.setSelected(true);
        approvalFilterStatusAdapter.notifyItemChanged(position);

        // The stored status is one less than the row position. For example, position 0 gives -1
        // and position 2 gives 1.
        mActivity.getViewData().approvalStatus = position - 1;
        mActivity.getViewData().approvalStatusName = bean.getName();
        approvalFilterStatusAdapter.notifyDataSetChanged();
    }

    /**
     * 获取加入机构目录
     */
    private void getNetSignMainList() {
        ApprovalFilterViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SignMainBody("1.0"));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().signMain(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<SignMainBean>>(mActivity) {

                            @Override
                            public void onSuccess(List<SignMainBean> mSignMainList, String msg) {
                                // A null response keeps the previous list, and processSignMainList
                                // runs on it either way.
                                if (mSignMainList != null) {
                                    viewData.mSignMainList = mSignMainList;
                                }

                                processSignMainList();
                            }
                        });
            });
        });
    }

    final void processSignMainList() {
        ApprovalFilterViewData viewData = mActivity.getViewData();
        // isEmpty is called before any null check, so the list must already be non-null.
        if (viewData.mSignMainList.isEmpty()) {
            return;
        }
        // 设置所在机构
        List<SignMainBean> signMainDataList = viewData.mSignMainList;

        if (signMainDataList != null && signMainDataList.size() > 0) {
            // The outer bound shrinks as the inner pass removes type 1 entries from the same list.
            // The second and later passes find nothing left to remove.
            for (int i = 0; i < signMainDataList.size(); i++) {
                SignMainBean bean = signMainDataList.get(i);
                for (Iterator<SignMainBean> iterator = viewData.mSignMainList.iterator(); iterator.hasNext(); ) {
                    bean = iterator.next();
                    if (bean.type == 1) {
                        iterator.remove();
                    }
                }

                // bean is the last element the iterator returned, even if that element was just
                // removed. For [type 2 A, type 1 B] the removed B is passed on, while for [type 1
                // A, type 2 B] it is B. Unlike the submit screen, no dialog is shown when the list
                // ends up empty.
                setTheirEnterprise(bean);
                Logger.d(TAG, "setTheirEnterprise" + viewData.mSignMainList.size());

            }

        }
    }

    public void setTheirEnterprise(SignMainBean bean) {
        if (bean == null) {
            return;
        }
        Logger.d(TAG, "机构id" + bean.id);

        mActivity.updateTheirEnterprise(bean);
    }

    public void showSelectTheirEnterprise() {
        ApprovalFilterViewData viewData = mActivity.getViewData();

        // Unlike the submit screen, an absent or empty list is reported to the user as an unknown
        // error rather than ignored.
        if (viewData.mSignMainList == null || viewData.mSignMainList.size() == 0) {
            ToastUtils.showShort(R.string.unknow_error_please_exit_retry);
            return;
        }

        List<SignMainBean> list = null;
        for (int i = 0; i < viewData.mSignMainList.size(); i++) {

            SignMainBean bean = viewData.mSignMainList.get(i);
            // Collects only type 2 entries into a lazily created list, so list stays null when
            // none match.
            if (bean.type == 2) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(bean);
            }
        }

        if (list == null || list.size() == 0) {
            ToastUtils.showShort(R.string.error_not_their_enterprise);
            return;
        }
        new TheirEnterpriseDialog(mActivity, list, new ResultCallback<SignMainBean>() {
            @Override
            public void onSuccess(SignMainBean signMainBean) {

                // The entry picked in the dialog goes through the same null check and activity
                // update as the automatic choice.
                setTheirEnterprise(signMainBean);
            }
        }).showDialog();
    }
}
