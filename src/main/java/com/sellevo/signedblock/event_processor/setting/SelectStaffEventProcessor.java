/*
 * Routes the staff picker's back, add-staff and confirm clicks to the view model, adds the staff
 * member returned for request code 13 from its signerId and hireDate extras, and selects a tapped
 * row by position and bean. onClick and onActivityResult come from no interface, so the activity
 * must call them directly.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.SelectStaffActivity;
import com.sellevo.signedblock.bean.setting.StaffBean;

public class SelectStaffEventProcessor implements BaseQuickAdapter.OnItemClickListener {
    private SelectStaffActivity mActivity;

    public SelectStaffEventProcessor(SelectStaffActivity activity) {
        mActivity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.select_staff_tv_add_staff:
                mActivity.getViewModel().intentAddNewStaff();
                break;
            case R.id.select_staff_btn_affirm:
                mActivity.getViewModel().confirm();
            default:
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 13:
                // A missing result Intent ends handling. resultCode is not checked, so any result
                // that carries data adds the staff member.
                if (data == null) {
                    return;
                }
                String signerId = data.getStringExtra("signerId");
                String hireDate = data.getStringExtra("hireDate");
                mActivity.getViewModel().addNewStaff(signerId, hireDate);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StaffBean staffBean = mActivity.getAdapter().getItem(position);
        mActivity.getViewModel().selectStaffBean(position, staffBean);
    }
}
