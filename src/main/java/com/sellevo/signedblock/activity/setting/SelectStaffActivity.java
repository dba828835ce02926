/*
 * Shows the company's staff in a RecyclerView filtered by a search box, with a confirm button
 * whose enabled state comes from the view data. initView sets up the adapter over mViewData.mDatas
 * with an empty-list layout, and initData starts the view model with the title view. Each edit of
 * the search box stores the trimmed text in searchName and reloads through the view model. Clicks,
 * item taps and activity results are passed to SelectStaffEventProcessor, and refreshBtnEnable
 * applies mConfirmBtnEnable to the button.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.SelectStaffAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.setting.SelectStaffEventProcessor;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view.EditTextRightClear;
import com.sellevo.signedblock.view_data.setting.SelectStaffViewData;
import com.sellevo.signedblock.view_model.setting.SelectStaffViewModel;

public class SelectStaffActivity extends BaseActivity {
    @BindView(R.id.select_staff_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.select_staff_tl)
    Toolbar mToolbar;
    @BindView(R.id.select_staff_btn_affirm)
    Button mBtnAffirm;
    @BindView(R.id.et_search)
    EditTextRightClear etSearch;
    private SelectStaffAdapter mAdapter;
    private SelectStaffViewModel mViewModel = new SelectStaffViewModel(this);
    private SelectStaffEventProcessor mProcessor = new SelectStaffEventProcessor(this);
    private SelectStaffViewData mViewData = new SelectStaffViewData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views after the base class's onCreate has
        // run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_staff;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.enterprise_staff_list);
        ImmersionBar.with(this).titleBar(mToolbar).init();
        PreferenceUtil.init(SelectStaffActivity.this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // The adapter gets the view data's list itself, so data loaded into mDatas is what the
        // list shows.
        mAdapter = new SelectStaffAdapter(mViewData.mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // This layout is shown in place of rows whenever mDatas is empty, for example after a
        // search with no match.
        mAdapter.setEmptyView(R.layout.view_empty_staff);
    }

    @Override
    protected void initData() {
        mViewModel.init(mTvTitle);
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(mProcessor);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, trimmed, so clearing the box sends an empty name and "  ann
                // " is searched as "ann".
                mViewData.searchName = s.toString().trim();
                mViewModel.getNetworkData();
            }
        });
    }

    /**
     * Back, add-staff and confirm are routed together; the processor tells them apart by the view.
     */
    @OnClick({R.id.iv_back, R.id.select_staff_tv_add_staff, R.id.select_staff_btn_affirm})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    public SelectStaffAdapter getAdapter() {
        return mAdapter;
    }

    public SelectStaffViewModel getViewModel() {
        return mViewModel;
    }

    public SelectStaffEventProcessor getProcessor() {
        return mProcessor;
    }

    public SelectStaffViewData getViewData() {
        return mViewData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the processor only after the base class has handled them.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The button does not follow mConfirmBtnEnable by itself; this must be called after the flag
     * changes.
     */
    public void refreshBtnEnable() {
        mBtnAffirm.setEnabled(mViewData.mConfirmBtnEnable);
    }
}
