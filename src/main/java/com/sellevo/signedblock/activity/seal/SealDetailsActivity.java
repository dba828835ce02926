/*
 * Shows one seal's details and record log, and lets an administrator edit them, install or
 * uninstall the seal's hardware, or delete the seal. initData asks the view model to load.
 * refreshAllView then copies mViewData.bean into the widgets and mirrors inKindMac, inKindLisense,
 * usesList and mMgrUserId back into the view data for later actions. Clicks go to
 * SealDetailsEventProcessor, and the more menu built by setSealMore starts the install or
 * uninstall screens. A sealAdmin value of 0 makes the form read-only; any other value makes it
 * editable.
 */
package com.sellevo.signedblock.activity.seal;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.seal.SealDetailsAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.dialog.SealMoreDialog;
import com.sellevo.signedblock.event_processor.seal.SealDetailsEventProcessor;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.Utils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.RoundRecImageView;
import com.sellevo.signedblock.view_data.seal.SealDetailsViewData;
import com.sellevo.signedblock.view_model.seal.SealDetailsViewModel;

/**
 * <pre>
 *     desc   : 详情
 * </pre>
 */

public class SealDetailsActivity extends BaseActivity {

    @BindView(R.id.mSealRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_more_definite)
    ImageView mIvMore;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_zgj)
    ImageView mIvZGJ;
    @BindView(R.id.mRoundHeader)
    RoundRecImageView mRoundHeader;
    @BindView(R.id.iv_seal_status)
    ImageView ivSealStatus;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_seal_submit)
    Button btnSealSubmit;
    @BindView(R.id.et_seal_code)
    TextView etSealCode;
    @BindView(R.id.et_seal_name)
    TextView etSealName;
    @BindView(R.id.tv_seal_type)
    TextView tvSealTypeText;
    @BindView(R.id.tv_seal_status)
    TextView tvSealStatus;
    @BindView(R.id.tv_seal_can_be_user)
    TextView tvSealCanBeUser;
    @BindView(R.id.tv_seal_custodian)
    TextView tvSealCustodian;
    @BindView(R.id.et_seal_remarks)
    EditText etSealRemarks;
    @BindView(R.id.ll_seal_bottom_two_button)
    LinearLayout mllSealBottom;
    @BindView(R.id.et_lisense)
    EditText etLisense;
    @BindView(R.id.view_line_et_lisense)
    View viewLineEtLisense;
    @BindView(R.id.tv_seal_provider)
    TextView tvSealProvider;
    @BindView(R.id.cl_et_lisense)
    ConstraintLayout clEtLisense;
    @BindView(R.id.tv_seal_remarks_title)
    TextView tvSealRemarksTitle;

    /**
     * The adapter is created in initView and stays null until then.
     */
    private SealDetailsAdapter mAdapter;
    private SealDetailsViewModel mViewModel = new SealDetailsViewModel(this);
    private SealDetailsEventProcessor mProcessor = new SealDetailsEventProcessor(this);
    SealDetailsViewData mViewData = new SealDetailsViewData();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // toolbar、title
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.seal_details);
        mIvMore.setImageResource(R.mipmap.document_more);
        // 状态栏
        ImmersionBar.with(this).titleBar(mToolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // Adapter
        mAdapter = new SealDetailsAdapter(mViewData.bean.getLogs());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initData() {
        getViewModel().init();
    }

    @Override
    protected void initEvent() {
        // Every edit writes the trimmed text into the view data, so "  AB12 " is stored as "AB12".
        // The install and uninstall screens receive this value, and the setText in refreshAllView
        // also passes through here.
        etLisense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewData.inKindLisense = s.toString().trim();
            }
        });
    }

    /**
     * All nine ids share one handler, and the processor tells them apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_more_definite, R.id.tv_seal_provider, R.id.tv_seal_status,
            R.id.tv_seal_can_be_user, R.id.tv_seal_custodian, R.id.btn_seal_submit, R.id.tv_seal_authorization,
            R.id.iv_zgj})
    public void click(View view) {
        getProcessor().onClick(view);
    }

    public SealDetailsAdapter getAdapter() {
        return mAdapter;
    }

    public SealDetailsViewModel getViewModel() {
        return mViewModel;
    }

    public SealDetailsEventProcessor getProcessor() {
        return mProcessor;
    }

    public SealDetailsViewData getViewData() {
        return mViewData;
    }

    /**
     * The dialog gets the apply type and MAC plus three actions: the first makes the form
     * editable, the second installs or uninstalls, and the third deletes the seal through the view
     * model.
     */
    public void setSealMore() {
        new SealMoreDialog(mActivity, mViewData.myApplySealType, mViewData.inKindMac,
                v -> setSealAvailable(true), v -> {
            // An empty MAC means no hardware is recorded, so the install path runs and the user
            // must first pick one of two suppliers.
            if (CommonUtils.isEmpty(mViewData.inKindMac)) {//安装印章
                String[] stringArrays = {"普天御玺", "章管家"};
                new XPopup.Builder(mActivity)
                        .isDarkTheme(false)
                        .hasShadowBg(true)
                        .asBottomList("安装印章之前请先选择印章供货商", stringArrays, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // List position 0 sets inKindType to 1 and position 1 sets it to
                                // 0; any other position leaves the previous value.
                                if (position == 0) {
                                    mViewData.inKindType = 1;
                                } else if (position == 1) {
                                    mViewData.inKindType = 0;
                                }
                                ActivityStartManager.startActivity(mActivity, IntelligentSealActivity.class,
                                        "companyId", mViewData.companyId,
                                        "sealId", mViewData.sealId,
                                        "mClassType", "安装",
                                        "mSealType", mViewData.bean.getSealTypeText(),
                                        "mRealHeader", mViewData.bean.getMgrUserPic(),
                                        "mRealName", mViewData.bean.getMgrRealName(),
                                        "inKindType", mViewData.inKindType,
                                        "inKindLisense", mViewData.inKindLisense);
                            }
                        })
                        .show();

            } else {
                // With a MAC present, the uninstall screen receives it along with the supplier
                // type, license, jumpPage and apply type.
                ActivityStartManager.startActivity(mActivity, UninstallSealActivity.class,
                        "companyId", mViewData.companyId,
                        "sealId", mViewData.sealId,
                        "mac", mViewData.inKindMac,
                        "inKindType", mViewData.inKindType,
                        "inKindLisense", mViewData.inKindLisense,
                        "jumpPage", mViewData.jumpPage,
                        "sealType", mViewData.myApplySealType);
            }
        }, view -> getViewModel().deleteSeal()).showDialog();
    }

    /**
     * Toggles whether the seal's fields can be edited. Only when editable do the right arrows and
     * the bottom two-button bar appear.
     */
    public void setSealAvailable(boolean isAvailable) {
        tvSealTypeText.setEnabled(isAvailable);
        tvSealStatus.setEnabled(isAvailable);
        tvSealCanBeUser.setEnabled(isAvailable);
        tvSealCustodian.setEnabled(isAvailable);
        Utils.isEdit(isAvailable, etSealRemarks);
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_gray_right);
        // Bounds must be set because setCompoundDrawables draws with the drawable's own bounds.
        // The same drawable instance is shared by the three labels.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (isAvailable) {
            tvSealStatus.setCompoundDrawables(null, null, drawable, null);
            tvSealCanBeUser.setCompoundDrawables(null, null, drawable, null);
            tvSealCustodian.setCompoundDrawables(null, null, drawable, null);
            mllSealBottom.setVisibility(View.VISIBLE);
        } else {
            tvSealStatus.setCompoundDrawables(null, null, null, null);
            tvSealCanBeUser.setCompoundDrawables(null, null, null, null);
            tvSealCustodian.setCompoundDrawables(null, null, null, null);
            mllSealBottom.setVisibility(View.GONE);

        }
    }

    public void refreshAllView() {
        // The more button is only ever shown here, never hidden, so for non-admins it keeps its
        // layout state.
        if (mViewData.sealAdmin == 1) {
            // 管理员
            mIvMore.setVisibility(View.VISIBLE);
        }
        etSealCode.setText(mViewData.bean.getSealCode());//编码
        etSealName.setText(mViewData.bean.getSealName());// 印章名称
        setSealTypeText(mViewData.bean.getSealTypeText());//类型
        setSealStatus(mViewData.bean.getSealStatus());// 状态
        // MAC and license are copied into the view data so that setSealMore and the license
        // watcher work from the loaded values.
        mViewData.inKindMac = mViewData.bean.getInKindMac();
        mViewData.inKindLisense = mViewData.bean.getInKindLisense();
        // An inKindType of 1 shows the first supplier's name; every other value shows the second.
        if (mViewData.inKindType == 1){
            tvSealProvider.setText("普天玉玺");
        }else {
            tvSealProvider.setText("章管家");
        }

        // The license row is visible only when sealAdmin is 1, a MAC exists, inKindType is not 1
        // and myApplySealType is non-zero. For example, admin, MAC set, type 0 and apply type 2
        // shows it; apply type 0 hides it.
        if (mViewData.sealAdmin == 1 && !CommonUtils.isEmpty(mViewData.inKindMac)) {
            // 本地安装
            if (mViewData.inKindType == 1) {
                clEtLisense.setVisibility(View.GONE);
                viewLineEtLisense.setVisibility(View.GONE);
            } else {
                clEtLisense.setVisibility(mViewData.myApplySealType == 0 ? View.GONE : View.VISIBLE);
            }
        } else {
            // 没有安装
            clEtLisense.setVisibility(View.GONE);
            viewLineEtLisense.setVisibility(View.GONE);
        }

        etLisense.setText(mViewData.inKindLisense);
        // Editing is allowed for any non-zero sealAdmin, not only 1.
        etLisense.setEnabled(mViewData.sealAdmin != 0);

        // The icon is only adjusted for a non-zero apply type; otherwise it keeps its layout
        // state.
        if (mViewData.myApplySealType != 0){
            mIvZGJ.setVisibility(mViewData.bean.getUseStatus() != 0 ? View.VISIBLE : View.GONE);
        }

        // all == 1 reads "usable by all". Otherwise a non-empty uses list reads "usable by
        // assigned departments or people", and an empty one sets only the hint.
        if (mViewData.all == 1) {//可使用状态
            tvSealCanBeUser.setText("全部可用");
        } else {
            if (!CommonUtils.isEmpty(mViewData.bean.getUsesList())) {
                tvSealCanBeUser.setText("指定部门或人员可用");
            } else
                tvSealCanBeUser.setHint(mActivity.getString(R.string.please_sel));
        }
        // The uses list is kept in the view data for later actions.
        mViewData.usesList = mViewData.bean.getUsesList();

        // 印章保管人
        mViewData.mMgrUserId = mViewData.bean.getMgrUserId();//印章保管人userId
        ImageLoader.loadImage(mRoundHeader, YqlUtils.getRealUrl(mViewData.bean.getMgrUserPic()), R.mipmap.default_head);//头像
        tvSealCustodian.setText(mViewData.bean.getMgrRealName());//保管人姓名

        etSealRemarks.setText(mViewData.bean.getComment());//印章备注

        // A sealAdmin of 0 disables input and removes the arrows; any other value enables them.
        if (mViewData.sealAdmin == 0) {
            setSealAvailable(false);// 输入框不可输入，无右箭头
        } else {
            setSealAvailable(true);
        }
        // setNewData replaces the log list with the one from the freshly loaded bean.
        mAdapter.setNewData(mViewData.bean.getLogs());//印章记录
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getProcessor().onActivityResult(requestCode, resultCode, data);
    }

    public void setSealTypeText(String typeText) {
        tvSealTypeText.setText(typeText);
    }

    /**
     * The status is stored in the view data before display: 0 shows the not-started icon and
     * "stopped", any other value shows the finished icon and "normal".
     */
    public void setSealStatus(int mSealStatus) {
        getViewData().mSealStatus = mSealStatus;
        if (getViewData().mSealStatus == 0) {
            ivSealStatus.setImageResource(R.mipmap.icon_not_started);
            tvSealStatus.setText("停用");
        } else {
            ivSealStatus.setImageResource(R.mipmap.icon_finished);
            tvSealStatus.setText("正常");
        }
    }

    /**
     * Returns the remark text exactly as typed, without trimming.
     */
    public String getEtSealRemarks() {
        return etSealRemarks.getText().toString();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click method to this activity. The returned unbinder
        // is not kept, so these bindings are never cleared here.
        ButterKnife.bind(this);
    }
}
