/*
 * Fills the organization model's node list from the department response for the invite-people
 * screen, without building a tree view itself.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.bean.organization.DepartBean;
import com.sellevo.signedblock.network.RxCallback;

import java.util.List;

class InvitePeopleDepartCallback extends RxCallback<List<DepartBean>> {
    final OrganizationViewModel viewModel;

    InvitePeopleDepartCallback(OrganizationViewModel viewModel, Activity inviteNewMemberActivity) {
        super(inviteNewMemberActivity);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(List<DepartBean> listDate, String message) {
        // Cleared first, so a repeated load replaces the list instead of extending it.
        viewModel.member_list.clear();
        viewModel.addDepartList(listDate);
    }
}
