/*
 * Handles user actions and bus messages for one contract list fragment. Refresh and load-more
 * fetch pages through the fragment's view model, and a row tap asks for fine location before
 * starting the contract. A long press offers delete or folder operations, depending on the
 * contract status. folderName and folderId are shared state: message type 16 sets them, and
 * refresh, paging, event reloads and the folder dialog use them. Each message type maps to a set
 * of contract types, and the list reloads from page 1 only when the fragment's own type is in that
 * set.
 */
package com.sellevo.signedblock.event_processor;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.contract.UnviewedListActivity;
import com.sellevo.signedblock.adapter.contract.ContractAdapter;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.fragment.ContractListFragment;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.pop.ContractOperatePop;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.view_data.contract.ContractListViewData;

import java.util.ArrayList;
import java.util.List;

public class ContractListEventProcessor implements BaseQuickAdapter.OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemLongClickListener {
    private ContractListFragment mFragment;
    /**
     * Starts empty; an empty name or the localized "all" label leaves the move-to-folder option
     * out of the long-press menu.
     */
    public String folderName = "";
    /**
     * Sent as the folder filter on refresh, paging and most event reloads, while contract type 10
     * sends 0 instead.
     */
    public int folderId = 0;

    public ContractListEventProcessor(ContractListFragment mFragment) {
        this.mFragment = mFragment;
    }

