/*
 * Handles the approval-level screen's button taps, taps and long presses on level rows, and
 * results returned from other screens. Each event is forwarded to the activity's view model, or
 * writes into its view data and then refreshes the activity. Saving goes through the view model
 * directly when jumpPage is 75 or 59; otherwise it needs an approver name or an empty level list.
 * Deleting a level or the executor always passes through a ConfirmDialog first. Request codes 55
 * and 16 bring back the chosen approver and a level's selected roles.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.ApprovalLevelActivityNew;
import com.sellevo.signedblock.bean.setting.FlowLevelBean;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.pop.DeletePop;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;

import java.util.ArrayList;

public class ApprovalLevelEventProcessorNew implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener, View.OnClickListener {
    /**
     * Used only as the tag for the long-click log line.
     */
    private String TAG = "ApprovalLevelEventProcessor";

    private ApprovalLevelActivityNew mActivity;

    public ApprovalLevelEventProcessorNew(ApprovalLevelActivityNew mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.approval_level_btn_save:
                // For jumpPage values 75 and 59, saving skips the approver check below.
                if (mActivity.getViewData().jumpPage==75
                        ||mActivity.getViewData().jumpPage==59){
                    mActivity.getViewModel().saveLevel();
                }else {
                    // Saving is allowed when an approver name is set or there are no levels. For
                    // example, with two levels and an empty name, the toast shows and nothing is
                    // saved.
                    if (!CommonUtils.isEmpty(mActivity.getViewData().apointApprovalName) || mActivity.getViewData().mDatas.size() <= 0) {
                        mActivity.getViewModel().saveLevel();
                    } else {
                        ToastUtils.showShort("请先选择执行审批人");
                    }
                }
                break;
            case R.id.approval_level_ll_add:
                mActivity.getViewModel().addLevel();
                break;
            case R.id.pop_delete_tv_delete:
                // The level position is read from the clicked view's tag under R.id.obj and cast
                // to int, so that tag must hold an Integer.
                showDeletedDialog((int) v.getTag(R.id.obj));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is fetched before the switch, but only the edit branch uses it.
        FlowLevelBean bean = mActivity.getAdapter().getItem(position);

        switch (view.getId()) {
            // Falls through, so tapping the add-role area and tapping the row body both open the
            // role editor for this level.
            case R.id.item_approval_level_fl_add://添加角色
            case R.id.item_approval_level_ll_main:
                mActivity.getViewModel().editFlowRole(position, bean);
                break;
            case R.id.item_approval_level_fl_delete://删除
                showDeletedDialog(position);
                break;
        }
    }

    private void showDeletedDialog(int position) {
        // Only the confirm button deletes the level; a click on any other view id leaves it in
        // place.
        new ConfirmDialog(mActivity, 8, view -> {
            if (view.getId() == R.id.dialog_confirm_tv_confirm) {
                mActivity.getViewModel().deleteLevel(position);
            }
        }).showDialog();
    }
    /**
     * This overload takes no position and deletes the executor instead of a level, using the same
     * dialog style argument 8.
     */
    public void showDeletedDialog() {
        new ConfirmDialog(mActivity, 8, view -> {
            if (view.getId() == R.id.dialog_confirm_tv_confirm) {
                mActivity.getViewModel().deleteExecutor();
            }
        }).showDialog();
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 55:
                // If no data comes back, the current approver stays unchanged.
                if (null == data) {
                    return;
                }
                mActivity.getViewData().apointApprovalName = data.getStringExtra("name");
                mActivity.getViewData().userId = data.getStringExtra("userId");
                // mBtnEnable is set before both refresh calls run.
                mActivity.getViewData().mBtnEnable=true;
                mActivity.refreshView();
                mActivity.refreshBtnStatus();
                break;

            case 16:
                if (null == data) {
                    return;
                }
                // The list is read without a type parameter. The position defaults to -1 when the
                // extra is missing, and in that case handling ends without updating anything.
                ArrayList list = data.getParcelableArrayListExtra("selected_list");
                int position = data.getIntExtra("position", -1);
                if (position == -1) {
                    return;
                }
                mActivity.getViewModel().updateLevelRole(position, list);
                // selList is assigned only after the view model has applied the new roles to the
                // level.
                mActivity.getViewData().selList=list;
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.d(TAG, "onItemChildLongClick");
        switch (view.getId()) {
            case R.id.item_approval_level_ll_main:
                // The pop is placed at the activity's recorded raw touch coordinates and receives
                // this processor and the row position. Returning true marks the long press as
                // handled; any other child id returns false.
                new DeletePop(mActivity, mActivity.getTouchRawX(), mActivity.getTouchRawY(), view, ApprovalLevelEventProcessorNew.this, position);
                mActivity.setInterceptTouch();
                return true;
        }
        return false;
    }
}
