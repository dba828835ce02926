/*
 * Runs a search box and a paged, selectable list of personal search results, and hands every
 * interaction to AddPersonalEventProcessor. The view model, processor and AddPersonalViewData are
 * created with the activity and reach each other through the public getters. The view data's
 * mDatas list is displayed by PersonalAdapter, and isShowSearchBtn picks which search icon shows.
 * Results from activities started for a result are forwarded to the processor. The intent extras
 * "mMainId" and "custom_title" supply the adapter's id and the page title.
 */
package com.sellevo.signedblock.activity.sign;

import android.content.Intent;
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
import com.sellevo.signedblock.adapter.sign.PersonalAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.sign.AddPersonalEventProcessor;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.sign.AddPersonalViewData;
import com.sellevo.signedblock.view_model.sign.AddPersonalViewModel;

public class AddPersonalSignActivity extends BaseActivity {

    @BindView(R.id.add_sign_iv_search)
    ImageView mIvSearch;
    @BindView(R.id.add_sign_et)
    EditText mEditText;
    @BindView(R.id.add_sign_iv_search_flag)
    ImageView mIvSearchFlag;
    @BindView(R.id.add_sign_rv)
    RecyclerView mRecyclerView;
    private PersonalAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.add_sign_tl)
    Toolbar toolbar;
    /**
     * Field initialisers run before onCreate, so views and mAdapter are null while these
     * constructors execute.
     */
    private AddPersonalViewModel mViewModel = new AddPersonalViewModel(this);
    private AddPersonalEventProcessor mProcessor = new AddPersonalEventProcessor(this);
    /**
     * Its mDatas list is handed to PersonalAdapter below, and the adapter renders that list.
     */
    private AddPersonalViewData mViewData = new AddPersonalViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_add_sign;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only this layout's own toolbar is used, and ImmersionBar offsets that toolbar below the
        // status bar.
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
        //设置状态栏黑色字体
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // The adapter gets null here if the starting intent lacks "mMainId".
        mAdapter = new PersonalAdapter(mViewData.mDatas, getIntent().getStringExtra("mMainId"));
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The header is attached before setHeaderAndEmpty(true), so it stays above the empty view
        // when there are no results.
        initHeadView();
        mAdapter.setHeaderAndEmpty(true);
        // The layout-id form of setEmptyView inflates into the bound RecyclerView, so binding must
        // come first.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.empty_add_sign);
        mTvTitle.setText(getIntent().getStringExtra("custom_title"));
        mEditText.setHint(R.string.add_personal_search_hint);
    }

    /**
     * Creates the bold 16sp "search result" header. The converted 16dp value is used as the left,
     * top and bottom margin, and the right side has no margin. This needs mAdapter to be created
     * already.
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

    /**
     * The base handling runs first, then the same request code, result code and data go to the
     * processor, which handles any activity it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initEvent() {
        // The processor takes all four listener roles, so every list and text event lands in one
        // object.
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
        mAdapter.setOnItemClickListener(mProcessor);
        mEditText.setOnEditorActionListener(mProcessor);
        mEditText.addTextChangedListener(mProcessor);
        // This call replaces any filters from the layout XML, leaving only the emoji filter.
        mEditText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
    }

    @Override
    protected void initData() {

    }

    /**
     * Both the search icon and the back arrow land here, and the processor gets the view to
     * distinguish them.
     */
    @OnClick({R.id.add_sign_iv_search, R.id.iv_back})
    public void click(View view) {
        mProcessor.onClick(view);
    }

    /**
     * Keeps the two search icons mutually exclusive. Re-run this whenever isShowSearchBtn is
     * changed.
     */
    public void updateSearchBtnVisibility() {
        mIvSearch.setVisibility(mViewData.isShowSearchBtn ? View.VISIBLE : View.GONE);
        mIvSearchFlag.setVisibility(mViewData.isShowSearchBtn ? View.GONE : View.VISIBLE);
    }

    /**
     * The view model and processor use these accessors to reach the activity's state.
     */
    public AddPersonalViewModel getViewModel() {
        return mViewModel;
    }

    public AddPersonalEventProcessor getProcessor() {
        return mProcessor;
    }

    public AddPersonalViewData getViewData() {
        return mViewData;
    }

    public PersonalAdapter getAdapter() {
        return mAdapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
