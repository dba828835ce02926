/*
 * Receives the enterprise certificate list for EnterpriseListViewModel and shows it in the
 * activity's adapter as a single page, after setting up the enterprise empty view.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.AdapterUtils;

import java.util.List;

class EnterpriseListCallback extends RxCallback<List<CertificateBean>> {
    final EnterpriseListViewModel viewModel;
    final int type;

    EnterpriseListCallback(EnterpriseListViewModel model, Activity activity, int type) {
        super(activity);
        viewModel = model;
        this.type = type;
    }

    @Override
    public void onSuccess(List<CertificateBean> listBeans, String code) {
        AdapterUtils.setEmptyView(viewModel.mActivity, viewModel.mActivity.getAdapter(), 1, R.layout.view_empty_enterprise);
        // Integer.MAX_VALUE as page size with page 1 hands the whole list over as one page.
        AdapterUtils.refreshData(viewModel.mActivity.getAdapter(), listBeans, Integer.MAX_VALUE, 1);
    }

    @Override
    public void onFinish(boolean hasError) {
        super.onFinish(hasError);
        // Only the refresh path, type 1, has an indicator to stop; it is stopped whether or not
        // the request failed.
        if (type == 1) {
            viewModel.mActivity.setRefreshing(false);
        }
    }
}
