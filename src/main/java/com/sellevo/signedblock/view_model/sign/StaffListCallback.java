/*
 * Turns the company staff reply for EditStaffViewModel into the lists behind the expandable staff
 * view: party names in mGroupList and each party's staff in the matching mChildList entry. The
 * reply is sorted by company id on the shared single-thread pool, then grouped on the UI thread
 * only while the activity is alive. Each entry is marked selected or disabled from the view
 * model's state.
 */
package com.sellevo.signedblock.view_model.sign;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.sign.EditStaffViewData;

import java.util.ArrayList;
import java.util.List;

class StaffListCallback extends RxCallback<List<StaffBean>> {

    final EditStaffViewModel viewModel;
    final EditStaffViewData viewData;

    StaffListCallback(EditStaffViewModel viewModel, Activity activity, EditStaffViewData viewData) {
        super(activity);
        this.viewModel = viewModel;
        this.viewData = viewData;
    }

    @Override
    public void onSuccess(final List<StaffBean> list, String msg) {
        // A null or empty reply returns before clearing, so the previous groups stay on screen.
        if (list == null || list.size() == 0) {
            return;
        }
        int size = list.size();
        if (BaseApplication.DEBUG) {
            Logger.d(viewModel.TAG, "返回的数量是：" + size);
        }
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(
            () -> {
                viewModel.sortList(list);
                ThreadUtils.runOnUiThread(
                    () -> {
                        if (viewModel.mActivity != null && !viewModel.mActivity.isDestroyed()) {
                            if (list != null && list.size() > 0) {
                                // Both lists are rebuilt from scratch, so the indexes clickItem
                                // receives match the new data.
                                viewData.mGroupList.clear();
                                viewData.mChildList.clear();
                                String currentItemCompanyId = null;
                                List<StaffBean> items = null;
                                for (int i = 0; i < list.size(); i++) {
                                    StaffBean staffBean = list.get(i);
                                    // Entries without a company id are never grouped.
                                    if (TextUtils.isEmpty(staffBean.companyId)) {
                                        continue;
                                    }
                                    staffBean.isSelected = viewModel.isSelected(staffBean.userId);
                                    // The entry whose userId equals mMainId is disabled, and
                                    // clickItem ignores clicks on it.
                                    staffBean.isDisable = (staffBean.userId.equals(viewData.mMainId));
                                    // A new child list starts at each company change. If no party
                                    // matches the company id, the staff entry is left out, so
                                    // group and child counts stay equal.
                                    if (!staffBean.companyId.equals(currentItemCompanyId)) {
                                        items = null;
                                        for (int j = 0; j < viewData.mSignMainList.size(); j++) {
                                            SignMainBean mainPartBean = viewData.mSignMainList.get(j);
                                            if (staffBean.companyId.equals(mainPartBean.id)) {
                                                items = new ArrayList<>();
                                                viewData.mChildList.add(items);
                                                viewData.mGroupList.add(mainPartBean.getName());
                                                currentItemCompanyId = mainPartBean.getId();
                                                break;
                                            }
                                        }
                                    }
                                    // items stays null for a company run with no matching party.
                                    // Sorted company ids A, A, C with only A as a party give one
                                    // group of two staff, and both C entries are skipped.
                                    if (items == null) {
                                        continue;
                                    }
                                    items.add(staffBean);
                                }
                            } else {
                                viewData.mGroupList.clear();
                                viewData.mChildList.clear();
                            }
                            viewModel.mActivity.getAdapter().notifyDataSetChanged();
                            // A single group is expanded automatically, so the staff are visible
                            // without a tap.
                            if (viewData.mGroupList.size() == 1) {
                                viewModel.mActivity.expandGroup(0);
                            }
                        }
                    });
            }
        );
    }

}
