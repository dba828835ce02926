/*
 * Fills the function permission list of a role and records which permissions the role already
 * holds. Each item's selected flag comes from its status. The ids of the selected items become
 * viewData.listString, the list that a later submit sends.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.FunctionalAuthorityAdapter;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.view_data.FunctionalAuthorityViewData;

import java.util.ArrayList;
import java.util.List;

class RolePermissionCallback extends RxCallback<List<FuncPermissByUserIdBean>> {
    final FunctionalAuthorityViewModel viewModel;
    final FunctionalAuthorityViewData viewData;
    final FunctionalAuthorityAdapter adapter;
    final int pageNo;
    final int type;

    RolePermissionCallback(FunctionalAuthorityViewModel model, Activity activity, FunctionalAuthorityViewData viewData, FunctionalAuthorityAdapter adapter, int pageNo, int type) {
        super(activity);
        viewModel = model;
        this.viewData = viewData;
        this.adapter = adapter;
        this.pageNo = pageNo;
        this.type = type;
    }

    @Override
    public void onSuccess(List<FuncPermissByUserIdBean> listBeans, String code) {
        // An empty or missing list returns at once, so the adapter, the empty view and the
        // previous listString all stay as they were.
        if (CommonUtils.isEmpty(listBeans)) return;
        List<String> listString = new ArrayList<>();
        viewData.listString = listString;
        for (int i = 0; i < listBeans.size(); i++) {
            FuncPermissByUserIdBean bean = listBeans.get(i);
            // Only status "0" means not held; any other value, null included, selects the item.
            // Statuses 1, 0, 1 for ids a, b, c give [a, c].
            if ("0".equals(bean.getStatus())) {
                bean.setSelected(false);
            } else {
                bean.setSelected(true);
                listString.add(bean.getId());
                // listString is also assigned before the loop, so a load with no granted
                // permission clears the previous ids in viewData.
                viewData.listString = listString;
            }
        }
        AdapterUtils.setEmptyView(viewModel.mActivity, adapter, pageNo, R.layout.empty_common);
        AdapterUtils.refreshData(adapter, listBeans, viewData.mPageSize, pageNo);
    }

    @Override
    public void onFinish(boolean hasError) {
        super.onFinish(hasError);
        // type 1 is the refresh path, whose indicator is stopped even after an error.
        if (type == 1) {
            viewModel.mActivity.setRefreshing(false);
        }
    }
}
