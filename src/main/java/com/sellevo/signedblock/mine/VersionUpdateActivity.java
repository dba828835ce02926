/*
 * Version screen that shows the installed version name with a "V" in front and an update button.
 * Tapping the button only shows a toast.
 */
package com.sellevo.signedblock.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * 版本更新
 */
public class VersionUpdateActivity extends BaseActivity {

    /**
     * These three TextViews are bound by id when the activity is set up.
     */
    @BindView(R.id.tv_current_version)
    TextView mCurrentVersion;
    @BindView(R.id.tv_new_version)
    TextView mNewVersion;
    @BindView(R.id.tv_update_info)
    TextView mUpdateInfo;

    public static void open(Context context) {
        context.startActivity(new Intent(context, VersionUpdateActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("版本更新");
        // For example, a version name of 1.2.0 is shown as V1.2.0.
        String versionName = AppUtils.getAppVersionName();
        mCurrentVersion.setText("V" + versionName);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Back just finishes the screen.
        mBaseIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_update)
    public void click(View view) {
        // Only btn_update is wired to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_update:
                Toast.makeText(this, "更新", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_version_update;
    }

}
