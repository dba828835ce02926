/*
 * Handles input on the person search screen. Text changes store the typed content and toggle the
 * search button. The keyboard search action or the search icon requests page 1, and load-more
 * requests fetch later pages. Item clicks and the confirm button go to the activity's view model.
 * The first-page request uses the live mInputContent, while paging reads mSearchKeyword instead.
 */
package com.sellevo.signedblock.event_processor;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SearchPersonActivity;
import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.SearchPersonalViewData;

public class SearchPersonalEventProcessor implements TextView.OnEditorActionListener, BaseQuickAdapter.RequestLoadMoreListener, TextWatcher, BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = "SearchPersonalEventProcessor";
    private SearchPersonActivity mActivity;

    public SearchPersonalEventProcessor(SearchPersonActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Because of the short-circuit, clickSearch runs only for the search action. Its result
        // decides whether the action is consumed: true when the input was empty, false once a
        // search has started.
        return actionId == EditorInfo.IME_ACTION_SEARCH && clickSearch();
    }


    private boolean clickSearch() {
        // Empty input shows a toast and sends no request.
        if (TextUtils.isEmpty(mActivity.getViewData().mInputContent)) {
            ToastUtils.showShort(R.string.search_content_unable_empty);
            return true;
        }
        mActivity.getViewModel().search(mActivity.getViewData().mInputContent, 1);
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        SearchPersonalViewData viewData = mActivity.getViewData();
        String keyword = viewData.mSearchKeyword;
        // For example, 30 loaded rows with mPageSize 10 give 30/10+1 = 4. Zero rows give 1, and
        // that case ends load-more through the adapter.
        int curPage = viewData.mDatas.size() / viewData.mPageSize + 1;
        if (!TextUtils.isEmpty(keyword) && curPage != 1) {
            mActivity.getViewModel().search(keyword, curPage);
        } else
            mActivity.getAdapter().loadMoreEnd();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mActivity.getViewData().mInputContent = s.toString();
        // The search button appears for any non-empty text, including text made only of spaces.
        mActivity.getViewData().isShowSearchBtn = s.length() > 0;
        mActivity.updateSearchBtnVisibility();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.d(TAG, "position:" + position);
        // The bean is read from the activity's adapter rather than from the adapter argument, and
        // both the position and the bean are passed on.
        AddPersonSignBean bean = mActivity.getAdapter().getItem(position);
        mActivity.getViewModel().clickItem(position, bean);
    }

    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            onBack();
        } else if (i == R.id.search_person_iv_search) {
            // This click path ignores clickSearch's return value.
            clickSearch();
        } else if (i == R.id.search_person_btn_affirm) {
            mActivity.getViewModel().confirm();
        }
    }

    public void onBack() {
        mActivity.getViewModel().onBack();
    }
}
