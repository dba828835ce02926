/*
 * Turns user actions on a company search screen into calls on AddCertificateSignActivity's view
 * model. Typed text is copied into the activity's view data, and a search sends that text as page
 * 1. Load-more requests later pages for the keyword kept in view data, and tapping a row passes
 * its CompanyBean to select.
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
import com.sellevo.signedblock.activity.sign.AddCertificateSignActivity;
import com.sellevo.signedblock.bean.common.CompanyBean;
import com.sellevo.signedblock.view_data.sign.AddCompanyViewData;

public class AddCompanyEventProcessor implements TextView.OnEditorActionListener, BaseQuickAdapter.RequestLoadMoreListener,
        TextWatcher, BaseQuickAdapter.OnItemClickListener {
    private AddCertificateSignActivity mActivity;

    public AddCompanyEventProcessor(AddCertificateSignActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other IME actions return false so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            return clickSearch();
        }
        return false;
    }

    /**
     * Empty input shows a toast and returns true, which consumes the keyboard action; a search
     * that starts returns false.
     */
    private boolean clickSearch() {
        String inputContent = mActivity.getViewData().mInputContent;
        if(TextUtils.isEmpty(inputContent)) {
            ToastUtils.showShort(R.string.search_content_unable_empty);
            return true;
        }

        mActivity.getViewModel().search(inputContent, 1);
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        AddCompanyViewData viewData = mActivity.getViewData();
        String searchKeyword = viewData.mSearchKeyword;
        // The next page comes from the rows already loaded: 20 rows at page size 10 gives page 3,
        // and 7 rows gives page 1.
        int page = viewData.mDatas.size() / viewData.mPageSize + 1;

        // Page 1 or a blank mSearchKeyword ends loading instead of fetching again; typing updates
        // mInputContent, not this keyword.
        if (!TextUtils.isEmpty(searchKeyword) && 1 != page) {
            mActivity.getViewModel().search(searchKeyword, page);
        } else {
            mActivity.getAdapter().loadMoreEnd();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each keystroke, and the search button shows only while the text is non-empty.
        mActivity.getViewData().mInputContent = s.toString();
        mActivity.getViewData().isShowSearchBtn = s.length() > 0;
        mActivity.updateSearchBtnVisibility();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CompanyBean companyBean = mActivity.getAdapter().getItem(position);
        mActivity.getViewModel().select(companyBean);
    }

    /**
     * The search icon ignores clickSearch's result; other ids do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.add_sign_iv_search:
                clickSearch();
                break;
            default:
                break;
        }
    }
}
