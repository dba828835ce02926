/*
 * Lists enterprise staff so that one can be chosen as an administrator. The confirm button's label
 * depends on mViewData.type. A view model, an event processor and a view-data object are created
 * with the activity, and both helpers receive the activity. initView builds the adapter with an
 * empty-state layout, and initData starts the view model with the title view. initEvent sends item
 * clicks to the processor and turns search input into new queries, storing the trimmed text in
 * mViewData.searchName before each getNetworkData call.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.SelectStaffAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.approval.SelectAdminEventProcessor2;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.EditTextRightClear;
import com.sellevo.signedblock.view_data.setting.SelectAdminViewData;
import com.sellevo.signedblock.view_model.approval.SelectAdminViewModel2;

public class SelectAdminActivity2 extends BaseActivity {
    @BindView(R.id.select_staff_tl)
    Toolbar mToolbar;
    @BindView(R.id.select_staff_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.select_staff_btn_affirm)
    Button mBtnAffirm;
    @BindView(R.id.et_search)
    EditTextRightClear etSearch;
    /**
     * Assigned in initView; initEvent registers the processor on it, so it must not run before
     * initView.
     */
    private SelectStaffAdapter mAdapter;
    private SelectAdminViewModel2 mViewModel = new SelectAdminViewModel2(this);
    private SelectAdminEventProcessor2 mProcessor = new SelectAdminEventProcessor2(this);
    private SelectAdminViewData mViewData = new SelectAdminViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_select_staff;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The inherited toolbar is hidden, so the layout's own mToolbar, padded under the status
        // bar by ImmersionBar, is the one shown.
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.enterprise_staff_list);
        ImmersionBar.with(this).titleBar(mToolbar).statusBarDarkFont(true).init();

        mAdapter = new SelectStaffAdapter(mViewData.mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter is bound before setEmptyView because a layout-id empty view is inflated
        // against the bound list.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.view_empty_staff);
        // The button is enabled here but gets no text of its own; refreshAllView supplies the
        // label.
        mBtnAffirm.setEnabled(true);
    }

    @Override
    protected void initData() {
        mViewModel.init(mTvTitle);
    }

    /**
     * Types 4, 5 and 6 each select their own label string. Any other value falls back to
     * set_administrator; for example, type 0 shows that default. Run this after mViewData.type is
     * set, or the button keeps its earlier text.
     */
    public void refreshAllView() {
        if (mViewData.type == 4) {
            mBtnAffirm.setText(mActivity.getString(R.string.setting_approval_admin));
        } else if (mViewData.type == 5) {
            mBtnAffirm.setText(mActivity.getString(R.string.setting_issue_admin));
        } else if (mViewData.type == 6){
            mBtnAffirm.setText(mActivity.getString(R.string.setting_specific_task_admin));
        }else {
            mBtnAffirm.setText(mActivity.getString(R.string.set_administrator));
        }
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(mProcessor);
        // On the keyboard's search action this hides the keyboard, stores the trimmed query (for
        // example "  Lee " becomes "Lee") and requests data, returning true to consume the action.
        // Other actions return false and get default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // 当按了搜索之后关闭软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    YqlUtils.hideInputMethod(mActivity);
                    mViewData.searchName = etSearch.getText().toString().trim();
                    mViewModel.getNetworkData();
                    return true;
                }
                return false;
            }
        });
        // Every edit also triggers a request, including clearing the box, which leaves searchName
        // empty. Typing "Lee" letter by letter starts three requests.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewData.searchName = s.toString().trim();
                mViewModel.getNetworkData();
            }
        });


    }

    /**
     * The back, confirm and add-staff views share this handler, and the processor tells them apart
     * by the view it receives.
     */
    @OnClick({R.id.iv_back, R.id.select_staff_btn_affirm, R.id.select_staff_tv_add_staff})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }


    public SelectStaffAdapter getAdapter() {
        return mAdapter;
    }

    public SelectAdminViewModel2 getViewModel() {
        return mViewModel;
    }

    public SelectAdminEventProcessor2 getProcessor() {
        return mProcessor;
    }

    public SelectAdminViewData getViewData() {
        return mViewData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after the base class, so the processor gets the result once the base class has
        // handled it.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }
}
