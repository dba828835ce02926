/*
 * Sends taps on the approval-level editing screen to the activity's view model. Levels are deleted
 * by row index: both the row's delete icon and the long-press popup end in showDeletedDialog(int),
 * and deleteLevel runs only after confirmation. onActivityResult takes either a role selection for
 * one level or a chosen user from launched screens and writes it into the view data.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.ApprovalLevelActivity;
import com.sellevo.signedblock.bean.setting.FlowLevelBean;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.pop.DeletePop;
import com.sellevo.signedblock.utils.Logger;

import java.util.ArrayList;

public class ApprovalLevelEventProcessor implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener, View.OnClickListener {

    private ApprovalLevelActivity mActivity;
    private String TAG = "ApprovalLevelEventProcessor";

    public ApprovalLevelEventProcessor(ApprovalLevelActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.approval_level_btn_save://保存
                mActivity.getViewModel().saveLevel();
                break;
            case R.id.approval_level_ll_add://添加
                mActivity.getViewModel().addLevel();
                break;
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.pop_delete_tv_delete://删除
                // The popup passes the row index in the R.id.obj tag, and it is cast straight to
                // int, so the tag must be a non-null Integer.
                int pos = (int) view.getTag(R.id.obj);
                showDeletedDialog(pos);
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        FlowLevelBean flowLevelBean = mActivity.getAdapter().getItem(position);

        switch (view.getId()) {
            case R.id.item_approval_level_fl_delete://删除
                showDeletedDialog(position);
                break;
            case R.id.item_approval_level_ll_main://编辑审批角色
            case R.id.item_approval_level_fl_add://编辑审批角色
                mActivity.getViewModel().editFlowRole(position, flowLevelBean);

                break;
            default:
        }
    }

    /**
     * The public variant takes no position: confirming it calls deleteExecutor instead of
     * deleteLevel.
     */
    public void showDeletedDialog() {
        new ConfirmDialog(mActivity, 8, view -> {
            switch (view.getId()) {
                case R.id.dialog_confirm_tv_confirm:
                    mActivity.getViewModel().deleteExecutor();
                    break;
            }
        }).showDialog();
    }

    private void showDeletedDialog(int pos) {
        new ConfirmDialog(mActivity, 8, view -> {
            switch (view.getId()) {
                case R.id.dialog_confirm_tv_confirm:
                    mActivity.getViewModel().deleteLevel(pos);
                    break;
            }
        }).showDialog();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This switches on the request code. The default case sits between 16 and 55 but only
        // matches other codes.
        switch (requestCode) {
            case 16:
                if (data == null) return;
                ArrayList selectList
                        = data.getParcelableArrayListExtra("selected_list");
                // The selection is stored before the position check, so even a result without a
                // position replaces selList.
                mActivity.getViewData().selList = selectList;
                int pos = data.getIntExtra("position", -1);
                if (pos == -1) return;
                mActivity.getViewModel().updateLevelRole(pos, selectList);
                break;
            default:
                break;
            case 55:
                if (data == null) return;
                //获取user_id和name
                mActivity.getViewData().apointApprovalName = data.getStringExtra("name");
                mActivity.getViewData().userId = data.getStringExtra("userId");
                // A returned user sets mBtnEnable, and then the view and the button status are
                // redrawn from the updated view data.
                mActivity.getViewData().mBtnEnable = true;
                mActivity.refreshView();
                mActivity.refreshBtnStatus();
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.d(TAG, "onItemChildLongClick");
        // Only the row body opens the popup, and other children return false. The popup gets the
        // row position, which comes back through onClick's delete case.
        if (R.id.item_approval_level_ll_main != view.getId()) return false;
        new DeletePop(mActivity, mActivity.getTouchRawX(), mActivity.getTouchRawY(), view, this, position);
        mActivity.setInterceptTouch();
        return true;
    }
}
