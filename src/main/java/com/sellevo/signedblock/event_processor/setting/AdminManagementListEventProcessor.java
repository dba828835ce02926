/*
 * Routes taps on the admin selection screen to the activity's view model. The confirm button
 * submits the view data's selected list, the back icon finishes the activity, and the add button
 * opens admin creation. Tapping a list row hands that staff bean and its position to
 * clickSelected.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.AdminManagementListActivity;
import com.sellevo.signedblock.bean.setting.StaffBean;

public class AdminManagementListEventProcessor implements BaseQuickAdapter.OnItemClickListener {

    private AdminManagementListActivity mActivity;

    public AdminManagementListEventProcessor(AdminManagementListActivity activity) {
        this.mActivity = activity;
    }

    /**
     * The class implements only the item listener, so this is not an override; ids outside the
     * three cases fall into the empty default and are ignored.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.select_staff_btn_affirm:
                //确定
                mActivity.getViewModel().confirm(1, mActivity.getViewData().mSelectedList);
                break;
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.select_staff_tv_add_staff:
                mActivity.getViewModel().intentAddAdmin();
                //添加员工
                break;
            default:
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StaffBean staffBean = mActivity.getAdapter().getItem(position);
        mActivity.getViewModel().clickSelected(staffBean, position);
    }

}
