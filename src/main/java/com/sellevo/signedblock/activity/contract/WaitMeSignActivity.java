/*
 * Shows a contract PDF that awaits signing and lets the user place signatures, seals, dates and a
 * right-side ride seal through WaitSignPresenter. Before the result is committed, the user
 * confirms it by face liveness or by a signing password. open() packs the intent extras that
 * initData, loadPDF, getSignProcess and the click handlers read back later. Each server call
 * follows one pattern: build and encrypt the body on a ThreadPoolManager pool thread, return to
 * the UI thread, skip the call if the activity is destroyed, then subscribe an RxCallback. Results
 * from other screens arrive in onActivityResult, which chains them into uploadSign→addSign or
 * upLoadResult→commitId.
 */
package com.sellevo.signedblock.activity.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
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
import com.sellevo.signedblock.activity.InputCauseActivity;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.SignProcessBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.body.AddSignBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.sign.SignFaceResultBody;
import com.sellevo.signedblock.body.sign.SignProcessBody;
import com.sellevo.signedblock.dialog.CheckSignDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.SignProcessDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.pop.ContractOptionPop;
import com.sellevo.signedblock.presenter.WaitSignPresenter;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.sellevo.signedblock.view_data.sign.WaitMeSignViewData;
import com.sellevo.signedblock.widget.OnPasswordInputFinishText;
import com.sellevo.signedblock.widget.PopEnterPassword;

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
 * Screen state is split between the bound views, the presenter, and the intent extras, which
 * several methods reread instead of caching.
 */
