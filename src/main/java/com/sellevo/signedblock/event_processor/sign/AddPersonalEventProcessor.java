/*
 * Routes the input and list events of the personal-signature picker screen to its activity and
 * view model. Typing stores the query in the shared view data and shows or hides the search
 * button. The keyboard search key or the search icon checks that query and asks for page 1, and
 * scrolling to the end works out the next page from how many rows are already held. Tapping a row
 * hands that row to the view model's select. A result that comes back with request code 13 copies
 * the chosen signer and hire date onto the activity's own intent and closes the activity with
 * result code 12.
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
import com.sellevo.signedblock.activity.sign.AddPersonalSignActivity;
import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.view_data.sign.AddPersonalViewData;

/**
 * describe : 添加个人签章事件处理类
 *
 */

public class AddPersonalEventProcessor implements TextView.OnEditorActionListener, BaseQuickAdapter.RequestLoadMoreListener, TextWatcher, BaseQuickAdapter.OnItemClickListener {
    private AddPersonalSignActivity mActivity;

    public AddPersonalEventProcessor(AddPersonalSignActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; returning false for any other action
        // leaves it to the system's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            return clickSearch();
        }

        return false;
    }

    /**
     * Returns true when the query is empty, so the editor action is consumed after the toast; once
     * a search for page 1 has started it returns false and the action is not consumed.
     */
    private boolean clickSearch() {
        if (TextUtils.isEmpty(mActivity.getViewData().mInputContent)) {
            ToastUtils.showShort(R.string.search_content_unable_empty);
            return true;
        } else {
            mActivity.getViewModel().search(mActivity.getViewData().mInputContent, 1);
        }

        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        AddPersonalViewData viewData = mActivity.getViewData();
        String searchKeyWord = viewData.mSearchKeyword;
        // The next page is one more than the number of full pages held, e.g. 25 rows with a page
        // size of 10 gives 25 / 10 + 1 = 3.
        int nextPage = viewData.mDatas.size() / viewData.mPageSize + 1;
        // Holding fewer rows than one page gives page 1, meaning the first page was already the
        // last, so loading ends just as it does when no search was made.
        if (TextUtils.isEmpty(searchKeyWord) || nextPage == 1) {
            // 没有搜索 或者 初始页示为1异常
            mActivity.getAdapter().loadMoreEnd();
        } else {
            mActivity.getViewModel().search(searchKeyWord, nextPage);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_sign_iv_search:
                clickSearch();
                break;
            case R.id.iv_back:
                mActivity.finish();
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
        // The query is kept in view data because clickSearch reads it from there, not from the
        // edit box.
        mActivity.getViewData().mInputContent = s.toString();
        mActivity.getViewData().isShowSearchBtn = s.length() > 0;
        mActivity.updateSearchBtnVisibility();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 13) {
            if (data == null) {
                return;
            }

            // getStringExtra gives null for a missing extra, and that null is passed on as it is.
            String userId = data.getStringExtra("signerId");
            String hireDateStr = data.getStringExtra("hireDate");
            // Reusing the activity's launch intent returns the caller's own extras along with
            // signerId and hireDate.
            Intent intent = mActivity.getIntent();
            intent.putExtra("signerId", userId);
            intent.putExtra("hireDate", hireDateStr);

            mActivity.setResult(12, intent);
            mActivity.finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is looked up through the activity's adapter by the tapped position, not through
        // the adapter argument.
        AddPersonSignBean item = mActivity.getAdapter().getItem(position);
        mActivity.getViewModel().select(item);
    }
}
