/*
 * Screen where the user types a reason for rejecting a flow, rejecting an approval or withdrawing,
 * with a live character count and a confirm button. Typing goes to the event processor as a
 * TextWatcher. The processor and view model update the shared RejectedCauseViewData and call back
 * the refresh methods here, which copy the count, content, button state, title and hint into the
 * views. refreshAllView reads mRejectType to pick its texts, so that value must be set before it
 * is called.
 */
package com.sellevo.signedblock.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.RejectedCauseEventProcessor;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view_data.RejectedCauseViewData;
import com.sellevo.signedblock.view_model.RejectedCauseViewModel;

public class InputCauseActivity extends BaseActivity {

    private static final String TAG = "InputCauseActivity";

    @BindView(R.id.rejected_tl)
    Toolbar toolbar;
    @BindView(R.id.rejected_et)
    EditText mEditText;
    @BindView(R.id.tv_current_count)
    TextView mTvCount;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rejected_cause_btn_affirm)
    Button mBtnAffirm;

    public static String getTAG() {
        return TAG;
    }

    private RejectedCauseEventProcessor mProcessor = new RejectedCauseEventProcessor(this);
    private RejectedCauseViewModel mViewModel = new RejectedCauseViewModel(this);
    private RejectedCauseViewData mViewData = new RejectedCauseViewData();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base toolbar is hidden and the layout's own toolbar takes its place. ImmersionBar
        // sets that toolbar as the title bar so it sits below the status bar.
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rejected_cause;
    }

    public void refreshAllView() {
        // Example: mRejectType 2 shows the withdraw-reason title and hint. Any value other than 0,
        // 1 or 2 leaves the title and hint as the layout set them.
        refreshBtnEnable();
        // 0: rejected flow, 1: rejected approval, 2: withdraw flow
        switch (mViewData.mRejectType) {
            case 0:
                mTvTitle.setText(R.string.rejected_cause);
                mEditText.setHint(R.string.please_input_rejected_cause);
                break;
            case 1:
                mTvTitle.setText(R.string.approval_reject_cause);
                mEditText.setHint(R.string.please_input_rejected_approval_cause);
                break;
            case 2:
                mTvTitle.setText(R.string.withdraw_reason);
                mEditText.setHint(R.string.please_input_withdraw_cause);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvent() {
        mEditText.addTextChangedListener(mProcessor);

        //编辑文本框不能输入emoji表情
        mEditText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
    }

    @OnClick({R.id.rejected_cause_btn_affirm, R.id.iv_back})
    public void click(View v) {
        mProcessor.onClick(v);
    }

    public RejectedCauseEventProcessor getProcessor() {
        return mProcessor;
    }

    public RejectedCauseViewModel getViewModel() {
        return mViewModel;
    }

    public RejectedCauseViewData getViewData() {
        return mViewData;
    }

    public void refreshInputCount() {
        mTvCount.setText(String.valueOf(mViewData.mInputCount));
    }

    public void refreshInputContent() {
        //光标标记
        int index = mViewData.mInputContent == null ? 0 : mViewData.mInputContent.length();

        mEditText.setText(mViewData.mInputContent);

        //显示光标到末尾
        mEditText.setSelection(index);
    }

    public void refreshBtnEnable() {
        mBtnAffirm.setEnabled(mViewData.mBtnEnable);
    }
}
