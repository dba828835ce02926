/*
 * Hosts a person search screen with a text field, a result list that has a bold header and an
 * empty view, and a confirm button. The constructor builds the view model, event processor and
 * view data. initData starts the view model. initEvent registers the processor for load-more, item
 * clicks, editor actions and text changes, and clicks and back presses are passed to it as well.
 * The public getters and update methods expose the adapter, views and shared view data to code
 * given the activity, so that code can refresh the search icons and the confirm button. Callers
 * start the screen through one of the open overloads with startActivityForResult.
 */
package com.sellevo.signedblock.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.SearchPersonAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.PackageListBean;
import com.sellevo.signedblock.event_processor.SearchPersonalEventProcessor;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.SearchPersonalViewData;
import com.sellevo.signedblock.view_model.SearchPersonalViewModel;

/**
 * @description 添加找人
 */
public class SearchPersonActivity extends BaseActivity {

    //View
    @BindView(R.id.search_person_tl)
    Toolbar toolbar;

    @BindView(R.id.search_person_et)
    EditText mEditText;

    @BindView(R.id.search_person_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Shown or hidden opposite to mIvSearchFlag by updateSearchBtnVisibility.
     */
    @BindView(R.id.search_person_iv_search)
    ImageView mIvSearch;

    @BindView(R.id.search_person_btn_affirm)
    Button mBtnAffirm;

    @BindView(R.id.search_person_iv_search_flag)
    ImageView mIvSearchFlag;

    //adapter
    private SearchPersonAdapter mAdapter;

    //处理器，处理点击、输入、加载更多等事件
    private SearchPersonalEventProcessor mProcessor;

    //viewModel: 为view提供数据
    private SearchPersonalViewModel mViewModel;

    //view与model双向绑定的vd
    private SearchPersonalViewData mViewData;

    /**
     * These are built here rather than in initView, so mViewData already exists when initView
     * hands its list and mode type to the adapter.
     */
    public SearchPersonActivity() {
        mViewModel = new SearchPersonalViewModel(this);
        mProcessor = new SearchPersonalEventProcessor(this);
        mViewData = new SearchPersonalViewData();
    }

    /**
     * Launches for a result with request code 17, passing the title, mode, page-closing flag,
     * disable id and package bean as extras. In this class only custom_title is read back, by
     * initView.
     */
    public static void open(Activity activity, String title, int mode_type, boolean isClosePrePage, String disableId, PackageListBean packageListBean) {
        Intent intent = new Intent(activity, SearchPersonActivity.class);
        intent.putExtra("custom_title", title);
        intent.putExtra("mode_type", mode_type);
        intent.putExtra("isClosePrePage", isClosePrePage);
        intent.putExtra("disable_id", disableId);
        intent.putExtra("PackageListBean", packageListBean);
        activity.startActivityForResult(intent, 17);
    }

    /**
     * Same as the first overload, plus package_id stored under the key activityId and a jumpPage
     * value. It also uses request code 17.
     */
    public static void open(Activity activity, String title, int mode_type, boolean isClosePrePage, String disableId, PackageListBean packageListBean, String package_id, int jumpPage) {
        Intent intent = new Intent(activity, SearchPersonActivity.class);
        intent.putExtra("custom_title", title);
        intent.putExtra("mode_type", mode_type);
        intent.putExtra("isClosePrePage", isClosePrePage);
        intent.putExtra("disable_id", disableId);
        intent.putExtra("PackageListBean", packageListBean);
        intent.putExtra("activityId", package_id);
        intent.putExtra("jumpPage", jumpPage);
        activity.startActivityForResult(intent, 17);
    }

    /**
     * Launches without a package bean and uses request code 43 instead of 17, so the caller's
     * onActivityResult can tell this launch from the other two.
     */
    public static void open(Activity activity, String title, int mode_type, boolean isClosePrePage, String disableId) {
        Intent intent = new Intent(activity, SearchPersonActivity.class);
        intent.putExtra("custom_title", title);
        intent.putExtra("mode_type", mode_type);
        intent.putExtra("isClosePrePage", isClosePrePage);
        intent.putExtra("disable_id", disableId);
        activity.startActivityForResult(intent, 43);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_person;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hides the base toolbar and lets ImmersionBar fit this screen's own toolbar under the
        // status bar, then asks StatusBarUtil for a light status bar style.
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(toolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // The adapter takes the view data's list and mode type, so mViewData must exist before
        // this line runs.
        mAdapter = new SearchPersonAdapter(mViewData.mDatas, mViewData.mModeType);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.setAdapter(mAdapter);
        // The header is added before binding and before the empty view is set.
        // setHeaderAndEmpty(true) keeps the header shown while the empty layout is displayed.
        initHeadView();
        mAdapter.setHeaderAndEmpty(true);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so
        // bindToRecyclerView has to come first.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.empty_add_sign);

        mTvTitle.setText(getIntent().getStringExtra("custom_title"));
        mEditText.setHint(R.string.add_personal_search_hint);
    }

    /**
     * @description 初始化头部View
     */
    private void initHeadView() {
        // Builds the header in code: a bold black 16sp label inset 16dp at the top, left and
        // bottom. DensityUtils converts the margin to pixels so it scales with screen density.
        RelativeLayout headerView = new RelativeLayout(mContext);
        TextView headerTextView = new TextView(mContext);
        headerTextView.setTextSize(16);
        headerTextView.setTextColor(getResources().getColor(R.color.black));
        headerTextView.setText(R.string.search_result);
        headerTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams headerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtils.dip2px(mContext, 16);
        headerLp.topMargin = margin;
        headerLp.leftMargin = margin;
        headerLp.bottomMargin = margin;
        headerView.addView(headerTextView, headerLp);
        mAdapter.addHeaderView(headerView);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // One processor object serves as the load-more, item-click, editor-action and text-change
        // listener, so all list and input events reach it.
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
        mAdapter.setOnItemClickListener(mProcessor);
        mEditText.setOnEditorActionListener(mProcessor);
        mEditText.addTextChangedListener(mProcessor);
        // setFilters replaces any filters already on the field, so the emoji filter becomes its
        // only input filter.
        mEditText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
    }

    @OnClick({R.id.iv_back, R.id.search_person_iv_search, R.id.search_person_btn_affirm})
    public void click(View view) {
        // All three click targets reach the processor with the clicked view unchanged.
        mProcessor.onClick(view);
    }

    public void updateSearchBtnVisibility() {
        // Exactly one of the two icons is visible. When isShowSearchBtn is true the search button
        // shows and the flag icon is gone, and the reverse when it is false.
        mIvSearch.setVisibility(mViewData.isShowSearchBtn ? View.VISIBLE : View.GONE);
        mIvSearchFlag.setVisibility(mViewData.isShowSearchBtn ? View.GONE : View.VISIBLE);
    }

    public void updateBtnEnable() {
        // The button reflects mBtnEnable only when this method runs, so it must be called again
        // after the flag changes.
        mBtnAffirm.setEnabled(mViewData.mBtnEnable);
    }

    public void setBtnText(int textId) {
        mBtnAffirm.setText(textId);
    }

    public SearchPersonAdapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public SearchPersonalViewModel getViewModel() {
        return mViewModel;
    }

    public SearchPersonalEventProcessor getProcessor() {
        return mProcessor;
    }

    public SearchPersonalViewData getViewData() {
        return mViewData;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the screen closes is up to the processor.
        mProcessor.onBack();
    }
}
