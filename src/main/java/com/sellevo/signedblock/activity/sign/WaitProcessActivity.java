/*
 * Shows a contract PDF one page at a time in a vertical pager. Depending on
 * mViewData.isSealEnable, it lets the user place seals, ride seals and dates, then commit. The
 * static open passes the saved file path and two beans as extras. initData calls the view model's
 * initParame and needs mViewData.mContractListBean before it opens the file, fills the page
 * counter and sets up seal placement, and it closes the screen when the PDF has no pages. A seal
 * picked elsewhere returns through onActivityResult with request code 74 and is passed to the view
 * model's addSign. A "more" menu offers refusal, a signing process fetched once and cached, and
 * signature checks.
 */
package com.sellevo.signedblock.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.InputCauseActivity;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.bean.common.SignProcessBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.sign.SignProcessBody;
import com.sellevo.signedblock.dialog.CheckSignDialog;
import com.sellevo.signedblock.dialog.SignProcessDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.pop.ContractOptionPop;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.sellevo.signedblock.view_data.sign.WaitProcessViewData;
import com.sellevo.signedblock.view_model.sign.WaitProcessViewModel;

import java.io.File;
import java.util.List;

/**
 * A contract waiting at my step of its flow: place seals (also ride seals) and dates on the PDF
 * pages and commit. Same screen (and layout) as WaitMeSignActivity, driven by WaitProcessViewModel;
 * extras "savePath", "ContractListBean", "CheckSignBean".
 */
public class WaitProcessActivity extends BaseActivity {
    /**
     * These views are never assigned in this class, yet initView and initData use toolbar,
     * mYViewPager and the page counters, so they must be bound before those run.
     */
    Toolbar toolbar;
    TextView mTvFileName;
    TextView mCurrentPage;
    TextView mTotalPage;
    ConstraintLayout mShowSealLayout;
    RecyclerView mRecyclerView;
    TextView mSignOrSeal;
    TextView mTitle;
    TextView mTvCommit;
    ConstraintLayout mPdfLayout;
    YViewPager mYViewPager;
    View mCLRideSeal;
    RelativeLayout mRlRideSealRoot;
    BaseSignRelativeLayout mRlRideSealContainer;
    View mViewMask;
    ImageView mIvRideSeal;
    ConstraintLayout clSealBottom;

    private PdfViewPagerAdapter mAdapter;
    /**
     * Holds the signing process; it stays null until the first successful fetch and is then reused
     * for every later tap.
     */
    private SignProcessBean mSignProcessBean;
    /**
     * The view model is built with this activity in a field initialiser, before onCreate runs.
     */
    private WaitProcessViewData mViewData = new WaitProcessViewData();
    private WaitProcessViewModel mViewModel = new WaitProcessViewModel(this);

