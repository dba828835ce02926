/*
 * A seal entry form built as a thin view over three collaborators that the constructor creates. A
 * view model is started from initData, an event processor receives every bound click and every
 * activity result, and a plain data holder carries the display state. refreshAllView copies the
 * holder's type, status, user scope and manager into the text views and decides which rows are
 * visible. Changes to the holder appear on screen only after refreshAllView is called.
 */
package com.sellevo.signedblock.activity.seal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.seal.NewSealEventProcessor;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view.RoundRecImageView;
import com.sellevo.signedblock.view_data.seal.NewSealViewData;
import com.sellevo.signedblock.view_model.seal.NewSealViewModel;

public class NewSealActivity extends BaseActivity {

    @BindView(R.id.btn_seal_submit)
    Button btnSealSubmit;
    @BindView(R.id.iv_more_definite)
    ImageView ivMoreDefinite;
    @BindView(R.id.iv_seal_status)
    ImageView ivSealStatus;
    @BindView(R.id.mRoundHeader)
    RoundRecImageView mRoundHeader;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_seal_code)
    EditText etSealCode;
    @BindView(R.id.et_seal_name)
    EditText etSealName;
    @BindView(R.id.et_seal_remarks)
    EditText etSealRemarks;
    @BindView(R.id.cl_et_lisense)
    ConstraintLayout clEtLisense;
    @BindView(R.id.tv_seal_type)
    TextView tvSealType;
    @BindView(R.id.tv_seal_status)
    TextView tvSealStatus;
    @BindView(R.id.tv_seal_can_be_user)
    TextView tvSealCanBeUser;
    @BindView(R.id.tv_seal_manger)
    TextView tvSealManger;

    /**
     * All three are assigned only in the constructor, so they exist before any lifecycle callback
     * and are never null.
     */
    private NewSealViewModel mViewModel;
    private NewSealEventProcessor mProcessor;
    private NewSealViewData mViewData;

    public NewSealViewModel getViewModel() {
        return mViewModel;
    }
    public NewSealEventProcessor getProcessor() {
        return mProcessor;
    }
    public NewSealViewData getViewData() {
        return mViewData;
    }

    public NewSealActivity() {
        mViewModel = new NewSealViewModel(this);
        mProcessor = new NewSealEventProcessor(this);
        mViewData = new NewSealViewData();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_new_seal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hides the base class toolbar because this layout supplies its own mToolbar and mTvTitle.
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.new_add_seal);
        // ImmersionBar treats mToolbar as the title bar, offsetting it by the status bar height so
        // the title is not drawn under the status bar.
        ImmersionBar.with(this).titleBar(mToolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(NewSealActivity.this, true);

    }

    @Override
    protected void initData() {
        getViewModel().init();
    }

    /**
     * Six ids share this handler, and the clicked view is passed on so the processor can tell
     * which one was tapped.
     */
    @OnClick({R.id.tv_seal_type,R.id.tv_seal_status,R.id.tv_seal_can_be_user,R.id.tv_seal_manger,R.id.btn_seal_submit,R.id.iv_back})
    public void click(View view){
        mProcessor.onClick(view);
    }

    @Override
    protected void initEvent() {
        // Only addSealType 1 changes the submit label; any other value keeps the label from the
        // layout.
        if (mViewData.addSealType == 1){
            btnSealSubmit.setText("\u94fe\u63a5\u5b9e\u7269");
        }
    }

    /**
     * Reads all of its display state from mViewData. For example, addSealType 1 with inKindType 0
     * shows clEtLisense, addSealType 1 with inKindType 2 hides it, and addSealType 0 hides both
     * clEtLisense and ivMoreDefinite whatever inKindType is.
     */
    public void refreshAllView() {
        tvSealType.setText(mViewData.sealTypeName);
        tvSealStatus.setText(mViewData.sealStatusName);
        if (mViewData.addSealType == 0){//电子章
            ivMoreDefinite.setVisibility(View.GONE);
            clEtLisense.setVisibility(View.GONE);
        }else {
            if(mViewData.inKindType == 0){
                clEtLisense.setVisibility(View.VISIBLE);
            }else {
                clEtLisense.setVisibility(View.GONE);
            }
        }
        // The icon is set on every call, including when the addSealType 0 branch has just hidden
        // ivMoreDefinite.
        ivMoreDefinite.setImageDrawable(getDrawable(R.mipmap.clock_in_history));
        // A non-empty usesList takes precedence over all. Only when usesList is empty does all ==
        // 1 pick the other label, and otherwise only the hint is set, which leaves any earlier
        // text in place.
        if (!CommonUtils.isEmpty(mViewData.usesList)){
            tvSealCanBeUser.setText("\u6307\u5b9a\u90e8\u95e8\u6216\u4eba\u5458\u53ef\u7528");
        }else {
            if (mViewData.all == 1){
                tvSealCanBeUser.setText("\u5168\u90e8\u53ef\u7528");
            }else {
                tvSealCanBeUser.setHint(mActivity.getString(R.string.please_sel));
            }
        }
        tvSealManger.setText(mViewData.sealManger);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, and then the processor receives every result whatever the request
        // code.
        super.onActivityResult(requestCode, resultCode, data);
        mProcessor.onActivityResult(requestCode,resultCode,data);
    }

}