    @Override
    public void onRefresh() {
        ContractAdapter mAdapter = mFragment.getAdapter();
        // Rows are cleared and redrawn before the request so old contracts do not stay on screen,
        // and the empty view is hidden meanwhile.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getEmptyView() != null) {
            mAdapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mFragment.getViewModel().refreshData(1, folderId);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();

        // Only the status label acts, opening UnviewedListActivity for that contract with type 0.
        if (id == R.id.item_contract_tv_status) {
            ContractListBean contractListBean = mFragment.getAdapter().getItem(position);
            ActivityStartManager.startActivity(mFragment.getActivity(), UnviewedListActivity.class,
                    "contractId", contractListBean.getId(), "type", 0);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ContractListBean contract = mFragment.getAdapter().getItem(position);
        // This changes the adapter's own item, so the fragment's source type stays on the bean
        // after the tap.
        contract.sourceType = mFragment.getSourceType();
        RxPermissions rxPermission = new RxPermissions(mFragment.getActivity());
        // Location permission is requested on every tap, and the contract starts only when it is
        // granted; a denial shows confirm dialog 18 with an empty callback.
        rxPermission
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(RxUtil.lifeCycle(mFragment.getActivity()))
                .subscribe(granted -> {
                    if (granted) { // 已获取权限
                        mFragment.getViewModel().startContract(contract);
                    } else {
                        new ConfirmDialog(mFragment.getActivity(), 18, (v) -> {

                        }).showDialog();
                    }
                });
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ContractListBean contract = mFragment.getAdapter().getItem(position);

        // Returning false for a missing row leaves the long press unconsumed.
        if (contract == null) return false;

        // Status 4 opens a popup at the last touch point that MainActivity recorded. Under any
        // other host nothing appears, but the press is still consumed. The delete item reads its
        // contract from the R.id.obj tag.
        if (contract.getContractStatus() == 4) {
            FragmentActivity mActivity = mFragment.getActivity();
            if (mActivity instanceof MainActivity) {
                MainActivity mMainActivity = (MainActivity) mActivity;
                new ContractOperatePop(mFragment.getContext(), mMainActivity.getTouchRawX(),
                        mMainActivity.getTouchRawY(), view, (v1) -> {
                    if (v1.getId() == R.id.delete) {
                        mFragment.getViewModel().deleteContract((ContractListBean) v1.getTag(R.id.obj));
                    }
                }, contract);
            }
        } else if ((contract.getContractStatus() == 1 ||
                contract.getContractStatus() == 12)) {
            // Statuses 1 and 12 get folder operations, and every other status only shows a toast.
            showRenameOrOperateFolderDialog(contract);
        } else {
            ToastUtils.showLong("已签署文件状态下才能长按移动到文件夹");
        }
        return true;
    }

    private void showRenameOrOperateFolderDialog(ContractListBean contractListBean) {
        // Sign order 1 stores folder type 0 and any other order stores 1; the value is read back
        // from UserSPUtils below.
        if (mFragment.getSignOrder() == 1) {
            UserSPUtils.getInstance().setFolderType(0);
        } else {
            UserSPUtils.getInstance().setFolderType(1);
        }
        // Only source types 1 and 2 show a menu; other types do nothing.
        if (mFragment.getSourceType() == 1 || mFragment.getSourceType() == 2) {
            // Inside a named folder other than "all", the menu adds a third entry for moving to my
            // folder; otherwise it has only rename and add.
            if (!CommonUtils.isEmpty(folderName) && !folderName.equals(mFragment.getString(R.string.all))) {
                List<String> menu_list = new ArrayList<>();
                menu_list.add(mFragment.getString(R.string.rename));
                menu_list.add(mFragment.getString(R.string.add_my_folder));
                menu_list.add(mFragment.getString(R.string.move_to_my_folder));
                DataUtil.showRenameOrOperateFolderDialog(mFragment, menu_list, contractListBean, UserSPUtils.getInstance().getFolderType(),
                        mFragment.getSourceType(), mFragment.getCompanyId(), folderId);
            } else {
                List<String> menu_list = new ArrayList<>();
                menu_list.add(mFragment.getString(R.string.rename));
                menu_list.add(mFragment.getString(R.string.add_my_folder));
                DataUtil.showRenameOrOperateFolderDialog(mFragment, menu_list, contractListBean, UserSPUtils.getInstance().getFolderType(),
                        mFragment.getSourceType(), mFragment.getCompanyId(), folderId);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        ContractListViewData viewData = mFragment.getViewData();
        // For example, 30 rows at page size 10 requests page 4, always with the current folderId.
        int page = viewData.mDatas.size() / viewData.mPageSize + 1;
        mFragment.getViewModel().getList(0, page, folderId);
    }

    public void onMessageEvent(MsgEventBean msgEventBean) {

        // Each case lists the contract types whose lists must reload, and a fragment whose type is
        // not listed ignores the event. Types 8 and 10 share one list.
        int type = msgEventBean.type;
        switch (type) {
            case 4:
                matchContractTypeRefresh(1, 2, 3, 4, 5, 6, 10);
                break;
            case 5:
                matchContractTypeRefresh(1, 3, 4, 5, 10);
                break;
            case 6:
                matchContractTypeRefresh(1, 3, 4, 5, 7, 10);
                break;
            case 7:
                matchContractTypeRefresh(1, 3, 4, 5, 8, 10);
                break;
            case 8:
            case 10:
                matchContractTypeRefresh(1, 2, 3, 5, 10, 14);
                break;
            case 9:
                matchContractTypeRefresh(6, 10);
                break;
            case 16:
                if (msgEventBean.obj instanceof MessageBean) {
                    MessageBean mMessageBean = (MessageBean) msgEventBean.obj;
                    if (mMessageBean.getFolderName() != null) {
                        Logger.d("getFolderName", "FolderName:" + mMessageBean.getFolderName());
                        // Folder state changes only when the message has a non-null name, and the
                        // reload that follows already uses the new folderId. The repeated 5 has no
                        // effect because matching stops at the first hit.
                        folderName = mMessageBean.getFolderName();//赋值刷新
                        folderId = mMessageBean.getFolderId();
                        matchContractTypeRefresh(1, 3, 4, 5, 5, 10);
                    }
                }
                break;
            case 2:
                if (msgEventBean.obj instanceof MessageBean) {
                    MessageBean mMessageBean = (MessageBean) msgEventBean.obj;
                    // Reloads page 1 with folder 0 whatever the fragment's contract type is, but
                    // only when the message itself has type 2.
                    if (mMessageBean.getType() == 2) {
                        mFragment.getViewModel().getList(0, 1, 0);
                    }
                }
                break;
            case 13:
                matchContractTypeRefresh(2, 10, 12, 13, 14);
                break;
            default:
                break;
        }
    }

    private void matchContractTypeRefresh(int... ids) {
        if (ids == null || ids.length == 0) return;

        int contractType = mFragment.getContractType();

        // For example, event 5 lists 1, 3, 4, 5 and 10, so a type 4 fragment reloads page 1 of
        // folderId while a type 2 fragment does nothing.
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == contractType) {
                Logger.d("getFolderName", "matchContractTypeRefresh:" + contractType);
                // contract type 10 is loaded without a folder filter
                if (contractType == 10) {
                    mFragment.getViewModel().getList(0, 1, 0);
                } else {
                    mFragment.getViewModel().getList(0, 1, folderId);
                }
                break;
            }
        }
    }
}
