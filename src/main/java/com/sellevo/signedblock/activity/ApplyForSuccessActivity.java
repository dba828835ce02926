/*
 * Shows a result screen after an action, set up from the intent extras "jumpPage",
 * "isShowGreenIcon" and "type". The green flag picks the icon and button background. jumpPage
 * picks the title, and a type of "applyMgr" then overrides the title, icon and button. The back
 * arrow, the confirm button and the system back key all go through backHomeOrFinisih. That method
 * either just closes this screen or opens MainActivity, depending on jumpPage.
 */
package com.sellevo.signedblock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.StatusBarUtil;

/**
 * 操作成功界面
 *
 */
public class ApplyForSuccessActivity extends BaseActivity {

    private static final String TAG = "ApplyForSuccessActivity";
    @BindView(R.id.tv_success_title)
    TextView tvSuccessTitle;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_apply_success_icon)
    ImageView imgApplySuccessIcon;
    /**
     * 是否显示绿色图标
     */
    private boolean isShowGreenIcon = false;
    /**
     * Defaults to 0 when the extra is absent. Only 45, 81 and 85 change the title, and only 45
     * changes how the screen is left.
     */
    private int jumpPage = 0;
    /**
     * getStringExtra returns null when "type" is absent, so this can be null after initData.
     */
    private String isType = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_for_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(toolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        jumpPage = intent.getIntExtra("jumpPage", 0);
        isShowGreenIcon = intent.getBooleanExtra("isShowGreenIcon", false);
        isType = intent.getStringExtra("type");

        // These two picks run first; the "applyMgr" case below may replace both with its own
        // resources.
        imgApplySuccessIcon.setImageResource(isShowGreenIcon ? R.mipmap.apply_success_green : R.mipmap.apply_success);
        btnConfirm.setBackgroundResource(isShowGreenIcon ? R.drawable.shape_color_35bf80 : R.drawable.shape_199efe);

        // Any other jumpPage, including the default 0, keeps the title text from the layout.
        if (jumpPage == 45) {
            tvSuccessTitle.setText(getString(R.string.approval_success));
        } else if (jumpPage == 81) {
            tvSuccessTitle.setText(getString(R.string.forward_success));
        } else if (jumpPage == 85) {
            tvSuccessTitle.setText(getString(R.string.commit_success));
        }
        // Runs after the jumpPage check, so with jumpPage 85 and type "applyMgr" the title ends as
        // apply_for_success.
        if (!CommonUtils.isEmpty(isType)) {
            switch (isType) {
                case "applyMgr":
                    tvSuccessTitle.setText(getString(R.string.apply_for_success));
                    imgApplySuccessIcon.setImageResource(R.mipmap.upload_cloud_success);
                    btnConfirm.setBackgroundResource(R.drawable.shape_round_0b3082_8dp);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                backHomeOrFinisih();
                break;
            case R.id.btn_confirm:
                backHomeOrFinisih();
                break;
            default:
                break;
        }
    }

    /**
     * The system back key uses the same exit path as the buttons, so with jumpPage other than 45
     * it opens the main screen instead of only finishing.
     */
    @Override
    public void onBackPressed() {
        backHomeOrFinisih();
    }

    /**
     * jumpPage 45 only finishes this screen; every other value, e.g. 81 or the default 0, calls
     * MainActivity.open.
     */
    private void backHomeOrFinisih() {
        if (jumpPage == 45) {
            finish();
        } else {
            MainActivity.open(mActivity);
        }
    }
}
