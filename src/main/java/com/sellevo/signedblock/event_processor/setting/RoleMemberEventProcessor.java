/*
 * Handles the role member screen: the add button and back arrow, a row's delete icon behind a
 * confirmation dialog, a result code that reloads the list, and pull-to-refresh. Each action goes
 * to the activity's view model, reached through the activity.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.RoleMemberActivity;
import com.sellevo.signedblock.bean.setting.RoleMemberBean;
import com.sellevo.signedblock.dialog.ConfirmDialog;

public class RoleMemberEventProcessor implements BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "RoleManagerEventProcessor";
    private RoleMemberActivity mActivity;

    public RoleMemberEventProcessor(RoleMemberActivity activity) {
        mActivity = activity;
    }

    /**
     * Not declared by any implemented interface; it receives clicks only where the activity passes
     * them in.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.role_member_tv_add_member:
                mActivity.getViewModel().addNewMember(mActivity.getViewData().actionType);
                break;
            case R.id.iv_back:
                mActivity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The member is taken when the icon is tapped, and the dialog's listener deletes it only
        // if the confirm view was clicked.
        RoleMemberBean roleMemberBean = mActivity.getAdapter().getItem(position);
        switch (view.getId()) {
            case R.id.item_role_member_iv_delete:
                new ConfirmDialog(mActivity, 8, view1 -> {
                    if (view1.getId() == R.id.dialog_confirm_tv_confirm) {
                        mActivity.getViewModel().deleteMember(roleMemberBean);
                    }
                }).showDialog();
                break;
            default:
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 14 matters here; requestCode and data are ignored, and the list is
        // reloaded through getList(0).
        if (resultCode == 14) {
            mActivity.getViewModel().getList(0);
        }
    }

    @Override
    public void onRefresh() {
        // Clears rows, notifies, and hides the empty view before asking the view model to refresh.
        BaseQuickAdapter adapter = mActivity.getAdapter();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mActivity.getViewModel().refresh();
    }

}
