/*
 * Shows the state of a manual check from the Intent extras status, refuse_reason and paper_type.
 * Status 2 switches the text to a failure message with the refusal reason appended; other values
 * keep the layout's texts. The retry button reopens a check screen chosen by paper type. The
 * confirm button, back icon and back key all just finish.
 */
package com.sellevo.signedblock.mine.manualcheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.StatusBarUtil;

public class ManualCheckStatusActivity extends BaseActivity {
    private static final String TAG = "FileTakeEvidenceUploadSuccessActivity";
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(R.id.tv_upload_success_tips)
    TextView tvUploadSuccessTips;
    @BindView(R.id.btn_retry_check)
    Button btnRetryCheck;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;
    /**
     * Bound to the select_file_tv view and passed to ImmersionBar as the title bar.
     */
    @BindView(R.id.select_file_tv)
    Toolbar toolbar;
    private int code = 0;
    private String refuseReason = null;
    private String paperType = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_manual_check_status;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.manual_check_title);
        ((TextView)findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.c_333333));
        // The base toolbar is hidden because this layout supplies its own title view and toolbar.
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        code = intent.getIntExtra("status", 0);
        refuseReason = intent.getStringExtra("refuse_reason");
        paperType = intent.getStringExtra("paper_type");
        // Example: status 2 with a reason string R shows the status_failed text and the
        // failed_reason text immediately followed by R; status 0, the default, leaves both views
        // as laid out.
        if (code == 2) {
            tvAuthStatus.setText(getString(R.string.status_failed));
            tvFailReason.setText(getString(R.string.failed_reason) + refuseReason);
        }
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.btn_sure, R.id.btn_retry_check,  R.id.iv_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_sure:
                finish();
                break;
            case R.id.btn_retry_check:
                // A null paper type, or one containing the id_card string, leads to
                // ManualCheckActivity in personal mode, since no extras are passed. Any other
                // paper type opens NonMainlandActivity. This screen stays on the stack under
                // either.
                if (paperType != null && !paperType.contains(getString(R.string.id_card))) {
                    Intent intent = new Intent(mActivity, NonMainlandActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, ManualCheckActivity.class);
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is skipped; back only finishes this activity.
        finish();
    }
}
