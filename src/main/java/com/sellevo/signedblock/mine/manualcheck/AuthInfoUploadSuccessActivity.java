/*
 * Shows a result screen whose icon, button label and tip text depend on the integer "status" extra
 * read in initData. The value is kept in code. Every exit path branches on it: the next button,
 * the back icon and the system back key. Any non-zero status leads back towards manual checking,
 * while zero returns to the main screen through MainActivity.open.
 */
package com.sellevo.signedblock.mine.manualcheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.StatusBarUtil;

public class AuthInfoUploadSuccessActivity extends BaseActivity {
    private static final String TAG = "FileTakeEvidenceUploadSuccessActivity";
    @BindView(R.id.tv_upload_success_tips)
    TextView tvUploadSuccessTips;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    /**
     * Bound from the view with id select_file_tv; initView hands it to ImmersionBar as the title
     * bar.
     */
    @BindView(R.id.select_file_tv)
    Toolbar toolbar;
    /**
     * Status from the launching Intent. 0 is also the default when the extra is absent and means
     * the plain confirm state; 1 and 2 are the two warning states.
     */
    private int code = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_auth_info_upload_success;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.person_auth_title);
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
        code = getIntent().getIntExtra("status", 0);
        // Status 1 and 2 share the warning icon and the manual-audit button label and differ only
        // in the tip string. Any other value, including 0 or a missing extra, keeps the layout's
        // image and shows a confirm button.
        if (code == 1) {
            btnNext.setText(mContext.getText(R.string.open_manual_audit));
            imgStatus.setImageResource(R.mipmap.upload_warn);
            tvUploadSuccessTips.setText(R.string.auth_fail_to_check);
        } else if (code == 2) {
            btnNext.setText(mContext.getText(R.string.open_manual_audit));
            imgStatus.setImageResource(R.mipmap.upload_warn);
            tvUploadSuccessTips.setText(R.string.auth_fail_to_check2);
        } else {
            btnNext.setText(R.string.confirm);
            tvUploadSuccessTips.setText(R.string.auth_fail_to_check3);
        }
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.btn_next,  R.id.iv_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_next:
                // With a warning status the button opens ManualCheckActivity without extras, so
                // that screen starts in its personal, non-enterprise mode; this activity is not
                // finished.
                if (code != 0) {
                    Intent backManualCheck = new Intent(mActivity, ManualCheckActivity.class);
                    startActivity(backManualCheck);
                } else {
                    backHome();
                }
                break;
            case R.id.iv_back:
                if (code != 0) {
                    finish();
                } else {
                    backHome();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back either just finishes (non-zero status) or
        // opens the main screen without finishing here.
        if (code != 0) {
            finish();
        } else {
            backHome();
        }
    }

    private void backHome() {
        MainActivity.open(mActivity);
    }
}
