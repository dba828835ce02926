/*
 * Routes clicks on the admin-selection list screen. Confirm and back both just close the activity,
 * the add link asks the view model to start adding an admin, and tapping a row passes that row's
 * staff item and position to the view model.
 */
package com.sellevo.signedblock.event_processor.approval;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.ApprovalAdminSettingListActivityNew;
import com.sellevo.signedblock.bean.setting.StaffBean;

public class AdminManagementListEventProcessor2 implements BaseQuickAdapter.OnItemClickListener {
    private ApprovalAdminSettingListActivityNew mActivity;

    public AdminManagementListEventProcessor2(ApprovalAdminSettingListActivityNew activity) {
        this.mActivity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            //确定
            case R.id.select_staff_btn_affirm:
                mActivity.finish();
                break;
            //新增员工
            case R.id.select_staff_tv_add_staff:
                mActivity.getViewModel().intentAddAdmin();
                break;
            case R.id.iv_back:
                mActivity.finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up in the activity's own adapter at the clicked position, not through
        // the adapter argument.
        StaffBean staffBean = mActivity.getAdapter().getItem(position);
        mActivity.getViewModel().clickSelected(staffBean, position);
    }
}
