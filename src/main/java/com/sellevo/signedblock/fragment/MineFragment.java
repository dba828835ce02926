/*
 * Drives the account screen: it shows the user's name, account, two balances, certification flags,
 * a version badge and a head image from one MineViewData, and forwards every bound click to
 * MineEventProcessor. The view model and processor are created in onAttach, so getViewModel and
 * getProcessor return null before attach. fetchData initialises the view model and registers the
 * processor on the default EventBus, and onDestroy unregisters it. refreshAllView and
 * refreshVersionStatus only read mViewData, so callers fill that object through getViewData before
 * calling them.
 */
package com.sellevo.signedblock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.event_processor.MineEventProcessor;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.ButtonView;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.MineViewData;
import com.sellevo.signedblock.view_model.MineViewModel;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends LazyFragment {

    @BindView(R.id.mine_iv_head)
    ImageView mineIvHead;

    @BindView(R.id.min_tv_account)
    TextView mTvAccount;
    @BindView(R.id.mine_tv_name)
    TextView mTvName;
    @BindView(R.id.mine_tv_person_auth_flag)
    TextView mTvPersonAuthFlag;
    @BindView(R.id.mine_tv_enterprise_auth_flag)
    TextView mTvEnterpriseAuthFlag;
    @BindView(R.id.mine_tv_person_auth_name)
    TextView mTvPersonAuthName;
    @BindView(R.id.mine_tv_person_balance)
    TextView mTvPersonBalance;
    @BindView(R.id.mine_tv_company_balance)
    TextView mTvCompanyBalance;
    @BindView(R.id.mine_bv_version_upgrade)
    ButtonView mButtonViewUpgrade;
    @BindView(R.id.mine_switch_the_environment)
    ButtonView mMineSwitchTheEnvironment;

    private MineEventProcessor mProcessor;
    private MineViewModel mViewModel;

    /**
     * Created with the fragment and never replaced here; other code fills it through getViewData,
     * and the refresh methods read it.
     */
    private MineViewData mViewData = new MineViewData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both objects get this fragment and exist from attach onward, ahead of fetchData,
        // onResume and any click that uses them.
        mViewModel = new MineViewModel(this);
        mProcessor = new MineEventProcessor(this);
    }

    /**
     * Returns a new fragment on every call, with no arguments set.
     */
    public static MineFragment getInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top bar is handed to ImmersionBar as its title bar and made visible again on every
        // resume, before the view model's own onResume hook runs.
        ImmersionBar.with(this).titleBar(rootView.findViewById(R.id.mine_cl_top)).init();
        rootView.findViewById(R.id.mine_cl_top).setVisibility(View.VISIBLE);
        mViewModel.onResume();
    }

    @Override
    public void fetchData() {
        mViewModel.init();
        // Registration comes after init; onDestroy removes the same processor instance.
        EventBus.getDefault().register(mProcessor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mProcessor);
    }

    public MineViewModel getViewModel() {
        return mViewModel;
    }

    public MineEventProcessor getProcessor() {
        return mProcessor;
    }

    /**
     * Copies every field of mViewData into the views. Balances go through setBalanceCount, so a
     * negative balance hides its line. The head image URL passes through YqlUtils.getRealUrl, and
     * R.mipmap.default_head is supplied with it.
     */
    public void refreshAllView() {
        ViewUtils.setText(mTvName, mViewData.getUserName());
        ViewUtils.setText(mTvAccount, mViewData.getAccount());
        setBalanceCount(mTvPersonBalance, R.string.person_balance_format, mViewData.getPersonBalance());
        setBalanceCount(mTvCompanyBalance, R.string.company_balance_format, mViewData.getEnterpriseBalance());
        ViewUtils.setText(mTvPersonAuthName, mViewData.getPersonManagerStr());
        mTvPersonAuthFlag.setVisibility(mViewData.isShowPersonCertified() ? View.VISIBLE : View.GONE);
        mTvEnterpriseAuthFlag.setVisibility(mViewData.isShowEnterpriseCertified() ? View.VISIBLE : View.GONE);
        refreshVersionStatus();
        ImageLoader.loadImage(mineIvHead, YqlUtils.getRealUrl(mViewData.getHeadPortrait()), R.mipmap.default_head);
    }

    /**
     * Shows the formatted balance; hidden when the count is negative
     * or the stored government_status is not 0.
     */
    private void setBalanceCount(TextView tv, @StringRes int totalStrId, int count) {
        if (count < 0) {
            tv.setVisibility(View.GONE);
        } else {
            // The line shows only when the stored government_status is 0. Example: a count of 5
            // with status 0 shows the formatted text; with status 1 the text is still set but the
            // view stays hidden.
            tv.setVisibility(SPUtils.getInstance().getInt("government_status") == 0 ? View.VISIBLE : View.GONE);
            tv.setText(getString(totalStrId, count));
        }
    }

    /**
     * Public so the badge can be refreshed on its own after isShowNewVersion changes, without
     * redrawing the rest.
     */
    public void refreshVersionStatus() {
        if (mViewData.isShowNewVersion()) {
            mButtonViewUpgrade.showNewVersion();
        } else {
            mButtonViewUpgrade.hideNewVersion();
        }
    }

    public MineViewData getViewData() {
        return mViewData;
    }

    /**
     * All thirteen ids go to the one processor handler; this list has to match the listeners wired
     * in MineFragment_ViewBinding.
     */
    @Override
    @OnClick({R.id.mine_iv_head, R.id.mine_rl_person, R.id.mine_rl_enterprise, R.id.mine_rl_seal, R.id.mine_bv_feedback, R.id.mine_bv_about_we, R.id.mine_bv_setting, R.id.btn_logout, R.id.mine_bv_my_package, R.id.mine_bv_version_upgrade, R.id.mine_bv_help_center, R.id.mine_bv_operation_manual, R.id.mine_switch_the_environment})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }
}
