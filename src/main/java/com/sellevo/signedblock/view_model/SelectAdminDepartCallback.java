/*
 * Turns the department response for the admin-selection screen into the model's flat node list and
 * hands it, with the current user id, to the activity's tree view.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.bean.organization.DepartBean;
import com.sellevo.signedblock.network.RxCallback;

import java.util.List;

class SelectAdminDepartCallback extends RxCallback<List<DepartBean>> {
    final OrganizationViewModel viewModel;

    SelectAdminDepartCallback(OrganizationViewModel viewModel, Activity selectOrgAdminActivity) {
        super(selectOrgAdminActivity);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(List<DepartBean> listDate, String message) {
        // Must clear first, since addDepartList only appends.
        viewModel.member_list.clear();
        viewModel.addDepartList(listDate);
        viewModel.mSelectAdminActivity.initTreeView(viewModel.member_list, viewModel.mUserId);
    }
}
