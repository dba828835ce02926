/*
 * Shows the custodian's avatar, name and seal type for a smart seal install screen. Clicks and
 * activity results are forwarded to IntelligentSealEventProcessor. initData only calls the view
 * model's init. updateView renders from the values held in IntelligentSealViewData, so those
 * fields must be filled before it is called. The license input row is hidden when inKindType in
 * the view data is 1. ButterKnife binding is done in onCreate after the base class has run.
 */
package com.sellevo.signedblock.activity.seal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.seal.IntelligentSealEventProcessor;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.RoundRecImageView;
import com.sellevo.signedblock.view_data.seal.IntelligentSealViewData;
import com.sellevo.signedblock.view_model.seal.IntelligentSealViewModel;

public class IntelligentSealActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.mRoundHeader)
    RoundRecImageView mRoundHeader;
    @BindView(R.id.tv_seal_custodian)
    TextView tvSealCustodian;
    @BindView(R.id.iv_demo)
    ImageView ivDemo;
    @BindView(R.id.tv_demo)
    TextView tvDemo;
    @BindView(R.id.tv_hint_intelligent_seal)
    TextView tvHintIntelligentSeal;
    @BindView(R.id.et_lisense)
    EditText etLisense;
    @BindView(R.id.rl_lisense)
    RelativeLayout rlLisense;
    @BindView(R.id.btn_seal_submit)
    Button btnSealSubmit;

    /**
     * The view model, processor and view data are created with the field and shared through the
     * getters, so all three see the same view data instance.
     */
    private IntelligentSealViewModel mViewModel = new IntelligentSealViewModel(this);
    private IntelligentSealEventProcessor mProcessor = new IntelligentSealEventProcessor(this);
    private IntelligentSealViewData mViewData = new IntelligentSealViewData();

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.installing_smart_seal);
        ImmersionBar.with(this).titleBar(mToolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    }

    public void setClassType() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    public IntelligentSealViewModel getViewModel() {
        return mViewModel;
    }


    public IntelligentSealEventProcessor getProcessor() {
        return mProcessor;
    }

    public IntelligentSealViewData getViewData() {
        return mViewData;
    }

    @OnClick({R.id.iv_back, R.id.btn_seal_submit})
    public void click(View v) {
        mProcessor.onClick(v);
    }

    public void updateView() {
        // The license row is only ever hidden here, never shown again, so any other inKindType
        // leaves it as the layout defines it.
        if (mViewData.inKindType == 1) {
            rlLisense.setVisibility(View.GONE);
        }
        // The header value is passed through YqlUtils.getRealUrl before loading, with
        // R.mipmap.default_head given as the third argument.
        ImageLoader.loadImage(mRoundHeader, YqlUtils.getRealUrl(mViewData.mRealHeader), R.mipmap.default_head);
        tvSealCustodian.setText(mViewData.mRealName);
        tvDemo.setText(mViewData.mSealType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor receives every request code after the base class has handled the result.
        super.onActivityResult(requestCode, resultCode, data);
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, so the @BindView fields are filled only from
        // this point on.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_intelligent_seal;
    }
}
