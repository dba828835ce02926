/*
 * Shows the picture whose path arrives in the "takePicturePath" extra, under a fixed title, and
 * closes the screen at once if no path is given. The back icon finishes the activity. Clicks on
 * the next-step button reach the same click method, which gives that id no action.
 */
package com.sellevo.signedblock.activity.seal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.StatusBarUtil;

public class InChapterApplyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tl_finished_contract)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_finished)
    ImageView ivFinished;

    @Override
    protected int getLayout() {
        return R.layout.activity_in_chapter_apply;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(toolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        mTitle.setText("用章申请");
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        String takePicturePath = getIntent().getStringExtra("takePicturePath");
        // A null or empty path finishes the activity, and the return stops ImageLoader from being
        // called with it.
        if (TextUtils.isEmpty(takePicturePath)) {
            finish();
            return;
        }
        ImageLoader.loadImage(ivFinished, takePicturePath);
    }

    @OnClick({R.id.iv_back, R.id.btn_next_step})
    public void click(View v) {
        // Both bound views share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next_step:
                break;
            default:
                break;
        }
    }
}
