/*
 * Routes the role list screen's clicks, long presses, pull-to-refresh and touch releases to the
 * activity's view model and to inline row editing. Each RoleBean carries an isEditMode flag.
 * editName switches a row between its label and an EditText, setNormalStatus restores the row, and
 * actionUp clears the flag on editing rows that a tap lands outside of. Deletion always passes
 * through a ConfirmDialog, opened from a row's delete icon or from the DeletePop built on long
 * press, which is given this processor as its click listener.
 */
package com.sellevo.signedblock.event_processor.setting;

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
import com.sellevo.signedblock.activity.setting.RoleManagerActivity;
import com.sellevo.signedblock.adapter.setting.RoleListAdapter;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.pop.DeletePop;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.SwipeMenuLayout;

import java.util.List;

public class RoleManagerEventProcessor implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildLongClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "RoleManagerEventProcessor";
    private RoleManagerActivity mActivity;

    public RoleManagerEventProcessor(RoleManagerActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.input_name_tv_confirm:
                // The name arrives as the view's R.id.obj tag and is sent with a null id and null
                // callback, unlike editName, which passes the role's id and a callback that
                // restores the row.
                String name = (String) view.getTag(R.id.obj);
                mActivity.getViewModel().addOrUpdateRule(null, name, null);
                break;
            case R.id.role_manager_ll_add_role:
                mActivity.getViewModel().intentAddRole();
                break;
            case R.id.pop_delete_tv_delete:
                // The pop's tag may be missing; a null RoleBean ends the click without opening the
                // dialog.
                RoleBean roleBean = (RoleBean) view.getTag(R.id.obj);
                if (roleBean == null) {
                    return;
                }
                showDeleteDialog(roleBean);
                break;
            default:
                break;

        }
    }

    /**
     * deleteRole runs only when the dialog reports its confirm view; any other view id leaves the
     * role in place.
     */
    private void showDeleteDialog(RoleBean roleBean) {
        new ConfirmDialog(mActivity, 8, view -> {
            if (view.getId() == R.id.dialog_confirm_tv_confirm) {
                mActivity.getViewModel().deleteRole(roleBean);
            }
        }).showDialog();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RoleListAdapter roleListAdapter = mActivity.getAdapter();
        RoleBean roleBean = roleListAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.item_role_iv_delete:
                showDeleteDialog(roleBean);
                break;
            case R.id.item_role_ll_main:
            case R.id.item_role_iv_right:
                // Both the row body and its arrow open the member list and pass the screen's
                // actionType along.
                mActivity.getViewModel().enterRoleMember(roleBean, mActivity.getViewData().actionType);
                break;

            case R.id.item_role_iv_edit:
                editName(position);
                break;

            case R.id.item_role_iv_gn:
                mActivity.getViewModel().enterGnMember(roleBean);
                break;
            default:
                break;
        }
    }

    /**
     * 编辑角色名称
     */
    private void editName(int pos) {
        RoleListAdapter roleListAdapter = mActivity.getAdapter();
        RoleBean roleBean = roleListAdapter.getItem(pos);
        EditText etName = (EditText) roleListAdapter.getViewByPosition(pos, R.id.item_role_et_name);
        TextView tvName = (TextView) roleListAdapter.getViewByPosition(pos, R.id.item_role_tv_name);
        ImageView ivEdit = (ImageView) roleListAdapter.getViewByPosition(pos, R.id.item_role_iv_edit);
        ImageView ivRight = (ImageView) roleListAdapter.getViewByPosition(pos, R.id.item_role_iv_right);
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) roleListAdapter.getViewByPosition(pos, R.id.item_role_sml);

        // The trimmed text is read before the branch. In edit mode it is the candidate name;
        // otherwise it only positions the cursor.
        String name = etName.getText().toString().trim();
        // A second tap on the edit icon acts as confirm. An empty name shows a hint and stays in
        // edit mode, and an unchanged name just leaves edit mode. A changed name is sent with the
        // role's id, and the row is restored only from the callback.
        if (roleBean.isEditMode) {
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(R.string.input_role_name_hint);
                return;
            }
            if (!name.equals(roleBean.roleName)) {
                mActivity.getViewModel().addOrUpdateRule(roleBean.id, name, result -> {
                    setNormalStatus(pos, roleListAdapter, roleBean, etName, tvName, ivEdit, ivRight, swipeMenuLayout, true);
                });
            } else {
                setNormalStatus(pos, roleListAdapter, roleBean, etName, tvName, ivEdit, ivRight, swipeMenuLayout, false);
            }
        } else {
            // Entering edit mode swaps the label for the EditText, turns the icon into a confirm
            // icon, hides the arrow and turns off swiping while typing.
            ivEdit.setEnabled(false);
            ivEdit.setImageResource(R.drawable.selector_role_confirm);
            ivRight.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            etName.setVisibility(View.VISIBLE);
            swipeMenuLayout.setSwipeEnable(false);
            roleBean.isEditMode = true;
            KeyboardUtils.showSoftInput(etName);
            // Puts the cursor after the last character, so a five-character name gives index 5 and
            // empty text gives 0.
            etName.setSelection(TextUtils.isEmpty(name) ? 0 : name.length());
        }
    }

    /**
     * Shared exit from edit mode. When nameChanged is true, the EditText's current text becomes
     * bean.roleName and the label. When it is false, the old name stays and the EditText is only
     * hidden. notifyItemChanged then rebinds the row.
     */
    private void setNormalStatus(int pos, RoleListAdapter adapter, RoleBean bean, EditText etName, TextView tvName, ImageView ivEdit, ImageView ivRight, SwipeMenuLayout sml, boolean nameChanged) {
        ivEdit.setEnabled(true);
        if (nameChanged) {
            bean.roleName = etName.getText().toString();
            tvName.setText(bean.roleName);
            YqlUtils.hideInputMethod(etName);
        }
        ivEdit.setImageResource(R.mipmap.role_edit);
        ivRight.setVisibility(View.VISIBLE);
        sml.setSwipeEnable(true);

        tvName.setVisibility(View.VISIBLE);
        etName.setVisibility(View.GONE);
        bean.isEditMode = false;
        adapter.notifyItemChanged(pos);
        KeyboardUtils.hideSoftInput(etName);
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The activity is told to intercept touches first, and the pop is placed at the activity's
        // last raw touch coordinates.
        mActivity.setInterceptTouch();
        RoleListAdapter roleListAdapter = mActivity.getAdapter();
        RoleBean roleBean = roleListAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.item_role_ll_main:
                new DeletePop(mActivity, mActivity.getTouchRawX(), mActivity.getTouchRawY(), view, this, roleBean);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * up的时候取消编辑
     */
    public boolean actionUp(MotionEvent event, float x, float y, long moveTime) {
        // Only a short, nearly still gesture ends editing; otherwise no row changes and false is
        // returned.
        if (!isClickEvent(event, x, y, moveTime)) {
            return false;
        }

        boolean change = false;
        RoleListAdapter adapter = mActivity.getAdapter();
        List<RoleBean> data = adapter.getData();
        // Each editing row whose root view does not contain the point (x, y) leaves edit mode and
        // hides its keyboard; a row tapped inside keeps editing. A single notifyDataSetChanged
        // after the loop rebinds all rows, and the result tells the caller whether any row
        // changed.
        for (int i = 0; i < data.size(); i++) {
            RoleBean roleBean = data.get(i);
            if (!roleBean.isEditMode) {
                continue;
            }
            View viewByPosition = adapter.getViewByPosition(i, R.id.item_role_scv_root);
            if (!ViewUtils.isRectInner(viewByPosition, x, y)) {
                roleBean.isEditMode = false;
                EditText etName = (EditText) adapter.getViewByPosition(i, R.id.item_role_et_name);
                YqlUtils.hideInputMethod(etName);
                change = true;
            }
        }

        if (change) {
            adapter.notifyDataSetChanged();
        }
        return change;
    }

    /**
     * 是否是点击事件
     */
    private boolean isClickEvent(MotionEvent event, float downX, float downY, long downTime) {
        //点击时长
        long duration = System.currentTimeMillis() - downTime;
        // A tap must last at most 2000 ms and move at most 10 raw pixels per axis. For example,
        // down at (100, 200) and up at (108, 211) fails because 11 > 10.
        if (duration > 2 * 1000) {
            return false;
        }

        //移动距离
        if (Math.abs(event.getRawX() - downX) > 10) {
            return false;
        }
        if (Math.abs(event.getRawY() - downY) > 10) {
            return false;
        }

        return true;
    }

    @Override
    public void onRefresh() {
        RoleListAdapter adapter = mActivity.getAdapter();
        // Rows are cleared and the empty view hidden before reloading, so neither stale rows nor
        // the placeholder show while the view model fetches.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mActivity.getViewModel().refresh();
    }
}
