/*
 * Receives the signing-subject list requested by SelectContractSubjectViewModel, caches it, puts
 * it into the activity's view data and redraws the list, then marks one subject as selected. The
 * pick prefers the id that clickSelected saved in user preferences and otherwise falls back to the
 * first entry. showProgress is 1 when the load comes from refresh, and then the pull-to-refresh
 * indicator is stopped when the request ends.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;
import android.text.TextUtils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.view_data.contract.SelectContractSubjectViewData;

import java.util.List;

class ContractSubjectListCallback extends RxCallback<List<SignMainBean>> {
    final SelectContractSubjectViewModel viewModel;
    final int showProgress;

    ContractSubjectListCallback(SelectContractSubjectViewModel selectContractSubjectViewModel, Activity activity, int showProgress) {
        super(activity);
        this.viewModel = selectContractSubjectViewModel;
        this.showProgress = showProgress;
    }

    @Override
    public void onSuccess(List<SignMainBean> mDatas, String msg) {
        SelectContractSubjectViewData viewData = this.viewModel.mActivity.getViewData();
        YqlMemoryUtils.getInstance().setData("key_main_part_list", mDatas);
        viewData.setSignMainList(mDatas);
        viewData.mDatas = mDatas;

        // The empty view and the full refresh run before the empty check, so a null or empty reply
        // still updates the screen.
        AdapterUtils.setEmptyViewListLayoutNew(this.viewModel.mActivity, this.viewModel.mActivity.getAdapter(), 1, R.string.person_auth_info, R.mipmap.empty_list);
        this.viewModel.mActivity.refreshAllView();
        if (CommonUtils.isEmpty(mDatas)) {
            return;
        }
        String mainPartId = UserSPUtils.getInstance().getMainPartId();
        Logger.d("getSignMainList", "mainPartId" + mainPartId);
        // Example: a saved id "42" with entries whose ids are "7" and "42" selects the second
        // entry and stops the loop.
        if (!TextUtils.isEmpty(mainPartId)) {
            for (int i = 0; i < mDatas.size(); i++) {
                SignMainBean bean = mDatas.get(i);
                if (mainPartId.equals(bean.id)) {
                    //找到上次选中的
                    viewData.mSignMainBean = bean;
                    bean.setSelected(true);
                    break;
                }
            }
        }//如果还是为空，默认如果mainPartId为null设置第一个为选中
        // Covers no saved id, no match, or a previous selection that is not in this list; the
        // first entry then becomes the selection.
        if (!mDatas.contains(viewData.mSignMainBean)) {
            viewData.mSignMainBean = mDatas.get(0);
            viewData.mSignMainBean.setSelected(true);
        }
        this.viewModel.mActivity.refreshPart();
    }

    @Override
    public void onFinish(boolean hasError) {
        super.onFinish(hasError);
        if (this.showProgress == 1) {
            this.viewModel.mActivity.setRefreshing(false);
        }
    }
}