    /**
     * Launcher that puts the file path and both beans into the extras under the names given in the
     * class doc.
     */
    public static void open(Activity activity, String savePath, ContractListBean bean, CheckSignBean checkSignBean) {
        Intent intent = new Intent(activity, WaitProcessActivity.class);
        intent.putExtra("savePath", savePath);
        intent.putExtra("ContractListBean", bean);
        intent.putExtra("CheckSignBean", checkSignBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        // The layout is shared with the wait-me-sign screen, so several click ids below carry its
        // _wait_me_sign suffix.
        return R.layout.activity_wait_me_sign;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shows the "more" button; in click it opens ContractOptionPop.
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        mViewModel.initParame();
        // Without a contract bean the screen stays empty: no file is opened, no adapter is set and
        // no seal setup runs.
        if (mViewData.mContractListBean == null) {
            return;
        }
        mViewModel.open(new File(mViewData.mSavePath));
        mAdapter = new PdfViewPagerAdapter(this, mViewModel);
        mYViewPager.setAdapter(mAdapter);
        // A count of 0 here is treated as "cannot open" below.
        int pages = mViewModel.getPageCount();
        mTotalPage.setText(String.valueOf(pages));
        // The counter starts at 1, or at 0 for an empty document; a 5-page PDF first shows 1 of 5.
        mCurrentPage.setText(String.valueOf(pages > 0 ? 1 : 0));
        // Seal setup runs even for an empty PDF, before the finish below.
        mViewModel.initSign(mRecyclerView, mYViewPager, mRlRideSealRoot, mRlRideSealContainer, mIvRideSeal, mShowSealLayout);
        if (pages == 0) {
            ToastUtils.showShort(R.string.cannot_open_pdf_file);
            // finish does not end this method; the activity closes afterwards, and onDestroy still
            // closes the renderer.
            finish();
        }
    }

    @Override
    protected void initEvent() {
        mYViewPager.addOnPageChangeListener(new YViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0 while the counter starts at 1, so position 2 shows 3.
                mCurrentPage.setText(String.valueOf(position + 1));
            }
        });
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_select_date_wait_me_sign:
                mViewModel.addDate();
                break;
            case R.id.iv_pick_sign_or_seal_wait_me_sign:
                mViewModel.pickSignOrSeal();
                break;
            case R.id.iv_more:
                // The pop reports the tapped option view back through clickOption.
                new ContractOptionPop(this, 3, view, this::clickOption);
                break;
            case R.id.seal_view_mask:
                // Both ride-seal actions first hide the seal chooser panel, then let the view
                // model handle the tap.
                mShowSealLayout.setVisibility(View.GONE);
                mViewModel.clickRideSealMask(mIvRideSeal, view);
                break;
            case R.id.seal_iv_ride_seal:
                mShowSealLayout.setVisibility(View.GONE);
                mViewModel.clickRideSealButton(mIvRideSeal, mViewMask);
                break;
            case R.id.tv_seal_commit_wait_me_sign:
                mViewModel.intentCommit();
                break;
            default:
                break;
        }
    }

    /** "More" menu: refuse with a reason, the signing process, or verify the signatures. */
    private void clickOption(View v) {
        ContractListBean bean = mViewData.mContractListBean;
        if (v.getId() == R.id.tv_refuse) {
            // The refusal screen gets the contract id and the type as a string; its result returns
            // with request code 0, which onActivityResult ignores.
            startActivityForResult(new Intent(this, InputCauseActivity.class).putExtra("id", bean.getId())
                    .putExtra("type", String.valueOf(mViewData.mType)), 0);
        } else if (v.getId() == R.id.tv_sign_process) {
            showSignProcess(bean);
        } else if (v.getId() == R.id.tv_verify_sign) {
            new CheckSignDialog(this, mViewData.mCheckSignBean).showDialog();
        }
    }

    /** The process is fetched once and kept for later taps. */
    private void showSignProcess(ContractListBean bean) {
        if (mSignProcessBean != null) {
            // A cached process opens the dialog at once, with no request.
            new SignProcessDialog(this, mSignProcessBean, bean.getSigningOrder()).showDialog();
            return;
        }
        // The request body is encrypted on a single background thread; the request itself is
        // started back on the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SignProcessBody("1.0", bean.getId()));
            ThreadUtils.runOnUiThread(() -> {
                // Skips the request if the activity was destroyed while the body was being built.
                if (isDestroyed()) {
                    return;
                }
                RxManager.getMethod().signProcess(body).compose(RxUtil.schedulers(this))
                        .subscribe(new RxCallback<SignProcessBean>(this) {
                            @Override
                            public void onSuccess(SignProcessBean data, String msg) {
                                // Only a successful reply is cached, so after a failure the next
                                // tap fetches the process again.
                                mSignProcessBean = data;
                                new SignProcessDialog(mActivity, data, bean.getSigningOrder()).showDialog();
                            }
                        });
            });
        });
    }

    /** Title, file name and which controls the flow step allows. */
    public void refreshAllView() {
        mTitle.setText(mViewData.mContractListBean.getContractName());
        mTvFileName.setText(mViewData.mContractListBean.getContractFileName());
        mSignOrSeal.setText(R.string.wait_process_pick_seal);
        mSignOrSeal.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.sel_seal, 0, 0);
        // The seal picker and the date button are both hidden when the flow step disallows
        // sealing.
        mSignOrSeal.setVisibility(mViewData.isSealEnable ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_select_date_wait_me_sign).setVisibility(mViewData.isSealEnable ? View.VISIBLE : View.GONE);
        // Ride seals need at least two pages: the control shows only when sealing is enabled and
        // there is more than one page, so a 1-page PDF hides it.
        mCLRideSeal.setVisibility(mViewData.isSealEnable && mViewModel.getPageCount() > 1 ? View.VISIBLE : View.GONE);
        mTvCommit.setText(R.string.wait_process_commit);
        updateCommitEnable();
    }

    public void updateCommitEnable() {
        // The enabled state, text colour and left icon all follow commitEnable, so a disabled
        // commit looks grey and ignores taps.
        boolean enable = mViewData.commitEnable;
        mTvCommit.setEnabled(enable);
        mTvCommit.setTextColor(getColor(enable ? R.color.theme_color : R.color.gray));
        mTvCommit.setCompoundDrawablesWithIntrinsicBounds(enable ? R.mipmap.commit : R.mipmap.disable_commit, 0, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 74: seal picked in SelectTheSealListActivity
        if (requestCode != 74 || data == null) {
            return;
        }
        // The unchecked cast reads the extra as a list of seals; a missing list leaves all state
        // unchanged.
        List<SignOrSealListBean> seals = (List<SignOrSealListBean>) data.getSerializableExtra("companySealList");
        if (seals == null) {
            return;
        }
        // Missing int extras become 0 and missing string extras become null.
        mViewData.selSealType = data.getIntExtra("selSealType", 0);
        mViewData.inKindType = data.getIntExtra("inKindType", 0);
        mViewData.mac = data.getStringExtra("mac");
        mViewData.inKindLisense = data.getStringExtra("inKindLisense");
        // selPosition defaults to 0, so without it the first seal is used; the value must be an
        // index inside the list.
        int position = data.getIntExtra("selPosition", 0);
        mViewData.esealId = seals.get(position).getEsealId();
        mViewData.mSignOrSealData = seals;
        // The whole list and the chosen index go to addSign; the list is also kept in
        // mSignOrSealData.
        mViewModel.addSign(seals, position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs even when initData returned early without opening a file.
        mViewModel.closePdfRenderer();
    }

    public WaitProcessViewData getViewData() {
        return mViewData;
    }
}