public class WaitMeSignActivity extends BaseActivity {
    @BindView(R.id.rv_seal_list_wait_me_sign)
    RecyclerView mRecyclerView;
    @BindView(R.id.wait_me_seal_yviewpager)
    YViewPager mYViewPager;
    @BindView(R.id.tl_wait_me_sign)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.cl_pdf)
    ConstraintLayout mPdfLayout;
    @BindView(R.id.include_pdf_top_tv_name)
    TextView mTvFileName;
    @BindView(R.id.include_pdf_top_tv_current)
    TextView mCurrentPage;
    @BindView(R.id.include_pdf_top_tv_total)
    TextView mTotalPage;
    /**
     * Acts as the sign/seal picker button; initData swaps its top drawable and, in signature mode,
     * its text.
     */
    @BindView(R.id.iv_pick_sign_or_seal_wait_me_sign)
    TextView mSignOrSeal;

    //ride seal mode
    // 右骑缝章popup根布局
    @BindView(R.id.seal_rl_ride_seal_root)
    RelativeLayout mRlRideSealRoot;
    //右骑缝章  可移动印章布局
    @BindView(R.id.seal_rl_ride_seal_container)
    BaseSignRelativeLayout mRlRideSealContainer;
    //右骑缝章  半透明黑色蒙版视图
    @BindView(R.id.seal_view_mask)
    View mViewMask;
    //右骑缝章  模式下，显示右骑缝章裁剪预览图
    @BindView(R.id.seal_iv_ride_seal)
    ImageView mIvRideSeal;
    //右骑缝章  模式下，显示独占屏幕一行的"自由签章"布局
    @BindView(R.id.cl_seal_show_wait_me_sign)
    ConstraintLayout mShowSealLayout;
    //右骑缝章  模式下，显示独占屏幕一行的"申请签章"布局
    @BindView(R.id.tv_seal_commit_wait_me_sign)
    TextView mTvCommit;
    //右骑缝章  模式下，含有线性布局的布局(包括mRlRideSealRoot)
    @BindView(R.id.seal_cl_ride_seal)
    View mCLRideSeal;

    /**
     * Created with this activity at field initialisation; it receives the opened PDF, the pager
     * and the ride-seal views, and reports page count and ride-seal mode back.
     */
    WaitSignPresenter mPresenter = new WaitSignPresenter(this);
    private PdfViewPagerAdapter mAdapter;
    /**
     * Set in initData from the "id" extra; getSignProcess and writeRefuseCause read that extra
     * directly rather than this field.
     */
    private String contractId;
    private String TAG = "WaitMeSignActivity";
    /**
     * onActivityResult writes the chosen seal type, in-kind type, mac, license and seal id here
     * before it refreshes the pager adapter.
     */
    private WaitMeSignViewData mViewData = new WaitMeSignViewData();
    private CheckSignBean mCheckSignBean;
    /**
     * Stays null until a sign-process request succeeds; operateContract uses the null check to
     * choose between fetching and showing the cached result.
     */
    SignProcessBean signProcessBean;
    private static final int IDENTIFY_CODE = 0;
    /**
     * Static, so every instance of this activity shares one count; commitId increments it on each
     * failed liveness submission, and onDestroy resets it to 0.
     */
    static int FACE_FAIL_COUNT = 0;

    /**
     * The cid argument is stored under "id" and type under "mType"; these two keys are the ones
     * read back by initData, getSignProcess and writeRefuseCause. type must be a numeric string
     * because initData passes it to Integer.valueOf.
     */
    public static void open(Context activity, String path, String contractName, String
            id, String type, String cid, int playAudio, String fileName, CheckSignBean checkSignBean, ContractListBean bean) {
        Intent intent = new Intent(activity, WaitMeSignActivity.class);
        intent.putExtra("url", path);
        intent.putExtra("contractName", contractName);
        intent.putExtra("fileName", fileName);
        intent.putExtra("mainId", id);
        intent.putExtra("mType", type);
        intent.putExtra("id", cid);
        intent.putExtra("playAudio", playAudio);
        intent.putExtra("checkSignBean", checkSignBean);
        intent.putExtra("ContractListBean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base toolbar is hidden and this layout's own toolbar is used; ImmersionBar pads it
        // below the status bar, and the status bar icons are made dark for a light background.
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(toolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    }

    /**
     * Order matters: loadPDF opens the file and installs the adapter before initSign receives the
     * pager, and the page-count check runs only after both have finished.
     */
    @Override
    protected void initData() {
        mBaseTvTitle.setSelected(true);
        mTvFileName.setText(getIntent().getStringExtra("fileName"));
        mTitle.setText(getIntent().getStringExtra("contractName"));

        PreferenceUtil.init(this);
        String mType = getIntent().getStringExtra("mType");
        // Only the exact string "1" selects signature mode; null, empty or any other value falls
        // back to seal mode.
        boolean isSign = !CommonUtils.isEmpty(mType) && mType.equals("1");
        Logger.d(TAG, "initData");
        contractId = getIntent().getStringExtra("id");

        ContractListBean contractListBean = (ContractListBean) getIntent().getParcelableExtra("ContractListBean");

        if (isSign) {
            mSignOrSeal.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.sign, 0, 0);
            mSignOrSeal.setText(R.string.signature);
        } else {
            mSignOrSeal.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.seal, 0, 0);
        }
        loadPDF(isSign);

        // Integer.valueOf throws if mType is null or not a number, so the "mType" extra is
        // required here even though the isSign check tolerates its absence.
        mPresenter.initSign(mRecyclerView, mYViewPager, Integer.valueOf(mType), mRlRideSealRoot, mRlRideSealContainer,
                mIvRideSeal, mShowSealLayout, mTvCommit);

        mCheckSignBean = getIntent().getParcelableExtra("checkSignBean");
        // A silent prefetch (toProcess false): no progress indicator is shown, and on success the
        // response is only cached for the sign-process menu item.
        getSignProcess(false);
        // A count of 0 means the presenter could not provide any pages, so the screen shows a
        // toast and closes.
        if (mPresenter.getPageCount() == 0) {
            ToastUtils.showShort(R.string.cannot_open_pdf_file);
            finish();
        }
    }

    /**
     * Page counters are set once here, and onPageSelected updates the current page afterwards.
     * Example: 5 pages show "1" of "5", and 0 pages show "0" of "0".
     */
    private void loadPDF(boolean isSign) {
        String path = getIntent().getStringExtra("url");
        mPresenter.open(new File(path));
        mAdapter = new PdfViewPagerAdapter(this, mPresenter);
        mYViewPager.setAdapter(mAdapter);

        int totalPages = mPresenter.getPageCount();
        mTotalPage.setText(String.valueOf(totalPages));
        mCurrentPage.setText(String.valueOf(totalPages > 0 ? 1 : 0));

        // The ride-seal panel needs at least two pages and seal mode. Example: 3 pages in seal
        // mode show it, while 1 page, or any page count in signature mode, hides it.
        mCLRideSeal.setVisibility(totalPages > 1 && !isSign ? View.VISIBLE : View.GONE);
    }

    /**
     * With toProcess true, the request shows progress and opens the process dialog on success;
     * with false, it only fills signProcessBean.
     */
    private void getSignProcess(boolean toProcess) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Encryption runs on the pool thread; the Rx subscription itself is started back on
            // the UI thread.
            GlobalBody encryptSignProcessBody = CustomEncryptUtil.customEncrypt(new SignProcessBody("1.0", getIntent().getStringExtra("id")));
            ThreadUtils.runOnUiThread(() -> {
                // Guards against subscribing after the activity has gone away while the encryption
                // was running.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().signProcess(encryptSignProcessBody)
                            .compose(RxUtil.schedulers(this))
                            .subscribe(new RxCallback<SignProcessBean>(this) {
                                @Override
                                public void onStart() {
                                    setShowProgress(toProcess);
                                    super.onStart();
                                }

                                @Override
                                public void onSuccess(SignProcessBean data, String msg) {
                                    signProcessBean = data;
                                    if (toProcess) {
                                        processSign();
                                    }
                                }
                            });
                }
            });
        });
    }

    @Override
    protected void initEvent() {
        mYViewPager.addOnPageChangeListener(new YViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // The pager reports a zero-based index, so index 2 is shown as page "3".
                mCurrentPage.setText(String.valueOf(arg0 + 1));
            }
        });
    }

    /**
     * One handler serves all bound buttons; ride-seal clicks are split between the mask and the
     * preview image.
     */
    @OnClick({R.id.iv_back, R.id.iv_select_date_wait_me_sign, R.id.iv_pick_sign_or_seal_wait_me_sign,
            R.id.iv_more, R.id.seal_view_mask, R.id.seal_iv_ride_seal, R.id.tv_seal_commit_wait_me_sign})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_select_date_wait_me_sign:
                mPresenter.addDate();
                break;
            case R.id.iv_pick_sign_or_seal_wait_me_sign:
                clickSignListButton();
                break;
            case R.id.iv_more:
                operateContract(view);
                break;
            case R.id.seal_view_mask:
                // Visibility is computed from isRideSealMode() before the presenter handles the
                // click, so it reflects the mode as it was when the tap happened.
                mShowSealLayout.setVisibility(!mPresenter.isRideSealMode() ? View.VISIBLE : View.GONE);
                // The mask click passes the ride-seal preview image, looked up by id, together
                // with the mask itself; the image click below passes the pair the other way round.
                mPresenter.clickRideSealMask((ImageView) findViewById(R.id.seal_iv_ride_seal), view);
                break;
            case R.id.seal_iv_ride_seal:
                mShowSealLayout.setVisibility(!mPresenter.isRideSealMode() ? View.VISIBLE : View.GONE);
                mPresenter.clickRideSealButton((ImageView) view, mViewMask);
                break;
            case R.id.tv_seal_commit_wait_me_sign:
                // Committing always goes through a verification step first: face liveness or the
                // signing password.
                showFaceActionOrSignPwdDialog();
                Logger.i("aaaaaaaaaaaaa", "mPresenter.face()");
                break;
        }
    }

    /**
     * 展示活体验证弹窗
     */
    final void showFaceActionOrSignPwdDialog() {
        //认证状态为0时走活体验证，否则输入签章密码
        if (UserSPUtils.getInstance().getUserAuditingType() == 0) {
            // The retry button of commitId's failure dialog also calls this method, so each retry
            // reads the auditing type again.
            mPresenter.face();
            Logger.d("showFaceActionOrSignPwdDialog", "11111111111111");
        } else {
            showSignPwdBoard();
            Logger.d("showFaceActionOrSignPwdDialog", "2222222222222");
        }
    }

    /**
     * 展示签章密码弹窗
     */
    final void showSignPwdBoard() {
        PopEnterPassword popEnterPassword = new PopEnterPassword(mActivity);
        // Showing the popup is posted to the pager, so it runs after this method returns and after
        // initPasswordInput below has attached the finish listener.
        mYViewPager.post(new Runnable() {
            @Override
            public void run() {
                popEnterPassword.showAtLocation(mYViewPager, Gravity.CENTER, 0, 0);
            }
        });
        popEnterPassword.initPasswordInput(mActivity, new OnPasswordInputFinishText() {
            @Override
            public void inputFinishText(String pass) {
                // Read from the extras at each password entry; it defaults to 0 when open() was
                // not given the value.
                int playAudio = getIntent().getIntExtra("playAudio", 0);
                mPresenter.checkOutSignPwd(pass, playAudio);
            }
        });
    }

    private void clickSignListButton() {
        // Selection is delegated entirely to the presenter.
        mPresenter.pickSignOrSeal();
    }

    /**
     * 上传手签
     */
    private void uploadSign(String path) {
        // The wait dialog is created on the UI thread before the background work starts and is
        // dismissed only in the upload's onFinish.
        WaitDialog dialog = new WaitDialog((Activity) mContext, getString(R.string.loading));
        dialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            Map<String, Object> vMap = new HashMap<>();
            // saveType "5" is the single parameter of this upload; upLoadResult sends the same
            // structure with "3".
            vMap.put("saveType", "5");
            Gson gson = new Gson();
            String vJson = gson.toJson(vMap);

            // A fresh key is made for each upload; its bytes are SM2-encrypted into "key", and it
            // also encrypts the JSON into "value".
            String aesKey = RandomUtil.getRandom(16);
            String enAuthenticationCode = null;
            String enValue = null;
            //value字段：用随机AES密钥加密的参数JSON
            try {
                AESOperator aesOperator = AESOperator.getInstance();
                enValue = aesOperator.encrypt(aesKey, vJson, "1571925183403747");
            } catch (Exception e) {
                // If AES encryption throws, the stack trace is printed and enValue stays null, so
                // "value" is sent as null.
                e.printStackTrace();
            }
            //key字段：用服务端SM2公钥加密的AES密钥
            try {
                String publicKey = "0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5";
                // The hex string is converted to bytes by Util.hexToByte before SM2Utils uses it.
                byte[] publicKeyBytes = Util.hexToByte(publicKey);
                enAuthenticationCode = SM2Utils.encrypt(publicKeyBytes, aesKey.getBytes());
            } catch (IOException e) {
                // An IOException leaves enAuthenticationCode null; the map is still built and the
                // upload still proceeds.
                e.printStackTrace();
            }
            Map<String, String> map = new HashMap<>();

            map.put("key", enAuthenticationCode);
            map.put("value", enValue);

            //创建上传文件对象
            File file = new File(path);
            RequestBody request = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The file is sent as the multipart field "file" under its own file name, next to the
            // "key" and "value" map.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), request);

            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().uploadIdFile(map, part)
                            .compose(RxUtil.schedulers(this))
                            .subscribe(new RxCallback<UploadFileBean>(this) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(UploadFileBean data, String msg) {
                                    // The returned file id is then registered as a signature
                                    // through addSign, which completes the upload→register chain.
                                    String fileID = data.getId();
                                    addSign(fileID, path);
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    // Dismissal sits in onFinish, after super.onFinish, so it
                                    // receives hasError for both outcomes rather than only on
                                    // success.
                                    dialog.dismiss();

                                }
                            });
                }
            });

        });

    }

    /**
     * 添加手签到服务器
     */
    final void addSign(String imgId, String filePath) {
        // imgId is the server file id returned by uploadSign. The encrypted AddSignBody carries
        // only that id and the "1.0" version string.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            GlobalBody encryptAddSignBody = CustomEncryptUtil.customEncrypt(new AddSignBody("1.0", imgId));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().addSign(encryptAddSignBody)
                            .compose(RxUtil.schedulers(this))
                            .subscribe(new RxCallback<Object>(this) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(Object data, String msg) {
                                    // After registration succeeds, the presenter rebuilds its
                                    // signature/seal list so the new handwritten signature can be
                                    // picked.
                                    mPresenter.firstSetSignOrSealList();
                                }
                            });
                }
            });
        });
    }

    /**
     * Mirrors uploadSign for the liveness result file with saveType "3", but it shows no wait
     * dialog and hands the returned id to commitId instead of addSign.
     */
    private void upLoadResult(String path) {

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            Map<String, Object> vMap = new HashMap<>();
            vMap.put("saveType", "3");
            Gson gson = new Gson();
            String vJson = gson.toJson(vMap);

            String aesKey = RandomUtil.getRandom(16);
            String enAuthenticationCode = null;
            String enValue = null;
            //value字段：用随机AES密钥加密的参数JSON
            try {
                AESOperator aesOperator = AESOperator.getInstance();
                enValue = aesOperator.encrypt(aesKey, vJson, "1571925183403747");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //key字段：用服务端SM2公钥加密的AES密钥
            try {
                String publicKey = "0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5";
                byte[] publicKeyBytes = Util.hexToByte(publicKey);
                enAuthenticationCode = SM2Utils.encrypt(publicKeyBytes, aesKey.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, String> map = new HashMap<>();

            map.put("key", enAuthenticationCode);
            map.put("value", enValue);

            //创建上传文件对象
            File file = new File(path);
            RequestBody request = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), request);

            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().uploadIdFile(map, part)
                            .compose(RxUtil.schedulers(this))
                            .subscribe(new RxCallback<UploadFileBean>(this) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(UploadFileBean data, String msg) {
                                    String fileID = data.getId();
                                    // The uploaded liveness file id goes straight on to the
                                    // face-result submission.
                                    commitId(fileID);
                                }
                            });
                }
            });
        });
    }

    /**
     * 提交活体检测ID
     */
    final void commitId(String id) {
        // id is the file id from upLoadResult; a successful submission lets the presenter commit
        // the pending signature with the stored playAudio flag.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            GlobalBody encryptSignFaceReasultBody = CustomEncryptUtil.customEncrypt(new SignFaceResultBody(id));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().signFaceResult(encryptSignFaceReasultBody)
                            .compose(RxUtil.schedulers(this))
                            .subscribe(new RxCallback<Object>(this) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(Object data, String msg) {
                                    int playAudio = getIntent().getIntExtra("playAudio", 0);
                                    mPresenter.commitWaitMeSign(playAudio);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    super.onFailure(msg);
                                    // Trace: failures 1 and 2 only run super.onFailure, and the
                                    // third shows the choice dialog. The count is not reset here,
                                    // so a fourth failure shows the dialog again.
                                    FACE_FAIL_COUNT++;
                                    if (FACE_FAIL_COUNT >= 3) {
                                        new IosStyleDialog(mActivity).builder()
                                                .setTitle("温馨提示")
                                                .setCancelable(false)
                                                .setMsg("活体验证失败超出限制，是否使用密码验证")
                                                .setPositiveButton(mActivity.getString(R.string.confirm), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Confirm switches to password verification, which
                                                        // ends in presenter.checkOutSignPwd instead of
                                                        // another liveness attempt.
                                                        showSignPwdBoard();
                                                    }
                                                })
                                                .setNegativeButton(mActivity.getString(R.string.retry), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Retry re-enters the face-or-password choice, which
                                                        // again depends on the user's auditing type.
                                                        showFaceActionOrSignPwdDialog();
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            });
                }
            });
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's PDF renderer is closed after the base teardown; the failure count is
        // zeroed so the next instance of this screen starts fresh.
        mPresenter.closePdfRenderer();
        FACE_FAIL_COUNT = 0;
    }

    private void operateContract(View view) {

        // Each of the three menu items maps to one action: refuse, show the signing process, or
        // verify signatures.
        new ContractOptionPop(mContext, 3, view, v -> {
            switch (v.getId()) {
                case R.id.tv_refuse:
                    writeRefuseCause();
                    break;
                case R.id.tv_sign_process:
                    // The process is fetched with progress and shown when it arrives only if the
                    // initData prefetch has not filled the cache yet.
                    if (signProcessBean == null) {
                        getSignProcess(true);
                    } else {
                        processSign();
                    }
                    break;
                case R.id.tv_verify_sign:
                    checkSign();
                    break;
            }
        });
    }

    private void writeRefuseCause() {
        String cid = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("mType");
        // The contract id and type are forwarded to the refusal-reason screen, which is started
        // for a result with request code 0.
        Intent intent = new Intent(this, InputCauseActivity.class);
        intent.putExtra("id", cid);
        intent.putExtra("type", type);
        startActivityForResult(intent, 0);
    }

    private void checkSign() {
        // Uses the CheckSignBean taken from the intent extras in initData.
        CheckSignDialog checkSignDialog = new CheckSignDialog(mContext, mCheckSignBean);
        checkSignDialog.showDialog();
    }

    final void processSign() {
        // Requires the "ContractListBean" extra, because its signing order is read directly, and
        // uses signProcessBean as last fetched.
        ContractListBean contractListBean = getIntent().getParcelableExtra("ContractListBean");
        SignProcessDialog signProcessDialog = new SignProcessDialog(mContext, signProcessBean, contractListBean.getSigningOrder());
        signProcessDialog.showDialog();
    }

    public WaitMeSignViewData getViewData() {
        // Exposes the selection state that onActivityResult updates.
        return mViewData;
    }

    public void setViewData(WaitMeSignViewData mViewData) {
        // Replaces the state object; later seal selections from onActivityResult are written into
        // this new instance.
        this.mViewData = mViewData;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wait_me_sign;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent is ignored. Each branch chooses on requestCode alone.
        if (data != null) {
            //签章列表选择返回
            if (requestCode == 74) {
                // Missing numeric extras default to 0, so an absent selection reads as type 0 at
                // position 0.
                int selSealType = data.getIntExtra("selSealType", 0);
                int selPosition = data.getIntExtra("selPosition", 0);

                int inKindType = data.getIntExtra("inKindType", 0);
                String mac = data.getStringExtra("mac");
                String esealId = data.getStringExtra("esealId");
                String inKindLisense = data.getStringExtra("inKindLisense");

                // The log below calls size() on this list, so the result must contain
                // "companySealList".
                List signOrSealListBeanList = (ArrayList) data.getSerializableExtra("companySealList");
                mViewData.selSealType = selSealType;
                mViewData.inKindType = inKindType;
                mViewData.mac = mac;
                mViewData.inKindLisense = inKindLisense;
                mViewData.esealId = esealId;
                // The view data is updated and the pages are redrawn before the presenter adds the
                // chosen seal at selPosition.
                mAdapter.notifyDataSetChanged();
                mPresenter.addSign(signOrSealListBeanList, selPosition);
                Logger.d("onActivityResult==========", "signOrSealListBeanList=====" + signOrSealListBeanList.size());
                // 手写返回
            } else if (requestCode == 100) {
                // The path of the saved handwritten signature image starts the uploadSign→addSign
                // chain.
                String path = data.getStringExtra("path");
                Logger.d(TAG, " 1704  onActivityResult: 手写结果保存路径  " + path);
                uploadSign(path);
            } else if (requestCode == IDENTIFY_CODE) {
                // The liveness result file is read from a fixed folder under external storage
                // rather than from the result intent.
                String path = Environment.getExternalStorageDirectory().getPath() + "/sensetime/";
                String videoPath = path + "interactive_liveness/";
                File file = new File(videoPath);
                // getAbsolutePath drops the trailing slash, so a separator is added back. Example:
                // with storage at /storage/emulated/0, the path is
                // /storage/emulated/0/sensetime/interactive_liveness/motionLivenessResult.txt.
                upLoadResult(file.getAbsolutePath() + File.separator + "motionLivenessResult.txt");

            }
        }
    }


}
