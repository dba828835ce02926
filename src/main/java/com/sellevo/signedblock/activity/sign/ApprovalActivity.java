/*
 * Shows a contract PDF for approval in a pager and lets the user place signatures, seals, dates or
 * a ride seal, then consent or refuse. Most document and seal work is delegated to
 * ApprovalViewModel, while ApprovalViewData holds the state that refreshAllView copies into the
 * buttons, titles and page counters. A signature file returned under request 100 is uploaded with
 * AES-encrypted parameters whose random key is SM2-encrypted. The returned id is then sent through
 * addSign, after which the view model reloads its seal list. A seal picked under request 74 is
 * copied into the view data and placed by position.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.SignProcessBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.body.AddSignBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.sign.SignProcessBody;
import com.sellevo.signedblock.dialog.CheckSignDialog;
import com.sellevo.signedblock.dialog.SignProcessDialog;
import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.pop.ContractOptionPop;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.sellevo.signedblock.view_data.sign.ApprovalViewData;
import com.sellevo.signedblock.view_model.setting.ApprovalViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @类描述 审批合同，可以盖章
 */
public class ApprovalActivity extends BaseActivity {

    private static final String TAG = "ApprovalActivity";
    /**
     * Built at field initialization with this activity, so it already exists when initView creates
     * the adapter around it.
     */
    ApprovalViewModel mViewModel = new ApprovalViewModel(this);

