/*
 * Shows a search box above a paged, selectable list of search results and passes every user action
 * to AddCompanyEventProcessor. Three collaborators are created with the activity and share state
 * through its public getters: the view model, the processor, and AddCompanyViewData. The view
 * data's mDatas list backs the CompanyAdapter, and its isShowSearchBtn flag decides which search
 * icon is visible. The "mMainId" and "custom_title" intent extras set the adapter's id and the
 * page title.
 */
package com.sellevo.signedblock.activity.sign;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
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
import com.sellevo.signedblock.adapter.sign.CompanyAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.AddCompanyEventProcessor;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.sign.AddCompanyViewData;
import com.sellevo.signedblock.view_model.sign.AddCompanyViewModel;

public class AddCertificateSignActivity extends BaseActivity {

    @BindView(R.id.add_sign_iv_search)
    ImageView mIvSearch;
    @BindView(R.id.add_sign_et)
    EditText mEditText;
    @BindView(R.id.add_sign_iv_search_flag)
    ImageView mIvSearchFlag;
    @BindView(R.id.add_sign_rv)
    RecyclerView mRecyclerView;
    private CompanyAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.add_sign_tl)
    Toolbar toolbar;
    /**
     * These three are built during field initialisation, before any lifecycle callback runs, so
     * the bound views and mAdapter are still null while their constructors run.
     */
    private AddCompanyViewModel mViewModel = new AddCompanyViewModel(this);
    private AddCompanyEventProcessor mProcessor = new AddCompanyEventProcessor(this);
    /**
     * Its mDatas list is the one passed to the adapter in initView, so the list the adapter
     * displays is this object's list.
     */
    private AddCompanyViewData mViewData = new AddCompanyViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_add_sign;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The shared base toolbar is hidden because this layout has its own toolbar, and
        // ImmersionBar's titleBar pads that toolbar so it sits below the status bar.
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
        //设置状态栏黑色字体
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // If the "mMainId" extra is absent, getStringExtra returns null and the adapter receives
        // null.
        mAdapter = new CompanyAdapter(mViewData.mDatas, getIntent().getStringExtra("mMainId"));
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The header has to exist before setHeaderAndEmpty(true), so that the "search result"
        // header still shows when the list is empty.
        initHeadView();
        mAdapter.setHeaderAndEmpty(true);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so
        // bindToRecyclerView has to run first.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.empty_add_sign);
        mTvTitle.setText(getIntent().getStringExtra("custom_title"));
        mEditText.setHint(R.string.add_company_search_hint);
    }

    /**
     * Builds a bold 16sp header label with a 16dp margin on the left, top and bottom and none on
     * the right. The one converted pixel value is reused for all three margins. mAdapter must
     * already exist because the header is added to it.
     */
    private void initHeadView() {
        RelativeLayout head = new RelativeLayout(mContext);
        TextView textView = new TextView(mContext);
        textView.setTextSize(16);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setText(R.string.search_result);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int topMargin = DensityUtils.dip2px(mContext, 16);
        layoutParams.leftMargin = topMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.bottomMargin = topMargin;
        head.addView(textView, layoutParams);
        mAdapter.addHeaderView(head);
    }

    @Override
    protected void initEvent() {
        // One processor object serves as the load-more, item-click, editor-action and text-change
        // listener, so each kind of event arrives at the same handler.
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
        mAdapter.setOnItemClickListener(mProcessor);
        mEditText.setOnEditorActionListener(mProcessor);
        mEditText.addTextChangedListener(mProcessor);
        // setFilters replaces any filters already on the field, such as a length limit from the
        // layout, so the emoji filter becomes the only one.
        mEditText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
    }

    @Override
    protected void initData() {

    }

    /**
     * The search icon and the back arrow both arrive here, and the processor receives the clicked
     * view to tell them apart.
     */
    @OnClick({R.id.add_sign_iv_search, R.id.iv_back})
    public void click(View view) {
        mProcessor.onClick(view);
    }

    /**
     * The two icons are always shown in opposite states. Call this after isShowSearchBtn changes,
     * because nothing else syncs the icons with the flag.
     */
    public void updateSearchBtnVisibility() {
        mIvSearch.setVisibility(mViewData.isShowSearchBtn ? View.VISIBLE : View.GONE);
        mIvSearchFlag.setVisibility(mViewData.isShowSearchBtn ? View.GONE : View.VISIBLE);
    }

    /**
     * These getters are how the view model and processor reach the activity's views, adapter and
     * shared view data.
     */
    public AddCompanyViewModel getViewModel() {
        return mViewModel;
    }

    public AddCompanyEventProcessor getProcessor() {
        return mProcessor;
    }

    public AddCompanyViewData getViewData() {
        return mViewData;
    }

    public CompanyAdapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
