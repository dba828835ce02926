/*
 * Forwards the flow-role screen's events. Back finishes the activity, the confirm button calls the
 * view model's confirm, and a row tap passes its position and FlowRoleBean to selectFlowRole.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.FlowRoleActivity;
import com.sellevo.signedblock.bean.setting.FlowRoleBean;

public class FlowRoleEventProcessor implements BaseQuickAdapter.OnItemClickListener {
    private FlowRoleActivity mActivity;

    public FlowRoleEventProcessor(FlowRoleActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * This is not an interface override, so the activity must call it explicitly.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.flow_role_btn_confirm:
                mActivity.getViewModel().confirm();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FlowRoleBean bean = mActivity.getAdapter().getItem(position);

        mActivity.getViewModel().selectFlowRole(position, bean);
    }
}
