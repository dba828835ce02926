/*
 * Lists enterprise staff so that one can be picked and set as administrator. A search box queries
 * again whenever the user types or presses search. A view model, an event processor and a
 * view-data object are created with the activity. initView builds the adapter and an empty-state
 * view, and initData starts the view model with the title view. initEvent routes item clicks and
 * search input onward. Before each getNetworkData call, the trimmed query is stored in
 * mViewData.searchName.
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
import com.sellevo.signedblock.event_processor.setting.SelectAdminEventProcessor;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.EditTextRightClear;
import com.sellevo.signedblock.view_data.setting.SelectAdminViewData;
import com.sellevo.signedblock.view_model.setting.SelectAdminViewModel;

public class SelectAdminActivity extends BaseActivity {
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
     * Assigned only in initView, and initEvent registers the processor on it, so initView must run
     * first.
     */
    private SelectStaffAdapter mAdapter;
    /**
     * Created with the field declarations, before any view is bound, so their constructors get the
     * activity but can't yet use its views.
     */
    private SelectAdminViewModel mViewModel = new SelectAdminViewModel(this);
    private SelectAdminEventProcessor mProcessor = new SelectAdminEventProcessor(this);
    private SelectAdminViewData mViewData = new SelectAdminViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_select_staff;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The inherited toolbar is hidden, so the only one shown is the layout's mToolbar, which
        // ImmersionBar pads under the status bar.
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.enterprise_staff_list);
        ImmersionBar.with(this).titleBar(mToolbar).statusBarDarkFont(true).init();

        mAdapter = new SelectStaffAdapter(mViewData.mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // setEmptyView with a layout id inflates that layout against the bound list, so the bind
        // has to come first.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.view_empty_staff);
        // The confirm button starts enabled, without waiting for a selection, and is labelled for
        // setting an administrator.
        mBtnAffirm.setEnabled(true);
        mBtnAffirm.setText(mActivity.getString(R.string.set_administrator));

    }

    @Override
    protected void initData() {
        mViewModel.init(mTvTitle);

    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(mProcessor);
        // On the keyboard's search action this hides the keyboard, stores the trimmed text as
        // searchName (for example "  Lee " becomes "Lee") and starts a query. It then returns true
        // to consume the action. Any other action returns false and keeps its default handling.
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
        // Queries again after every edit, including clearing the box, which stores an empty
        // searchName. Typing "Lee" one letter at a time starts three requests, for "L", "Le" and
        // "Lee".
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
     * All three views go to the processor, which tells them apart by the view it receives.
     */
    @OnClick({R.id.iv_back, R.id.select_staff_btn_affirm, R.id.select_staff_tv_add_staff})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }


    public SelectStaffAdapter getAdapter() {
        return mAdapter;
    }

    public SelectAdminViewModel getViewModel() {
        return mViewModel;
    }

    public SelectAdminEventProcessor getProcessor() {
        return mProcessor;
    }

    public SelectAdminViewData getViewData() {
        return mViewData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, and then the processor sees it.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }
}
