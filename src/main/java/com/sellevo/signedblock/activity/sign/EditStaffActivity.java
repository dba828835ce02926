/*
 * Shows a grouped, expandable staff list with a confirm button. A view model loads data into an
 * EditStaffViewData object, and an event processor handles clicks and activity results. The
 * adapter is built over the view data's group and child lists and is also handed the processor.
 * Because of that, and because button clicks arrive through onClick, initEvent registers nothing.
 * The view model and processor update the screen through refreshView, expandGroup and the getters.
 */
package com.sellevo.signedblock.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.sign.EditStaffAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.sign.EditStaffEventProcessor;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.view_data.sign.EditStaffViewData;
import com.sellevo.signedblock.view_model.sign.EditStaffViewModel;

public class EditStaffActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edit_staff_expan_lv)
    ExpandableListView mExpandableListView;
    @BindView(R.id.edit_staff_tl)
    Toolbar mToolbar;
    @BindView(R.id.edit_staff_btn_affirm)
    Button mBtnAffirm;

    private EditStaffAdapter mAdapter;

    /**
     * Created at field initialisation, before onCreate runs, so both receive this activity before
     * its views are bound.
     */
    private EditStaffViewModel mViewModel = new EditStaffViewModel(this);
    private EditStaffEventProcessor mProcessor = new EditStaffEventProcessor(this);
    private EditStaffViewData mViewData = new EditStaffViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_staff;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base toolbar is hidden in favour of this layout's own toolbar, which ImmersionBar
        // offsets below the status bar.
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(mToolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // The adapter gets mViewData's group and child lists plus the processor. mAdapter is null
        // until this runs, so getAdapter returns null before it.
        mAdapter = new EditStaffAdapter(mContext, mViewData.mGroupList, mViewData.mChildList,
                mProcessor);
        mExpandableListView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    /**
     * Confirm, the search area and back all go to the processor's onClick, which receives the
     * clicked view.
     */
    @OnClick({R.id.edit_staff_btn_affirm, R.id.search_person_cl_search, R.id.iv_back})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    public EditStaffAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered; the processor decides which request codes matter.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    public EditStaffViewModel getViewModel() {
        return mViewModel;
    }

    public EditStaffEventProcessor getProcessor() {
        return mProcessor;
    }

    public EditStaffViewData getViewData() {
        return mViewData;
    }

    public void refreshView() {
        // The title shows mCustomTitle, so the view data must be updated before this is called.
        ViewUtils.setText(mTvTitle, mViewData.mCustomTitle);
    }

    /**
     * i is a group position in the adapter's group list.
     */
    public void expandGroup(int i) {
        mExpandableListView.expandGroup(i);
    }
}
