/*
 * Embeds the personal search-and-select list as a lazily loaded fragment. The main id comes only
 * from the arguments that newInstance writes. onCreate copies it into AddPersonalViewData, and
 * initView passes it to PersonalAdapter. Taps on the search icon, list events, text changes and
 * activity results all go to AddPersonalFragmentEventProcessor. The processor and view model reach
 * the list, adapter and view data through the public getters. This version has no title, toolbar
 * or back arrow.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.sign.PersonalAdapter;
import com.sellevo.signedblock.event_processor.sign.AddPersonalFragmentEventProcessor;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.sign.AddPersonalViewData;
import com.sellevo.signedblock.view_model.sign.AddPersonalFragmentViewModel;

public class AddPersonalSignFragment extends LazyFragment {

    @BindView(R.id.add_sign_iv_search)
    ImageView mIvSearch;
    @BindView(R.id.add_sign_et)
    EditText mEditText;
    @BindView(R.id.add_sign_iv_search_flag)
    ImageView mIvSearchFlag;
    @BindView(R.id.add_sign_rv)
    RecyclerView mRecyclerView;
    private PersonalAdapter mAdapter;
    /**
     * These are constructed during field initialisation, before onCreate, so views, arguments and
     * mAdapter are not yet available to them.
     */
    private AddPersonalFragmentViewModel mViewModel = new AddPersonalFragmentViewModel(this);
    private AddPersonalFragmentEventProcessor mProcessor = new AddPersonalFragmentEventProcessor(this);
    private AddPersonalViewData mViewData = new AddPersonalViewData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment must be created through newInstance, because without arguments
        // getArguments() returns null and this line throws.
        String mainId = bundle.getString("mMainId");
        // mainId from the arguments goes into view data, which the adapter below also reads.
        mViewData.mainId = mainId;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_add_sign;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Uses the main id passed through the fragment's arguments.
        mAdapter = new PersonalAdapter(mViewData.mDatas, mViewData.mainId);
        // From here the list setup matches the activity version: load-more view, vertical layout,
        // and header before setHeaderAndEmpty.
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        initHeadView();
        mAdapter.setHeaderAndEmpty(true);
        // The adapter must be bound before setEmptyView(int), which inflates the empty layout
        // against the RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.empty_add_sign);
        mEditText.setHint(R.string.appstation_search);
        // Listener wiring is started here because the fragment has no separate event hook, so it
        // runs only after mAdapter exists.
        initEvent();
    }

    /**
     * Adds a bold 16sp "search result" label using one 16dp-derived margin for the left, top and
     * bottom. This must run after mAdapter is created.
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
     * Results delivered to this fragment are passed unchanged to the processor after the base
     * class handles them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    private void initEvent() {
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
        mAdapter.setOnItemClickListener(mProcessor);
        mEditText.setOnEditorActionListener(mProcessor);
        mEditText.addTextChangedListener(mProcessor);
        // setFilters replaces any filters from the layout with the single emoji filter.
        mEditText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
    }

    /**
     * Does nothing, so becoming visible triggers no load by itself.
     */
    @Override
    public void fetchData() {

    }

    /**
     * Only the search icon is wired here, because this layout variant has no back arrow.
     */
    @OnClick(R.id.add_sign_iv_search)
    public void click(View view) {
        mProcessor.onClick(view);
    }

    /**
     * The id is stored under "mMainId", the same key onCreate reads back.
     */
    public static AddPersonalSignFragment newInstance(String mainId) {
        AddPersonalSignFragment contractFragment = new AddPersonalSignFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mMainId", mainId);
        contractFragment.setArguments(bundle);
        return contractFragment;
    }

    /**
     * Shows exactly one of the two search icons, based on isShowSearchBtn. Call this after
     * changing that flag.
     */
    public void updateSearchBtnVisibility() {
        mIvSearch.setVisibility(mViewData.isShowSearchBtn ? View.VISIBLE : View.GONE);
        mIvSearchFlag.setVisibility(mViewData.isShowSearchBtn ? View.GONE : View.VISIBLE);
    }

    public AddPersonalFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public AddPersonalFragmentEventProcessor getProcessor() {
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