    private PdfViewPagerAdapter mAdapter;
    @BindView(R.id.include_pdf_top_tv_name)
    TextView mTvFileName;
    @BindView(R.id.include_pdf_top_tv_total)
    TextView mTotalPage;
    @BindView(R.id.include_pdf_top_tv_current)
    TextView mTvCurrentPage;
    @BindView(R.id.iv_pick_sign_or_seal)// 印鉴列表按钮
    TextView mSignOrSeal;
    @BindView(R.id.iv_select_date)
    TextView mIvDate;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.approval_ll_refuse)
    View mViewRefuse;
    @BindView(R.id.approval_ll_consent)
    View mViewConsent;
    @BindView(R.id.approval_iv_consent)
    ImageView mIvConsent;
    @BindView(R.id.approval_tv_consent)
    TextView mTvConsent;
    @BindView(R.id.tl_seal)
    Toolbar toolbar;

    @BindView(R.id.rv_seal_list) // 印鉴列表
    RecyclerView mRecyclerView;

    @BindView(R.id.seal_yviewpager)
    YViewPager mYViewPager;
    @BindView(R.id.seal_rl_ride_seal_root)
    RelativeLayout mRlRideSealRoot;
    @BindView(R.id.seal_rl_ride_seal_container)
    BaseSignRelativeLayout mRlRideSealContainer;
    @BindView(R.id.seal_iv_ride_seal)
    ImageView mIvRideSeal;
    @BindView(R.id.seal_cl_ride_seal)
    View mCLRideSeal;
    @BindView(R.id.cl_seal_show)
    ConstraintLayout mShowSealLayout;

    @BindView(R.id.seal_view_mask)
    View mViewMask;

    /**
     * Shared state read by the refresh methods: page count and current page, contract and check
     * beans, seal flags and type, and the picked seal list with its attributes.
     */
    private ApprovalViewData mViewData = new ApprovalViewData();

    /**
     * The beans travel as intent extras under fixed keys; savePath is the local PDF path.
     */
    public static void open(Activity activity, String savePath, ContractListBean bean, CheckSignBean checkSignBean) {
        Intent intent = new Intent(activity, ApprovalActivity.class);
        intent.putExtra("savePath", savePath);
        intent.putExtra("ContractListBean", bean);
        intent.putExtra("CheckSignBean", checkSignBean);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        // 显示新的标题栏
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
        // 隐藏旧的标题栏
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(toolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // The adapter receives the view model, so mViewModel must be set before initView; the
        // field initializer guarantees that.
        mAdapter = new PdfViewPagerAdapter(ApprovalActivity.this, mViewModel);
        mYViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Initialised before initSign, so later calls from this screen can use the preferences.
        PreferenceUtil.init(this);
        // initSign is given the seal list, pager and ride-seal views it works on. A page count of
        // 0 afterwards is treated as an unreadable PDF: a toast is shown and the screen closes.
        mViewModel.initSign(mRecyclerView, mYViewPager, mRlRideSealRoot, mRlRideSealContainer, mIvRideSeal, mShowSealLayout);
        if (mViewModel.getPageCount() == 0) {
            ToastUtils.showShort(R.string.cannot_open_pdf_file);
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_approval;
    }

    @Override
    protected void initEvent() {
        mYViewPager.addOnPageChangeListener(new YViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int mCurrentPage) {
                // The index is zero-based; refreshPageCount adds one for display, so selecting
                // page 0 shows "1".
                mViewData.mCurrentPage = mCurrentPage;
                refreshPageCount();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.approval_ll_refuse, R.id.approval_ll_consent, R.id.iv_pick_sign_or_seal, R.id.iv_select_date, R.id.seal_iv_ride_seal, R.id.seal_view_mask})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                operateContract(view);
                break;
            case R.id.approval_ll_refuse:
                mViewModel.refuse();
                break;
            case R.id.approval_ll_consent:
                mViewModel.consent();
                break;
            case R.id.iv_pick_sign_or_seal:
                clickSignListButton();
                break;
            case R.id.iv_select_date:
                mViewModel.addDate();
                break;
            case R.id.seal_iv_ride_seal:
                // The mode is read before clickRideSealButton runs, so the seal layout is hidden
                // if ride-seal mode was on at the time of the click and shown otherwise.
                mShowSealLayout.setVisibility(mViewModel.isRideSealMode() ? View.GONE : View.VISIBLE);
                mViewModel.clickRideSealButton((ImageView) view, mViewMask);
                break;
            case R.id.seal_view_mask:
                mShowSealLayout.setVisibility(mViewModel.isRideSealMode() ? View.GONE : View.VISIBLE);
                // The clicked view here is the mask, not the image, so the ride-seal image is
                // looked up by id for the view model.
                mViewModel.clickRideSealMask((ImageView) findViewById(R.id.seal_iv_ride_seal), view);
                break;
            default:
                break;
        }
    }

    private void operateContract(View view) {
        // Option set 5 is used while sealing is enabled and 6 otherwise; the lambda handles only
        // the verify, process and refuse items.
        new ContractOptionPop(mContext, mViewData.isSealEnable ? 5 : 6, view, item -> {
            switch (item.getId()) {
                case R.id.tv_verify_sign://验证签名
                    new CheckSignDialog(mContext, mViewData.mCheckSignBean).showDialog();
                    break;
                case R.id.tv_sign_process://查询流程
                    // The process data is fetched only once; later taps reuse the cached bean
                    // without a network call.
                    if (signProcessBean == null) {
                        getSignProcess(true);
                    } else {
                        processSign();
                    }
                    break;
                case R.id.tv_refuse://拒绝
                    mViewModel.refuse();
                    break;
            }
        });
    }

    /**
     * Null until a getSignProcess request succeeds; after that it is reused by processSign.
     */
    SignProcessBean signProcessBean;

    /**
     * isProcess decides both whether progress is shown and whether the dialog opens after loading.
     * The encrypted body is built on the pool thread and the request is started on the UI thread.
     */
    private void getSignProcess(boolean isProcess) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SignProcessBody("1.0",
                    mViewData.mContractListBean.getId()));
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have closed while the body was being built; in that case no
                // request is made.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().signProcess(body)
                        .compose(RxUtil.schedulers(this)).subscribe(new RxCallback<SignProcessBean>(mActivity) {

                    @Override
                    public void onStart() {
                        // The flag is set before super.onStart runs, so progress is shown only for
                        // a user-requested lookup.
                        setShowProgress(isProcess);
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(SignProcessBean bean, String s) {
                        // Stored even when isProcess is false, so a later tap opens the dialog
                        // directly.
                        signProcessBean = bean;
                        if (isProcess) {
                            processSign();
                        }
                    }
                });
            });
        });
    }


    final void processSign() {
        // Expects signProcessBean to be loaded; the contract's signing order is passed along to
        // the dialog.
        new SignProcessDialog(mContext, signProcessBean, mViewData.mContractListBean.getSigningOrder()).showDialog();
    }

    /**
     * 盖章点击
     */
    private void clickSignListButton() {
        mViewModel.pickSignOrSeal();
    }


    @Override
    public void onTopResumedActivityChanged(boolean isTopResumed) {
        super.onTopResumedActivityChanged(isTopResumed);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the PDF renderer held by the view model when the screen is destroyed.
        mViewModel.closePdfRenderer();
    }

    //上传签名文件到服务器
    private void uploadSign(String savePath) {
        // Parameter encryption runs off the UI thread; the upload itself starts on the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, String> map = new HashMap<>();
            // saveType "5" is the only parameter sent with the file.
            map.put("saveType", "5");
            String json = new Gson().toJson(map);
            //用随机数k通过AES对参数进行加密
            String k = RandomUtil.getRandom(16);
            String aesString = null;
            try {
                // Uses the shared IV from RequestUrl; if encryption throws, aesString stays null
                // and is still put in the map.
                aesString = AESOperator.getInstance().encrypt(k, json, RequestUrl.IV_PARAMETER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //通过sm2工具对k进行加密
            String k1 = null;
            try {
                // k is encrypted with SM2 under the fixed hex-encoded key; on IOException k1 stays
                // null.
                k1 = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), k.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            Map<String, String> tMap = new HashMap<>();
            //拼装结果加密的结果发送到服务器
            tMap.put("key", k1);
            tMap.put("value", aesString);
            File file = new File(savePath);
            // The file at savePath becomes the "file" form part under its own name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            ThreadUtils.runOnUiThread(() -> {
                // Skips the upload if the activity was destroyed while encryption ran.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().uploadIdFile(tMap, part)
                        .compose(RxUtil.schedulers(this)).subscribe(new RxCallback<UploadFileBean>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        setShowProgress(true);
                    }

                    @Override
                    public void onSuccess(UploadFileBean bean, String s) {
                        String id = bean.getId();
                        // The id returned by the upload feeds addSign, which chains the upload to
                        // the signing request.
                        addSign(id, savePath);
                    }
                });
            });
        });
    }

    //盖章，签署合同
    final void addSign(String id, String savePath) {

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The body holds only version "1.0" and the uploaded file id, encrypted by
            // CustomEncryptUtil before sending.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new AddSignBody("1.0",
                    id));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().addSign(body)
                        .compose(RxUtil.schedulers(this)).subscribe(new RxCallback<Object>(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        setShowProgress(true);
                    }

                    @Override
                    public void onSuccess(Object object, String s) {
                        // After a successful add, the view model reloads its signature and seal
                        // list.
                        mViewModel.firstSetSignOrSealList();
                    }
                });
            });
        });

    }


    /***********************  Getter & Setter  ***********************/

    public ApprovalViewData getViewData() {
        // Returns the live instance, not a copy, so changes made through it appear at the next
        // refresh.
        return mViewData;
    }

    /**
     * 更新Recyclerview，更新标题信息，刷新页面总数，刷新下方按钮
     */
    public void refreshAllView() {
        // The pager is refreshed first and the page counters last, so every control reflects the
        // current mViewData in one call.
        mAdapter.notifyDataSetChanged(); // 更新ViewPager页面
        updateTitle(); // 更新标题信息
        updateSealEnalbe(); // 刷新印章按钮
        updateSealIcon(); // 刷新印章Icon
        updateConsentEnable(); // 更新同意按钮
        refreshPageCount(); // 刷新页面总数
    }

    /**
     * 更新标题信息：文件名
     */
    private void updateTitle() {
        // Requires mContractListBean to be set; the file name goes to the PDF header and the
        // contract name to the toolbar title.
        mTvFileName.setText(mViewData.mContractListBean.getContractFileName());
        mTitle.setText(mViewData.mContractListBean.getContractName());
    }

    /**
     * 更新同意按钮合同信息
     */
    public void updateConsentEnable() {
        // The container, text and icon are toggled together, so the consent button is enabled or
        // disabled as a whole.
        mViewConsent.setEnabled(mViewData.mConsentEnalbe);
        mTvConsent.setEnabled(mViewData.mConsentEnalbe);
        mIvConsent.setEnabled(mViewData.mConsentEnalbe);
    }

    /**
     * 刷新页面总数
     */
    public void refreshPageCount() {
        mTotalPage.setText(String.valueOf(mViewData.mPageCount));
        // Adding one turns the zero-based index into a page number; for example, index 2 of 5
        // shows "3" and "5".
        mTvCurrentPage.setText(String.valueOf(mViewData.mCurrentPage + 1));
    }

    /**
     * 刷新Icon
     */
    private void updateSealIcon() {
        if (mViewData.mType == 1) { //2-印章（普通章和骑缝章） 1-签名
            mSignOrSeal.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.sign, 0, 0);
        } else {
            mSignOrSeal.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.seal, 0, 0);
        }
    }

    /**
     * 刷新印章按钮状态
     */
    private void updateSealEnalbe() {// 盖章/拒绝按钮
        // isSealEnable swaps the seal and date buttons for the refuse button. The ride-seal
        // control also needs more than one page and type 2, so a one-page contract never shows it.
        mSignOrSeal.setVisibility(mViewData.isSealEnable ? View.VISIBLE : View.GONE);
        mIvDate.setVisibility(mViewData.isSealEnable ? View.VISIBLE : View.GONE);
        mViewRefuse.setVisibility(mViewData.isSealEnable ? View.GONE : View.VISIBLE);
        mCLRideSeal.setVisibility(mViewData.isSealEnable && mViewModel.getPageCount() > 1 && mViewData.mType == 2 ? View.VISIBLE : View.GONE);
    }


    public ApprovalViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ApprovalViewModel viewModel) {
        mViewModel = viewModel;
    }

    @SuppressWarnings("unchecked") // 忽略强制类型转换的警告
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent skips both cases; resultCode is not checked.
        if (data != null) {
            switch (requestCode) {
                // Seal picked on another screen; int extras that are missing default to 0.
                case 74:
                    int selSealType = data.getIntExtra("selSealType", 0);
                    int inKindType = data.getIntExtra("inKindType", 0);
                    int selPosition = data.getIntExtra("selPosition", 0);
                    String mac = data.getStringExtra("mac");
                    String inKindLisense = data.getStringExtra("inKindLisense");
                    String esealId = data.getStringExtra("esealId");
                    // The old list is cleared before addAll, so the data holds only the list
                    // returned in this result.
                    mViewData.mSignOrSealData.clear();
                    List signOrSealListBeanList = (ArrayList) data.getSerializableExtra("companySealList");
                    mViewData.selSealType = selSealType;
                    mViewData.inKindType = inKindType;
                    mViewData.mac = mac;
                    mViewData.inKindLisense = inKindLisense;
                    mViewData.esealId = esealId;
                    mViewData.mSignOrSealData.addAll(signOrSealListBeanList);
                    // Pages are redrawn with the new seal data before the view model places the
                    // seal at selPosition.
                    mAdapter.notifyDataSetChanged();
                    getViewModel().addSign(selPosition);
                    Logger.d("onActivityResult==========", "signOrSealListBeanList=====" + signOrSealListBeanList.size());
                    break;
                case 100:
                    // The returned "path" points to a signature file; uploading it starts the
                    // upload-then-addSign chain.
                    uploadSign(data.getStringExtra("path"));
                    break;
            }
        }

    }
}
