/*
 * Backs the contract list fragment: paging, refreshing, deleting, renaming, moving and starting
 * contracts. Each network action hops to a single-thread pool and back to the UI thread. The send
 * is skipped once the host activity is destroyed, and the response goes to a callback in this
 * package. The callbacks read mFragment and call refreshData or refreshTotalCouunt, which ties
 * list reloads to the parent fragment's contract count.
 */
package com.sellevo.signedblock.view_model.contract;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.ContractAdapter;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.body.ContractListBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.contract.DeleteContractBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.fragment.ContractListFragment;
import com.sellevo.signedblock.fragment.ContractSubFragment;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils2;
import com.sellevo.signedblock.view_data.contract.ContractListViewData;

public class ContractListViewModel {
    ContractListFragment mFragment;

    public ContractListViewModel(ContractListFragment fragment) {
        mFragment = fragment;
    }

    /**
     * The first argument is passed on as getList's type, and the page is always 1. Callbacks call
     * refreshData(1, folder), which means type 1 and page 1, so the pull-to-refresh indicator is
     * stopped when the reload finishes.
     */
    public void refreshData(int pageNo, int folderId) {
        getList(pageNo, 1, folderId);
        refreshTotalCouunt();
    }

    public void getList(int type, int pageNo, int folderId) {
        ContractAdapter adapter = mFragment.getAdapter();
        FragmentActivity activity = mFragment.getActivity();
        // With no company id, source types 2 and 3 cannot be queried. The empty view is shown
        // instead, and a type-1 refresh is stopped right away so the spinner does not hang.
        if (TextUtils.isEmpty(mFragment.getCompanyId()) && (mFragment.getSourceType() == 2 || mFragment.getSourceType() == 3)) {
            AdapterUtils.setEmptyView(activity, adapter, pageNo, R.layout.empty_no_contract);
            if (type == 1) {
                mFragment.setRefreshing(false);
            }
            return;
        }
        ContractListViewData viewData = mFragment.getViewData();

        int signOrder = mFragment.getSignOrder();
        // A sign order of 1 stores folder type 0, and any other value stores 1. This is saved
        // before the request is built.
        if (signOrder == 1) {
            UserSPUtils.getInstance().setFolderType(0);
        } else {
            UserSPUtils.getInstance().setFolderType(1);
        }
        // The body reads the fragment's current filters, company id and folder on the pool thread,
        // then is encrypted before the hop back.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ContractListBody body = new ContractListBody(UserManager.getInstance().getUserId(),
                    signOrder, String.valueOf(mFragment.getContractType()), viewData.mPageSize, pageNo,
                    mFragment.getSourceType(), mFragment.getCompanyId(), folderId);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(() -> {
                if (activity != null && !activity.isDestroyed()) {
                    RxManager.getMethod().contractList(globalBody)
                            .compose(RxUtil.schedulers(activity))
                            .subscribe(new ContractPageCallback(this, activity, activity, adapter, pageNo, viewData, type));
                }
            });
        });
    }

    /**
     * Only a ContractSubFragment parent is told to reload its count. Any other parent, or no
     * parent at all, is ignored.
     */
    final void refreshTotalCouunt() {
        Fragment parentFragment = mFragment.getParentFragment();
        if (parentFragment instanceof ContractSubFragment) {
            ((ContractSubFragment) parentFragment).refreshContractCount();
        }
    }

    /**
     * The wait dialog is shown on the calling thread before any background work starts.
     * DeleteContractCallback dismisses it when the request finishes.
     */
    public void deleteContract(ContractListBean item) {
        WaitDialog waitDialog = new WaitDialog(mFragment.getActivity(), mFragment.getString(R.string.deleteing));
        waitDialog.showDialog();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            DeleteContractBody body = new DeleteContractBody(item.getId());
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(() -> {
                // The activity is looked up again on the UI thread, because the fragment may have
                // been detached while encryption ran.
                FragmentActivity activity = mFragment.getActivity();
                if (activity != null && !activity.isDestroyed()) {
                    RxManager.getMethod().deleteContract(globalBody)
                            .compose(RxUtil.schedulers(activity))
                            .subscribe(new DeleteContractCallback(this, activity, item, waitDialog));
                }
            });
        });
    }

    /**
     * The body is not encrypted. The request takes the item id and the new name directly, and the
     * pool hop only reposts the send to the UI thread.
     */
    public void changeContractListName(ContractListBean item, String name) {
        WaitDialog waitDialog = new WaitDialog(mFragment.getActivity(), mFragment.getString(R.string.deleteing));
        waitDialog.showDialog();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                FragmentActivity activity = mFragment.getActivity();
                if (activity != null && !activity.isDestroyed()) {
                    RxManager.getMethod().changeContractListName(item.getId(), name)
                            .compose(RxUtil.schedulers(activity))
                            .subscribe(new RenameContractCallback(this, activity, waitDialog));
                }
            });
        });

    }

    /**
     * The ids string is sent unchanged, with a fixed 0. The folder argument is not sent;
     * MoveContractCallback uses it only to reload the list.
     */
    public void moveContractFolder(String ids, int folder) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                if (mFragment.getActivity() != null && !mFragment.getActivity().isDestroyed()) {
                    RxManager.getMethod().moveContractFolder(UserManager.getInstance().getUserId(), 0, ids)
                            .compose(RxUtil.schedulers(mFragment.getActivity()))
                            .subscribe(new MoveContractCallback(this, mFragment.getActivity(), folder));
                }
            });
        });
    }

    /**
     * For seal-approval contracts, the sealing id, folder id and signatory list are copied from
     * the expand data before the flow starts. The two branches differ only in that copy and in the
     * helper used. Both success handlers remove the bean by equals-based indexOf and then refresh
     * the count.
     */
    public void startContract(ContractListBean bean) {
        if (bean.isSealApproval()) {
            bean.setSealingId(bean.getContractExpandData().getSealingId());
            bean.setFolderId(bean.getContractExpandData().getFolderId());
            bean.setSigntoryList(bean.getContractExpandData().getExpandUser());
            YqlIntentUtils2.intentStartContract(mFragment.getActivity(), bean, new ResultCallback<ContractListBean>() {
                @Override
                public void onSuccess(ContractListBean bean) {
                    int indexOf = mFragment.getAdapter().getData().indexOf(bean);
                    if (indexOf >= 0) {
                        mFragment.getAdapter().remove(indexOf);
                    }
                    refreshTotalCouunt();
                }
            });
        } else {
            YqlIntentUtils.intentStartContract(mFragment.getActivity(), bean, new ResultCallback<ContractListBean>() {
                @Override
                public void onSuccess(ContractListBean bean) {
                    int indexOf = mFragment.getAdapter().getData().indexOf(bean);
                    if (indexOf >= 0) {
                        mFragment.getAdapter().remove(indexOf);
                    }
                    refreshTotalCouunt();

                }
            });
        }
    }
}
