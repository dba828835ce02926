/*
 * Handles the same search-and-pick events as the activity version, but for a fragment, and
 * forwards them to the fragment's view model. Text changes keep the query and the search button
 * state in view data. Searches always start at page 1, and paging derives its page from the rows
 * held. When the picker returns with request code 13, only signerId is put on the host activity's
 * intent, and that activity is finished with result code 12. It has no back-button case.
 */
package com.sellevo.signedblock.event_processor.sign;

import android.content.Intent;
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
import com.sellevo.signedblock.activity.sign.AddPersonalSignFragment;
import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.view_data.sign.AddPersonalViewData;

/**
 * describe : 添加个人签章事件处理类
 *
 */

public class AddPersonalFragmentEventProcessor implements TextView.OnEditorActionListener, BaseQuickAdapter.RequestLoadMoreListener, TextWatcher, BaseQuickAdapter.OnItemClickListener {
    private AddPersonalSignFragment mFragment;

    public AddPersonalFragmentEventProcessor(AddPersonalSignFragment activity) {
        mFragment = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action other than search is not consumed, so the system's default handling
        // applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            return clickSearch();
        }

        return false;
    }

    /**
     * An empty query shows a toast and consumes the action by returning true; a non-empty query
     * starts a page-1 search and returns false.
     */
    private boolean clickSearch() {
        if (TextUtils.isEmpty(mFragment.getViewData().mInputContent)) {
            ToastUtils.showShort(R.string.search_content_unable_empty);
            return true;
        } else {
            mFragment.getViewModel().search(mFragment.getViewData().mInputContent, 1);
        }

        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        AddPersonalViewData viewData = mFragment.getViewData();
        String searchKeyWord = viewData.mSearchKeyword;
        // Integer division counts full pages, e.g. 15 rows with a page size of 10 gives 1 + 1 = 2.
        int nextPage = viewData.mDatas.size() / viewData.mPageSize + 1;
        // A result of 1 means fewer rows than one page came back, so there is nothing more to
        // fetch; a missing keyword ends loading the same way.
        if (TextUtils.isEmpty(searchKeyWord) || nextPage == 1) {
            // 没有搜索 或者 初始页示为1异常
            mFragment.getAdapter().loadMoreEnd();
        } else {
            mFragment.getViewModel().search(searchKeyWord, nextPage);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_sign_iv_search:
                clickSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // clickSearch later reads this stored text, so it must be updated on every change.
        mFragment.getViewData().mInputContent = s.toString();
        mFragment.getViewData().isShowSearchBtn = s.length() > 0;
        mFragment.updateSearchBtnVisibility();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 13) {
            if (data == null) {
                return;
            }

            String userId = data.getStringExtra("signerId");
            // The fragment has no result of its own, so the host activity's intent carries
            // signerId back and the activity closes with code 12.
            Intent intent = mFragment.getActivity().getIntent();
            intent.putExtra("signerId", userId);

            mFragment.getActivity().setResult(12, intent);
            mFragment.getActivity().finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows come from the fragment's adapter, and the chosen bean goes to the view model's
        // select.
        AddPersonSignBean item = mFragment.getAdapter().getItem(position);
        mFragment.getViewModel().select(item);
    }
}
