/*
 * Drives the contract search screen by forwarding back and clear clicks, the keyboard search
 * action, list item clicks and load-more requests to the activity and its view model. Two view
 * data fields work together: mInputContent follows the text box as the user types, while
 * mSearchKeyword holds the term of the last submitted search. Paging and the refreshes triggered
 * by message events therefore reuse the submitted term, not text that was never submitted. The
 * text watcher trims leading and trailing spaces before storing the input.
 */
package com.sellevo.signedblock.event_processor;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SearchContractActivity;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.listener.SimpleTextChangedListener;
import com.sellevo.signedblock.view_data.contract.SearchContractViewData;

public class SearchContractEventProcessor implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener, BaseQuickAdapter.RequestLoadMoreListener {
    private String TAG = SearchContractEventProcessor.class.getSimpleName();
    private SearchContractActivity mActivity;

    public SearchContractEventProcessor(SearchContractActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            mActivity.finish();
        } else if (i == R.id.search_iv_clear) {
            // Clearing only nulls the stored input and then relies on the activity's
            // updateInputContent to show that on screen.
            mActivity.getViewData().mInputContent = null;
            mActivity.updateInputContent();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast without a null check, so the view model receives whatever the adapter
        // holds at that position.
        ContractListBean bean = (ContractListBean) adapter.getItem(position);
        mActivity.getViewModel().clickContract(bean);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty box shows a hint, sends no request and returns true, which consumes the
            // action.
            if (TextUtils.isEmpty(mActivity.getViewData().mInputContent)) {
                ToastUtils.showShort(R.string.please_input_contract_name);
                return true;
            }
            // Load-more is reset before a fresh search so paging starts over, and the keyword is
            // saved first so later pages use this term.
            mActivity.resetLoadMore();
            mActivity.getViewData().mSearchKeyword = mActivity.getViewData().mInputContent;
            mActivity.getViewModel().search(mActivity.getViewData().mInputContent, 1);
        }
        // Returning false leaves the action unconsumed, even after a search has started.
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        SearchContractViewData viewData = mActivity.getViewData();
        String keyword = viewData.mSearchKeyword;
        // The page number comes from the number of rows already loaded: with pageSize 20 and 40
        // rows, 40/20+1 = 3. Integer division means a partial page of 45 rows also gives 3.
        int curPage = viewData.mDatas.size() / viewData.pageSize + 1;
        // A result of 1 means no rows are loaded, and page 1 only comes from the search action, so
        // an empty list or an empty keyword ends load-more instead.
        if (!TextUtils.isEmpty(keyword) && curPage != 1) {
            mActivity.getViewModel().search(keyword, curPage);
        } else
            mActivity.loadMoreEnd(true);
    }

    public void onMessageEvent(MsgEventBean event) {
        // Re-run the current search for event types that change the contract list
        switch (event.type) {
            // Type 2 triggers a refresh only when its payload is a MessageBean whose own type is
            // also 2; any other payload is ignored.
            case 2:
                if (event.obj instanceof MessageBean) {
                    MessageBean mb = (MessageBean) event.obj;
                    if (mb.getType() == 2) {
                        searchAgain();
                    }
                }
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                searchAgain();
                break;
        }
    }

    private void searchAgain() {
        String keyword = mActivity.getViewData().mSearchKeyword;
        // Events that arrive before any search has been submitted are ignored, because there is no
        // term to repeat.
        if (TextUtils.isEmpty(keyword)) return;
        mActivity.getViewModel().search(keyword, 1);
    }

    public void setTextChangedListener(EditText etContent, ImageView ivSearch) {
        etContent.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String keyword = s.toString();
                // Padded text is rewritten trimmed and the cursor is moved to the end. The setText
                // call fires this watcher again with the trimmed text, which then takes the normal
                // path, so returning here keeps the padded value from being stored.
                if (keyword.startsWith(" ") || keyword.endsWith(" ")) {
                    keyword = keyword.trim();
                    etContent.setText(keyword);
                    etContent.setSelection(keyword.length());
                    return;
                }
                SearchContractViewData viewData = mActivity.getViewData();
                viewData.mInputContent = keyword;
                int len = keyword.length();
                // The clear icon shows only when there is text and the search icon only when the
                // box is empty, so exactly one of the two is visible.
                viewData.mClearVisibility = len > 0 ? View.VISIBLE : View.GONE;
                ivSearch.setVisibility(len > 0 ? View.GONE : View.VISIBLE);
                mActivity.updateClearStatus();
            }
        });
    }
}
