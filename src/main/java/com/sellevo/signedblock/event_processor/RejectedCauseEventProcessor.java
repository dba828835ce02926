/*
 * Watches the rejection-reason input and keeps the view data in step. On each change it caps the
 * text at the maximum length, updates the character count and decides whether the confirm button
 * is enabled. It also handles the back and affirm clicks.
 */
package com.sellevo.signedblock.event_processor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.InputCauseActivity;
import com.sellevo.signedblock.view_data.RejectedCauseViewData;

/**
 * @description 驳回理由事件处理类
 */
public class RejectedCauseEventProcessor implements TextWatcher {
    private InputCauseActivity mActivity;

    public RejectedCauseEventProcessor(InputCauseActivity activity) {
        mActivity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.rejected_cause_btn_affirm:
                mActivity.getViewModel().affirm();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        RejectedCauseViewData viewData = mActivity.getViewData();
        // Text longer than mMaxInputCount is cut to its first mMaxInputCount characters and
        // written back to the field; with a limit of 200, a 205-character paste keeps the first
        // 200.
        if (s.length() > viewData.mMaxInputCount) {
            viewData.mInputContent = s.subSequence(0, viewData.mMaxInputCount).toString();
            mActivity.refreshInputContent();
        } else {
            viewData.mInputContent = s.toString();
        }
        // The count is taken from the stored, possibly shortened content rather than from s.
        viewData.mInputCount = viewData.mInputContent == null ? 0 : viewData.mInputContent.length();
        mActivity.refreshInputCount();
        // 类型 1 不要求填写理由
        if (viewData.mRejectType == 1) {
            viewData.mBtnEnable = true;
        } else {
            // For other reject types, the button is enabled only once at least one character has
            // been entered.
            viewData.mBtnEnable = viewData.mInputCount <= 0 ? false : true;
        }
        mActivity.refreshBtnEnable();
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

}
