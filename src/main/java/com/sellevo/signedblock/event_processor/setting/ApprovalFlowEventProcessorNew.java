/*
 * Drives the approval-flow list screen: it turns clicks, long presses, pull-to-refresh and
 * load-more into view-model calls on ApprovalFlowActivityNew's model. A row's name is edited in
 * place. editName reads and sets the bean's isEditMode flag, and setNormalStatus undoes the
 * edit-mode view changes. actionUp closes open edits when the user taps elsewhere. Deletions come
 * either from the row's delete icon or from a long-press popup that reports back through onClick,
 * and both wait for a confirmation dialog before deleteFlow is called.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.ApprovalFlowActivityNew;
import com.sellevo.signedblock.adapter.setting.ApprovalFlowListAdapterNew;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.pop.DeletePop;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.SwipeMenuLayout;
import com.sellevo.signedblock.view_data.setting.ApprovalFlowViewDataNew;

import java.util.List;

public class ApprovalFlowEventProcessorNew implements BaseQuickAdapter.OnItemChildClickListener,
        View.OnClickListener, BaseQuickAdapter.OnItemChildLongClickListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Source of the adapter, view data and view model; each handler fetches them from here when it
     * runs.
     */
    private ApprovalFlowActivityNew mActivity;
    private static final String TAG = "RoleManagerEventProcessor";

    public ApprovalFlowEventProcessorNew(ApprovalFlowActivityNew activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.approval_flow_ll_add://新增流程
                mActivity.getViewModel().intentAddFlow();
                break;
            case R.id.input_name_tv_confirm:
                // The popup's text comes from the R.id.obj tag. With a null id and a null
                // callback, the view model gets nothing to update and no completion hook.
                String content = (String) view.getTag(R.id.obj);
                mActivity.getViewModel().addOrUpdateFlow(null, content, null);
                break;
            case R.id.iv_back://返回
                mActivity.finish();
                break;
            case R.id.pop_delete_tv_delete://删除审批流程
                ApprovalFlowBean approvalFlowBean = (ApprovalFlowBean) view.getTag(R.id.obj);
                // With no bean in the tag there is nothing to delete, so the click ends before any
                // dialog opens.
                if (approvalFlowBean == null) return;
                showDeleteDialog(approvalFlowBean);
                break;
            default:
        }
    }

    private void showDeleteDialog(ApprovalFlowBean approvalFlowBean) {
        // The lambda reacts only to the confirm view; dismissing or pressing anything else leaves
        // the flow in place.
        new ConfirmDialog(mActivity, 8, view -> {
            switch (view.getId()) {
                case R.id.dialog_confirm_tv_confirm:
                    mActivity.getViewModel().deleteFlow(approvalFlowBean);
                    break;
                default:
            }
        }).showDialog();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ApprovalFlowBean flowBean = mActivity.getAdapter().getItem(position);
        // The bean for the position is fetched once before the switch, so each branch acts on the
        // same row.
        switch (view.getId()) {
            case R.id.item_approval_flow_iv_delete:
                //删除
                showDeleteDialog(flowBean);
                break;
            case R.id.item_approval_flow_ll_main:
            case R.id.item_approval_flow_iv_right:
                mActivity.getViewModel().enterLevel(flowBean);
                break;
            case R.id.item_approval_flow_iv_edit:
                //编辑
                editName(position);
                break;
            default:
        }
    }

    /**
     * Toggle driven by flowBean.isEditMode: the first press opens the editor, and the second press
     * either rejects an empty name, saves a changed one, or simply closes.
     */
    private void editName(int position) {
        ApprovalFlowListAdapterNew adapter = mActivity.getAdapter();
        ApprovalFlowBean flowBean = adapter.getItem(position);

        EditText editText = (EditText) adapter.getViewByPosition(position, R.id.item_approval_flow_et_name);
        TextView textView = (TextView) adapter.getViewByPosition(position, R.id.item_approval_flow_tv_name);
        ImageView imageView = (ImageView) adapter.getViewByPosition(position, R.id.item_approval_flow_iv_edit);
        ImageView ivEnter = (ImageView) adapter.getViewByPosition(position, R.id.item_approval_flow_iv_right);
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) adapter.getViewByPosition(position, R.id.item_approval_flow_sml);

        String name = editText.getText().toString().trim();
        if (flowBean.isEditMode) {
            // A blank or all-space name shows a hint toast and leaves the row open for editing.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(R.string.input_role_name_hint);
                return;
            }

            if (!name.equals(flowBean.flowName)) {

                // The flow id marks this as a rename. Views are restored only after the view model
                // calls back, so a failed save leaves the row in edit mode.
                mActivity.getViewModel().addOrUpdateFlow(flowBean.id, name, result -> {
                    setNormalStatus(position, adapter, flowBean, editText, textView, imageView, ivEnter, swipeMenuLayout, true);
                });
            } else {
                setNormalStatus(position, adapter, flowBean, editText, textView, imageView, ivEnter, swipeMenuLayout, false);
            }

        } else {
            imageView.setEnabled(false);
            imageView.setImageResource(R.drawable.selector_role_confirm);
            ivEnter.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            // Swiping stays off while editing and is turned back on only in setNormalStatus.
            swipeMenuLayout.setSwipeEnable(false);
            flowBean.isEditMode = true;
            KeyboardUtils.showSoftInput(editText);
            // The cursor lands after the trimmed text, e.g. position 4 for "Lead"; an empty field
            // gives 0.
            editText.setSelection(TextUtils.isEmpty(name) ? 0 : name.length());
        }
    }

    private void setNormalStatus(int position, ApprovalFlowListAdapterNew adapter, ApprovalFlowBean flowBean, EditText editText, TextView textView, ImageView imageView, ImageView ivEnter,
                                 SwipeMenuLayout swipeMenuLayout, boolean isRefresh) {
        imageView.setEnabled(true);
        // Only accepted renames copy the EditText's text, untrimmed, into flowName and the label;
        // an unchanged name skips this and keeps the old value.
        if (isRefresh) {
            flowBean.flowName = editText.getText().toString();
            textView.setText(flowBean.flowName);
            YqlUtils.hideInputMethod(editText);
        }
        imageView.setImageResource(R.mipmap.role_edit);
        ivEnter.setVisibility(View.VISIBLE);
        swipeMenuLayout.setSwipeEnable(true);
        textView.setVisibility(View.VISIBLE);
        editText.setVisibility(View.GONE);
        flowBean.isEditMode = false;
        // Rebinding after the flag is cleared lets the adapter draw the row in display mode again.
        adapter.notifyItemChanged(position);
        KeyboardUtils.hideSoftInput(editText);
    }


    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Runs for every long-pressed child, even ids that open no popup.
        mActivity.setInterceptTouch();
        if (view.getId() == R.id.item_approval_flow_ll_main) {
            ApprovalFlowBean approvalFlowBean = mActivity.getAdapter().getItem(position);
            new DeletePop(mActivity, mActivity.getTouchRawX(), mActivity.getTouchRawY(), view, this, approvalFlowBean);
        }
        return false;
    }

    /**
     * Runs on a touch-up with the press coordinates and time. Returns true only if the tap closed
     * at least one open editor; otherwise it returns false and changes nothing.
     */
    public boolean actionUp(MotionEvent event, float touchRawX, float touchRawY, long touchTime) {
        boolean isClickEvent = isClickEvent(event, touchRawX, touchRawY, touchTime);

        if (!isClickEvent) return false;

        ApprovalFlowListAdapterNew adapter = mActivity.getAdapter();
        List<ApprovalFlowBean> list = adapter.getData();
        boolean isRefresh = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isEditMode) {
                View v = adapter.getViewByPosition(i, R.id.item_approval_flow_scv_root);
                // Tapping inside an editing row's root keeps it open; a tap outside cancels the
                // edit, discards the typed text and hides the keyboard.
                if (!ViewUtils.isRectInner(v, touchRawX, touchRawY)) {
                    list.get(i).isEditMode = false;
                    isRefresh = true;
                    EditText editText = (EditText) adapter.getViewByPosition(i, R.id.item_approval_flow_et_name);
                    YqlUtils.hideInputMethod(editText);
                }
            }
        }

        if (isRefresh) {
            // One full rebind after the loop covers every row that left edit mode.
            adapter.notifyDataSetChanged();
        }

        return isRefresh;
    }

    /**
     * Counts as a tap only if released within 2000 ms and within 10 px on both x and y. For
     * example, a press at (50, 80) released at (55, 89) after 1 s qualifies, but release at (50,
     * 91) fails on y.
     */
    private boolean isClickEvent(MotionEvent event, float touchRawX, float touchRawY, long touchTime) {
        if (System.currentTimeMillis() - touchTime > 2000) {
            return false;
        }

        if (Math.abs(event.getRawX() - touchRawX) > 10) {
            return false;
        }

        if (Math.abs(event.getRawY() - touchRawY) > 10) {
            return false;
        }

        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Keyed on resultCode: a result of 14 reloads page 1 with 0 as the first argument, and
        // other results are ignored.
        switch (resultCode) {
            case 14:
                mActivity.getViewModel().getList(0, 1);
                break;
            default:
        }
    }

    @Override
    public void onRefresh() {
        ApprovalFlowListAdapterNew adapter = mActivity.getAdapter();
        // The list is emptied and its empty view hidden before the fetch, so neither stale rows
        // nor the placeholder show during the reload.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }

        mActivity.getViewModel().getList(1, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        ApprovalFlowViewDataNew viewData = mActivity.getViewData();
        // Integer division gives the next page: 30 rows at page size 15 requests page 3. A page
        // size of 0 would throw ArithmeticException.
        int pageNo = viewData.mDatas.size() / viewData.mPageSize + 1;
        mActivity.getViewModel().getList(0, pageNo);
    }
}
