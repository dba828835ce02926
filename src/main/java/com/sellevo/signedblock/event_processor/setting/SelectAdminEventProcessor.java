/*
 * Dispatches the admin picker's events. Back, add-staff and confirm clicks go to the view model, a
 * row tap selects that staff entry, and activity results either hand a liveness result file path
 * to faceResult or add a newly created staff member. onClick and onActivityResult are plain
 * methods the activity must call itself; only onItemClick comes from an interface.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.SelectAdminActivity;
import com.sellevo.signedblock.bean.setting.StaffBean;

import java.io.File;

public class SelectAdminEventProcessor implements BaseQuickAdapter.OnItemClickListener {
    private SelectAdminActivity mActivity;

    public SelectAdminEventProcessor(SelectAdminActivity activity) {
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
            case 0:
                // Request 0 reports the liveness result file under external storage unless the
                // screen was cancelled; data is not checked.
                if (resultCode == Activity.RESULT_CANCELED) {
                    break;
                }
                // Builds a fixed path under the external storage root ending in
                // interactive_liveness/motionLivenessResult.txt. java.io.File drops the trailing
                // slash, so File.separator adds exactly one.
                String sdPath = Environment.getExternalStorageDirectory().getPath() + "/sensetime/";
                String liveDetectPath = sdPath + "interactive_liveness/";
                String filePath = new File(liveDetectPath).getAbsolutePath()
                        + File.separator + "motionLivenessResult.txt";
                mActivity.getViewModel().faceResult(filePath);
                break;
            case 13:
                // Request 13 needs the returned Intent, and without it nothing is added. The
                // signerId and hireDate extras are passed on as read, so either may be null.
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
        // The row's position goes together with its bean to selectStaffBean.
        StaffBean staffBean = mActivity.getAdapter().getItem(position);
        mActivity.getViewModel().selectStaffBean(position, staffBean);
    }
}
