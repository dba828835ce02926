/*
 * Shows a contract PDF that is still being signed, one page at a time in a vertical pager, and
 * offers recall, rush-to-sign, signing-process and signature-check actions. open() packs the file
 * path, names, ids and two parcelable beans into the intent, and initData() reads them back,
 * renders the file and quietly prefetches the signing process. That result is cached in
 * signProcessBean, which the options menu either reuses or fetches again with progress shown
 * before it opens SignProcessDialog. Both network calls follow one pattern: build the encrypted
 * body on a single-thread pool, then hop to the UI thread and subscribe only while the activity is
 * not destroyed.
 */
package com.sellevo.signedblock.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.InputCauseActivity;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.SignProcessBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.RushSignBody;
import com.sellevo.signedblock.body.sign.SignProcessBody;
import com.sellevo.signedblock.dialog.CheckSignDialog;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.SignProcessDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.pop.ContractOptionPop;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

import java.io.File;

/**
 * 管理-合同签署-在签名
 */
public class InSignActivity extends BaseActivity {

    @BindView(R.id.tl_in_sign_approval)
    Toolbar toolbar;
    @BindView(R.id.include_pdf_top_tv_total)
    TextView mTotalPage;
    @BindView(R.id.include_pdf_top_tv_current)
    TextView mCurrentPage;
    @BindView(R.id.include_pdf_top_tv_name)
    TextView mTvFileName;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.sign_yviewpager)
    YViewPager mYViewPager;
    @BindView(R.id.cl_in_sign_bottom)
    ConstraintLayout clInSignBottom;

    /**
     * Check data supplied by the caller, handed unchanged to CheckSignDialog.
     */
    CheckSignBean mCheckSignBean;
    private ContractListBean mContractListBean;

    /**
     * 签约流程
     */
    SignProcessBean signProcessBean;
    /**
     * Copied from the ContractListBean in initData(); the value 3 hides the bottom action bar.
     */
    private int signingOrder = 0;

    /**
     * The extra keys set here are the ones that initData(), click() and processSign() read back,
     * so renaming a key on only one side leaves the reader with null. url must be a local path,
     * because initData() opens it as a File.
     */
    public static void open(Context context, String url, String contractName, String mainId, String mType, String id, String fileName, CheckSignBean checkSignBean, ContractListBean contractListBean) {
        Intent intent = new Intent(context, InSignActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("contractName", contractName);
        intent.putExtra("mainId", mainId);
        intent.putExtra("mType", mType);
        intent.putExtra("id", id);
        intent.putExtra("fileName", fileName);
        intent.putExtra("checkSignBean", checkSignBean);
        intent.putExtra("ContractListBean", contractListBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_in_sign;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base toolbar is hidden in favour of the layout's own toolbar. The more icon is made
        // visible so the options popup can be reached.
        mBaseToolbar.setVisibility(View.GONE);
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
        //顶部
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
        //状态栏
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected void initData() {
        mTvFileName.setText(getIntent().getStringExtra("fileName"));
        mTitle.setText(getIntent().getStringExtra("contractName"));
        String url = getIntent().getStringExtra("url");
        // The renderer opens the file at the passed path and also acts as the page source for the
        // pager adapter.
        YQLPdfRenderer renderer = new YQLPdfRenderer(mContext);
        renderer.open(new File(url));
        //渲染页数
        PdfViewPagerAdapter adapter = new PdfViewPagerAdapter(InSignActivity.this, renderer);
        mYViewPager.setAdapter(adapter);

        int totalPageCount = renderer.getPageCount();
        mTotalPage.setText(String.valueOf(totalPageCount));
        // The current-page label starts at 1 when there is at least one page and at 0 otherwise.
        // For example, a 5-page file shows 1 of 5, and an unreadable one shows 0 of 0.
        mCurrentPage.setText(String.valueOf(totalPageCount > 0 ? 1 : 0));


        mCheckSignBean = getIntent().getParcelableExtra("checkSignBean");
        mContractListBean = getIntent().getParcelableExtra("ContractListBean");
        signingOrder = mContractListBean.getSigningOrder();
        // Signing order 3 hides the bottom bar; any other value, including the default 0, shows
        // it.
        clInSignBottom.setVisibility(signingOrder == 3 ? View.GONE : View.VISIBLE);

        // Prefetches without a progress indicator so that the cached process is usually ready by
        // the time the menu item is tapped.
        getSignProcess(false);

        // This check runs after the setup above, so an empty or unreadable PDF still starts the
        // prefetch before the toast and finish().
        if (renderer.getPageCount() == 0) {
            ToastUtils.showShort(R.string.cannot_open_pdf_file);
            finish();
        }
    }

    /**
     * isProcess false is the silent prefetch from initData(). True is the path the user requests
     * from the options popup, which shows progress and opens the dialog once the data arrives.
     */
    private void getSignProcess(boolean isProcess) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String id = getIntent().getStringExtra("id");
            // The request body is encrypted on the single-thread pool, off the main thread.
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new SignProcessBody("1.0", id));
            ThreadUtils.runOnUiThread(() -> {
                // The activity may be destroyed while the body is being built; this check skips
                // the request in that case.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().signProcess(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<SignProcessBean>(mActivity) {
                                @Override
                                public void onStart() {
                                    // The progress flag is set before the base start handling
                                    // runs, so it applies to this request.
                                    setShowProgress(isProcess);
                                    super.onStart();
                                }

                                @Override
                                public void onSuccess(SignProcessBean data, String msg) {
                                    LogUtils.d("1807  获取签约流程成功");
                                    // Cached for later menu taps. A failed fetch leaves the
                                    // earlier value, which is null on first load.
                                    signProcessBean = data;
                                    if (isProcess)
                                        processSign();
                                }
                            });
                }
            });
        });
    }

    @Override
    protected void initEvent() {
        //页数
        mYViewPager.addOnPageChangeListener(new YViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions start at zero, so position 0 shows as page 1.
                mCurrentPage.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_in_sign_recall, R.id.tv_in_sign_rush})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                operateContract(view);
                break;
            case R.id.tv_in_sign_recall://撤回
                String id = getIntent().getStringExtra("id");
                String mType = getIntent().getStringExtra("mType");
                Intent intent = new Intent(this, InputCauseActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", mType);
                // Opens the reason-entry screen with rejectType 2 and request code 0, passing on
                // the contract id and the type string from the intent.
                intent.putExtra("rejectType", 2);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_in_sign_rush://催签
                new ConfirmDialog(mActivity, 14, confirmDialog -> {
                    // The dialog reports whichever of its buttons was tapped; only the confirm
                    // button sends the rush request.
                    if (confirmDialog.getId() == R.id.dialog_confirm_tv_confirm) {
                        signRush();
                    }
                }).showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same encrypt-then-subscribe pattern as getSignProcess(), always with progress
     * shown. On success it shows a toast and closes the screen.
     */
    private void signRush() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String id = getIntent().getStringExtra("id");
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new RushSignBody("1.0", id));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().rushSign(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(Object data, String msg) {
                                    ToastUtils.showShort(InSignActivity.this.getText(R.string.rush_to_sign_success));
                                    InSignActivity.this.finish();
                                }
                            });
                }
            });
        });
    }

    private void operateContract(View view) {
        // The popup reports the tapped item. The signing-process item reuses the cached process
        // when there is one; otherwise it fetches with progress, and the fetch then opens the
        // dialog itself.
        new ContractOptionPop(mContext, 1, view, contractOptionPop -> {
            switch (contractOptionPop.getId()) {
                case R.id.tv_sign_process:
                    if (signProcessBean == null) {
                        getSignProcess(true);
                    } else {
                        processSign();
                    }
                    break;
                case R.id.tv_verify_sign:
                    checkSign();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 显示验签对话框
     */
    private void checkSign() {
        new CheckSignDialog(mContext, mCheckSignBean).showDialog();
    }


    /**
     * Needs signProcessBean to be filled in; both callers reach it only after a successful fetch
     * or with a cached value. The signing order is read again from the intent extra rather than
     * from the field.
     */
    final void processSign() {
        ContractListBean listBean = getIntent().getParcelableExtra("ContractListBean");
        new SignProcessDialog(mContext, signProcessBean, listBean.getSigningOrder()).showDialog();
    }
}
