package com.sellevo.signedblock.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * Result page after enterprise certification data was submitted. Extras: "code" (30: submitted,
 * waiting for review), "isLegalPerson" (1: the applicant is the legal person) and
 * "isBackHomePage" (leaving goes back to the main screen instead of the previous one).
 */
public class SubmitStatusPageActivity extends BaseActivity {
    public static final int CODE_SUBMITTED = 30;
    private boolean mBackHome;

    @Override
    protected int getLayout() {
        return R.layout.activity_submit_status_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.submit_status_title);
    }

    @Override
    protected void initData() {
        mBackHome = getIntent().getBooleanExtra("isBackHomePage", false);
        // Any code other than 30 shows the done text; a missing extra counts as 0.
        int code = getIntent().getIntExtra("code", 0);
        int isLegalPerson = getIntent().getIntExtra("isLegalPerson", 0);
        ((TextView) findViewById(R.id.submit_status_tv_status)).setText(code == CODE_SUBMITTED
                ? R.string.submit_status_waiting : R.string.submit_status_done);
        ((TextView) findViewById(R.id.submit_status_tv_tips)).setText(isLegalPerson == 1
                ? R.string.submit_status_tips_legal : R.string.submit_status_tips_other);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.submit_status_btn_back).setOnClickListener(v -> leave());
        // The toolbar arrow, the button and system back all go through leave().
        mBaseIvBack.setOnClickListener(v -> leave());
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    private void leave() {
        if (mBackHome) {
            // The main screen is opened first, then this page closes either way.
            MainActivity.open(this);
        }
        finish();
    }
}
