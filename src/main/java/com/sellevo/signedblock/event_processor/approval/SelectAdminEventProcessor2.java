/*
 * Routes clicks on the admin picker screen to its view model and handles the result of the
 * add-staff screen. A row tap selects that staff item by position, and confirm and add go to the
 * view model. A returned result with request code 13 adds the new staff member from its extras.
 */
package com.sellevo.signedblock.event_processor.approval;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.SelectAdminActivity2;
import com.sellevo.signedblock.bean.setting.StaffBean;

public class SelectAdminEventProcessor2 implements BaseQuickAdapter.OnItemClickListener {
    private SelectAdminActivity2 mActivity;

    public SelectAdminEventProcessor2(SelectAdminActivity2 activity) {
        this.mActivity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.select_staff_btn_affirm:
                mActivity.getViewModel().confirm();
                break;
            case R.id.select_staff_tv_add_staff:
                mActivity.getViewModel().intentAddNewStaff();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the activity's adapter at the clicked position.
        StaffBean staffBean = mActivity.getAdapter().getItem(position);
        mActivity.getViewModel().selectStaffBean(position,staffBean);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 13 is handled. The result code is not consulted, and a null intent is
        // ignored.
        if (requestCode == 13) {
            if (data == null) {
                return;
            }
            // getStringExtra returns null for a missing key, and that null is passed on to
            // addNewStaff.
            String signedId = data.getStringExtra("signerId");
            String joinTime = data.getStringExtra("hireDate");
            mActivity.getViewModel().addNewStaff(signedId, joinTime);
        }
    }
}
