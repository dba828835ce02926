/*
 * The final screen after a password is set or changed. It hides the base toolbar and applies
 * ImmersionBar and a light status bar to the layout's own toolbar. The back icon, the next button
 * and the system back key all call backHome, which opens MainActivity instead of returning to the
 * password steps.
 */
package com.sellevo.signedblock.mine.set_pwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.StatusBarUtil;

/**
 * 设置成功
 */
public class SetOrUpdatePwdSuccessActivity extends BaseActivity {
    private static final String TAG = SetOrUpdatePwdSuccessActivity.class.getSimpleName();

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.select_file_tv)
    Toolbar toolbar;
    private int code = 0;
    private String mType = "sign";

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout brings its own toolbar, bound to select_file_tv, so the shared base toolbar
        // is hidden to avoid showing two.
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(toolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

    }

    @Override
    protected void initData() {
        Intent intent = mActivity.getIntent();
        mType = intent.getStringExtra("type");
    }


    /**
     * Both ids lead to the same backHome call. The click wiring comes from
     * SetOrUpdatePwdSuccessActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                backHome();
                break;
            case R.id.btn_next:
                backHome();
                break;
            default:
                break;
        }
    }


    /**
     * super.onBackPressed is not called, so the back key never just finishes back into the
     * password screens.
     */
    public void onBackPressed() {
        backHome();
    }

    private void backHome() {
        MainActivity.open(mActivity);
    }



    @Override
    protected int getLayout() {
        return R.layout.activity_set_or_update_pwd_success;
    }

}
