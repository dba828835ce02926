/*
 * Handles the staff manager screen: back and add clicks, a confirmation dialog before deleting a
 * row's staff member, and the result of the add-staff screen. A result for request code 13 goes to
 * setStaff with 0 as the first argument plus the returned signerId and hireDate; other request
 * codes are ignored.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.StaffManagerActivity;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.dialog.ConfirmDialog;

public class StaffManagerEventProcessor implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private StaffManagerActivity mActivity;

    public StaffManagerEventProcessor(StaffManagerActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.staff_manager_ll_add:
                mActivity.getViewModel().addNewStaff();
                break;
            default:
                break;
        }
    }

    /**
     * Not from an implemented interface, so it runs only when the activity forwards results here.
     * Only the presence of data is checked, not resultCode.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 13:
                if (data == null) {
                    return;
                }
                String signerId = data.getStringExtra("signerId");
                String hireDate = data.getStringExtra("hireDate");
                mActivity.getViewModel().setStaff(0, signerId, hireDate);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is captured at tap time. The dialog's listener deletes it only when the clicked
        // dialog view is the confirm button.
        StaffBean bean = mActivity.getAdapter().getItem(position);
        switch (view.getId()) {
            case R.id.item_staff_manager_iv_delete:
                new ConfirmDialog(mActivity, 9, dialogView -> {
                    if (dialogView.getId() == R.id.dialog_confirm_tv_confirm) {
                        mActivity.getViewModel().deleteStaff(bean);
                    }
                }).showDialog();
                break;
            default:
                break;
        }
    }
}
