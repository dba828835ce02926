/*
 * Drives the approval-signing screen of ApprovalSignActivity. It renders PDF pages and lets the
 * user drop signatures, seals, dates and up to two ride seals onto them. It then submits their
 * positions as page-relative fractions together with the device's location. Every server call
 * follows one pattern: it builds a request body, passes it through CustomEncryptUtil.customEncrypt
 * on the single-thread pool, hops back to the UI thread, returns early if the activity is gone,
 * and subscribes through RxUtil.schedulers. mSignList is the shared state: getPageView redraws
 * from it, onClick and the add methods edit it, and calcSignLocation turns it into SealInfoBean
 * entries. initSign must run before the placement and submission methods, because it stores the
 * pager, ride-seal views and commit button they use.
 */
package com.sellevo.signedblock.presenter;

import android.Manifest;
import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.king.signature.PaintActivity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.ApplyForSuccessActivity;
import com.sellevo.signedblock.activity.approval.ApprovalSignActivity;
import com.sellevo.signedblock.activity.approval.SetApprovalProcessActivity;
import com.sellevo.signedblock.activity.contract.ProofReportActivity;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.SealInfoBean;
import com.sellevo.signedblock.bean.common.SignBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.bean.result.ApprovalDetailResult;
import com.sellevo.signedblock.bean.result.BlockProofResult;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.PwdBody;
import com.sellevo.signedblock.body.approval.ApprovalRejectBody;
import com.sellevo.signedblock.body.approval.ApprovalSignBody;
import com.sellevo.signedblock.body.approval.ProofReportBody;
import com.sellevo.signedblock.body.approval.RevokeApprovalBody;
import com.sellevo.signedblock.body.sign.SignOrSealListBody;
import com.sellevo.signedblock.callback.PdfDataCallback;
import com.sellevo.signedblock.dialog.DumpEmailDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.sign.SealAdapter;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.AnimatorUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.utils.sm2util.SM3Digest;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.SignCustomRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.util.encoders.Hex;

/**
 * Serves three roles: the pager's page source through PdfDataCallback, the click listener passed
 * to addSignView for the delete buttons on placed entries, and a one-shot location listener.
 * localFlagType on SignBean selects the kind of entry: 0 is a sign or seal on a page, 1 is a ride
 * seal held in a separate container, and 2 is a date.
 */
public class WaitApprovalPresenter implements LocationListener, View.OnClickListener, PdfDataCallback {
    private static final String TAG = "WaitApprovalPresenter";
    /**
     * Request code for the liveness check started in face(); the result is delivered to the
     * activity's onActivityResult under this code.
     */
    private static final int IDENTIFY_CODE = 0;
    ApprovalSignActivity mActivity;

    /**
     * Backing list of the seal adapter; the adapter holds this same instance, so it is filled in
     * place and followed by notifyDataSetChanged rather than replaced.
     */
    List<SignOrSealListBean> mSignOrSealData;


    SealAdapter mRecyclerAdapter;


    /**
     * Coordinates and address parts stay empty strings until the first location fix and
     * reverse-geocode succeed; they are sent as they stand with rejections and approvals.
     */
    private String mLatitude = "";
    private String mLongitude = "";

    private String mCountry = "";
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";
    private String mStreet = "";

    private LocationManager locationManager;
    private YQLPdfRenderer mYqlPdfRenderer;
    /**
     * Only compared against 2, which turns on ride-seal height syncing and picking seals from the
     * seal selection screen.
     */
    private int mIdentityType;
    /**
     * While true, a pick from the seal list becomes a ride seal through addRideSeal instead of a
     * page entry.
     */
    private boolean isRideSealMode;
    private RelativeLayout mRlRideSealRoot;
    private ImageView mIvRideSeal;
    /**
     * Last sign-layout height pushed to the ride-seal container, so the layout listener only
     * resizes when the height actually changed.
     */
    private int mRideSealContainerHeight;
    private BaseSignRelativeLayout mRlRideSealContainer;
    private View mSealListRootView;
    private TextView mTvCommit;
    /**
     * Every placed entry on all pages in placement order. It is the single source for redrawing
     * pages, counting ride seals, enabling commit and building the submission.
     */
    private List<SignBean> mSignList = new ArrayList<>();
    private YViewPager mYViewPager;
    private String mServerPdfFileId;

    public WaitApprovalPresenter(ApprovalSignActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Creates the renderer lazily on the first open and reuses it afterwards.
     */
    public void open(File file) {
        if (mYqlPdfRenderer == null) {
            mYqlPdfRenderer = new YQLPdfRenderer(mActivity);
        }
        mYqlPdfRenderer.open(file);
    }

    public void closePdfRenderer() {
        if (this.mYqlPdfRenderer != null) {
            mYqlPdfRenderer.closeRenderer();
            // Clearing the field makes getPageCount report zero and lets a later open create a
            // fresh renderer.
            this.mYqlPdfRenderer = null;
        }
    }

    @Override
    public int getPageCount() {
        // Reports zero pages before open or after closePdfRenderer, so the pager shows nothing
        // instead of touching a null renderer.
        return mYqlPdfRenderer != null ? mYqlPdfRenderer.getPageCount() : 0;
    }

    @Override
    public View getPageView(int position) {
        // Requires open(File) to have run, since the renderer is used here without a null check.
        View view = mYqlPdfRenderer.getPageView(position);
        SignCustomRelativeLayout signRoot = view.findViewById(R.id.item_pdf_signrl);
        if (mIdentityType == 2) {
            // For identity type 2 the ride-seal container follows the height of the page's sign
            // layout, which is only known once layout has happened.
            signRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Layout passes also fire for neighbouring pages the pager keeps alive; only
                    // the page on screen may resize the container.
                    if (mYViewPager.getCurrentItem() != position) {
                        return;
                    }

                    // Skipping an unchanged height avoids resizing the container on every layout
                    // pass.
                    if (signRoot.getMeasuredHeight() == mRideSealContainerHeight) {
                        return;
                    }
                    mRideSealContainerHeight = signRoot.getMeasuredHeight();
                    mRlRideSealContainer.changeHeight(signRoot.getMeasuredHeight());
                }
            });
        }

        // The position tag lets removeSignFloatingView and getCurrentSignCustomRL match pager
        // children back to page indices.
        view.setTag(R.id.position, position);

        // 骑缝章(localFlagType == 1)不放在页面上
        for (int i = 0; i < mSignList.size(); i++) {
            // Pages are rebuilt whenever the pager recreates them, so every stored entry for this
            // page is re-added from mSignList.
            SignBean signBean = mSignList.get(i);
            if (signBean.pagePosition == position && signBean.localFlagType != 1) {
                signRoot.addSignView(signBean, this);
            }
        }


        return view;
    }

    /**
     * Face liveness only starts once at least one sign or seal is placed; otherwise
     * checkNonentitySign shows the tip and stops here.
     */
    public void face() {
        if (checkNonentitySign()) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        // RxPermissions emits true only when both permissions are granted; any denial just shows a
        // toast.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxUtil.lifeCycle(mActivity))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent(mActivity, MotionLivenessActivity.class);
                        intent.putExtra("extra_difficulty", PreferenceUtil.getDifficulty());
                        intent.putExtra("extra_voice", PreferenceUtil.isInteractiveLivenessVoiceOn());
                        int[] sequences = new int[]{0, 3};
                        intent.putExtra("extra_sequences", sequences);
                        intent.putExtra("identifyCode", IDENTIFY_CODE);
                        // Started from the activity so the result is delivered there, not to this
                        // presenter.
                        mActivity.startActivityForResult(intent, IDENTIFY_CODE);
                    } else {

                        ToastUtils.showShort(R.string.please_open_permission);
                    }
                });

    }


    /**
     * Verifies the signing password against the server and, on success, submits the approval with
     * the given type through commitWaitApproval.
     */
    public void checkOutSignPwd(String pwd, int type) {

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> ThreadUtils.runOnUiThread(() -> {
            // The hash is computed inside the UI-thread runnable, and only after the activity is
            // confirmed alive.
            if (mActivity == null || mActivity.isDestroyed()) return;
            byte[] md = new byte[32];
            String phone = UserManager.getInstance().getUser().getUserMobile();
            // The digest input is the user's mobile number followed by the password, so the same
            // password hashes differently for each account.
            String str = phone + pwd;
            byte[] value = str.getBytes();
            SM3Digest sm3 = new SM3Digest();
            sm3.update(value, 0, value.length);
            sm3.doFinal(md, 0);
            // SM3 yields 32 bytes, which are hex-encoded into a 64-character lowercase string that
            // is sent in place of the plain password.
            String sm3Pwd = new String(Hex.encode(md));
            PwdBody pwdBody = new PwdBody(UserManager.getInstance().getUserId(), sm3Pwd);
            GlobalBody encryptData = CustomEncryptUtil.customEncrypt(pwdBody);
            RxManager.getMethod().checkOutSignPwd(encryptData).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                @Override
                public void onSuccess(Object o, String msg) {
                    // Only a password the server accepts leads on to the approval submission; a
                    // rejected one never reaches commitWaitApproval.
                    commitWaitApproval(type);
                }
            });
        }));
    }

    /**
     * Wires up the views this presenter later uses, starts location updates, loads the seal list
     * and hooks up seal picking. It must be called before addSign, addDate, onClick or
     * commitWaitApproval.
     */
    public SealAdapter initSign(RecyclerView recyclerView, YViewPager yViewPager, int identityType, RelativeLayout rlRideSealRoot, BaseSignRelativeLayout rlRideSealContainer, ImageView ivRideSeal, View signSealListRoot, TextView commitBtn) {
        this.mIvRideSeal = ivRideSeal;
        this.mYViewPager = yViewPager;
        this.mIdentityType = identityType;

        this.mRlRideSealRoot = rlRideSealRoot;
        this.mRlRideSealContainer = rlRideSealContainer;
        mSealListRootView = signSealListRoot;
        this.mTvCommit = commitBtn;

        // Location is only requested on non-rooted devices; on rooted ones the coordinate and
        // address fields stay empty and locationManager stays null.
        boolean isDeviceRooted = DeviceUtils.isDeviceRooted();
        if (!isDeviceRooted) {
            locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
            // A zero interval and zero distance ask for the earliest fix; onLocationChanged
            // unregisters after the first one.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        }
        mSignOrSealData = new ArrayList<>();
        mRecyclerAdapter = new SealAdapter(R.layout.item_seal_list, mSignOrSealData);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mRecyclerAdapter);
        // Fills the list asynchronously by appending; firstSetSignOrSealList is the variant that
        // clears it first and auto-places an entry.
        getSealList();
        mRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped seal is placed on the current page, or becomes a ride seal while
                // ride-seal mode is on.
                addSign(position);

            }
        });

        if (mIdentityType == 2) {
            mYViewPager.addOnPageChangeListener(new YViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    Logger.d(TAG, "onPageSelected:" + position);

                    // When the page changes, the container is resized to the newly shown page's
                    // sign layout; if that page has no sign layout, the container keeps its
                    // height.
                    View childView = getCurrentSignCustomRL();
                    if (childView == null) {
                        Logger.d(TAG, "childView等于空");
                        return;
                    }

                    mRlRideSealContainer.changeHeight(childView.getMeasuredHeight());
                }
            });

        }
        return mRecyclerAdapter;
    }

    /**
     * Appends to mSignOrSealData without clearing it first.
     */
    private void getSealList() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SignOrSealListBody signOrSealListBody = new SignOrSealListBody("1.0", UserManager.getInstance().getUserId(), "1");
            GlobalBody signOrSealListBodyBody = CustomEncryptUtil.customEncrypt(signOrSealListBody);
            ThreadUtils.runOnUiThread(() -> {
                // The activity is re-checked on the UI thread because the screen may have closed
                // while the body was being built on the pool.
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().getSignOrSealList(signOrSealListBodyBody).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<List<SignOrSealListBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<SignOrSealListBean> data, String msg) {
                        mSignOrSealData.addAll(data);
                        mRecyclerAdapter.notifyDataSetChanged();
                    }
                });
            });
        });
    }


    /**
     * Loads the approval named by the intent's approvalId and hands the result to the activity,
     * which redraws all its views.
     */
    public void getApprovalDetail() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String approvalId = mActivity.getIntent().getStringExtra("approvalId");
            ProofReportBody mProofReportBody = new ProofReportBody(approvalId);
            GlobalBody body = CustomEncryptUtil.customEncrypt(mProofReportBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().getApprovalDetail(body).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<ApprovalDetailResult>(mActivity) {
                    @Override
                    public void onSuccess(ApprovalDetailResult data, String msg) {
                        mActivity.refreshAllView(data);
                    }
                });
            });
        });
    }

    public void getProofReport(String contractName) {
        // The dialog is shown before any work and stays up through both the report request and the
        // file download.
        final WaitDialog waitDialog = new WaitDialog(mActivity, mActivity.getString(R.string.report_building));
        waitDialog.showDialog();
        Logger.d(TAG, "getProofReport contractName" + contractName);
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String approvalId = mActivity.getIntent().getStringExtra("approvalId");
            ProofReportBody mProofReportBody = new ProofReportBody(approvalId);
            GlobalBody body = CustomEncryptUtil.customEncrypt(mProofReportBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().getProofReport(body).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<BlockProofResult>(mActivity) {
                    @Override
                    public void onSuccess(BlockProofResult data, String msg) {
                        // Hands the dialog on so the download listener can dismiss it when the
                        // file transfer ends.
                        downloadFileAndOpenProof(waitDialog, data, contractName);
                    }

                    @Override
                    public void onFinish(boolean isError) {
                        super.onFinish(isError);
                        // On success the download listener dismisses the dialog instead.
                        if (isError) {
                            waitDialog.dismiss();
                        }
                    }
                });
            });
        });
    }

    /**
     * Sends the rejection reason together with whatever location data has been gathered so far,
     * then closes the screen on success.
     */
    public void approvalReject(String rejectResult) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String approvalId = mActivity.getIntent().getStringExtra("approvalId");
            ApprovalRejectBody mApprovalRejectBody = new ApprovalRejectBody(approvalId, rejectResult, mLongitude, mLatitude, mCountry, mProvince, mCity, mArea, mStreet);
            GlobalBody body = CustomEncryptUtil.customEncrypt(mApprovalRejectBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().approvalReject(body).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        ToastUtils.showShort(mActivity.getString(R.string.approval_reject_success));
                        mActivity.finish();
                    }
                });
            });
        });
    }


    /**
     * Withdraws the approval for the intent's approvalId and closes the screen on success.
     */
    public void revokeApproval( ) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String approvalId = mActivity.getIntent().getStringExtra("approvalId");
            RevokeApprovalBody mRevokeApprovalBody = new RevokeApprovalBody(approvalId);
            GlobalBody body = CustomEncryptUtil.customEncrypt(mRevokeApprovalBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().revokeApproval(body).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        ToastUtils.showShort(mActivity.getString(R.string.revokeApproval_success));
                        mActivity.finish();
                    }
                });
            });
        });
    }

    public void clickDumpEmail(String contractFileName, String pdfFileUrl) {
        // contractFileName must contain a dot, since the name is cut at the last one. For example,
        // lease.pdf gives lease, while a name without a dot makes substring(0, -1) throw.
        String contractName = contractFileName.substring(0, contractFileName.lastIndexOf("."));
        Logger.d(TAG, "clickDumpEmail contractName" + contractName);
        Logger.d(TAG, "clickDumpEmail pdfFileUrl" + pdfFileUrl);
        // The dialog receives lists built from the resolved PDF URL and the stripped contract
        // name.
        new DumpEmailDialog(
                mActivity,
                DataUtil.getFilePathBeanList(YqlUtils.getRealUrl(pdfFileUrl)),
                DataUtil.getContractNameList(contractName)).showDialog();
    }


    /**
     * Downloads the proof PDF to one fixed cache file, so each report overwrites the previous one,
     * and then opens it in ProofReportActivity.
     */
    final void downloadFileAndOpenProof(WaitDialog waitDialog, BlockProofResult data, String contractName) {
        String fileUrl = YqlUtils.getRealUrl(data.getUrl());
        String filePath = DiskUtils.getDiskCacheFile(mActivity, "block_proof.pdf");

        FileDownloadUtil.getInstance().startDownLoadFileSingle(fileUrl, filePath, new FileDownloadUtil.SimpleDownloadListener() {
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                super.taskEnd(task, cause, realCause);
                // Only COMPLETED opens the report; every other end cause shows the download error
                // toast.
                switch (cause) {
                    case COMPLETED:
                        ContractListBean contractListBean = new ContractListBean();
                        contractListBean.setContractName(contractName);
                        // The same resolved URL is passed for both URL parameters.
                        ProofReportActivity.open(mActivity, filePath, fileUrl, fileUrl, contractListBean);
                        break;
                    default:
                        ToastUtils.showShort(R.string.download_pdf_file_error);
                        break;
                }

                // Dismissed after either branch, so the wait dialog from getProofReport closes
                // once the download ends.
                waitDialog.dismiss();
            }
        });


    }

    /**
     * Searches only the pager children that currently exist, matching them by the position tag set
     * in getPageView. A page that is not attached has no view to clear, and is redrawn from
     * mSignList when it returns.
     */
    public void removeSignFloatingView(SignBean signBean) {

        int childCount = mYViewPager.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View viewPagerChild = mYViewPager.getChildAt(i);
                int viewPagerChildPosition = (int) viewPagerChild.getTag(R.id.position);
                if (signBean.pagePosition == viewPagerChildPosition && viewPagerChild instanceof ViewGroup) {
                    ViewGroup childViewGroup = (ViewGroup) viewPagerChild;
                    if (childViewGroup.getChildCount() > 0) {
                        for (int j = 0; j < childViewGroup.getChildCount(); j++) {
                            View signChild = childViewGroup.getChildAt(j);
                            // Any sign layout inside the matching page view is asked to drop the
                            // entry's floating view.
                            if (signChild instanceof SignCustomRelativeLayout) {
                                ((SignCustomRelativeLayout) signChild).removeFloatingView(signBean);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds a page entry from the picked seal and places it on the current page; the seal list
     * panel is hidden first in either mode.
     */
    final void addSign(int position) {
        mSealListRootView.setVisibility(View.GONE);
        if (isRideSealMode) {
            addRideSeal(position);
            return;
        }

        // position indexes mSignOrSealData, so it must lie within the list currently loaded into
        // the adapter.
        SignOrSealListBean signOrSealListBean = mSignOrSealData.get(position);
        SignBean signBean = new SignBean();
        signBean.pagePosition = mYViewPager.getCurrentItem();
        signBean.esealId = signOrSealListBean.getEsealId();
        // The image URL is the user's file base URL joined directly with the seal's relative path.
        signBean.url = UserManager.getInstance().getUser().getFileUrl() + signOrSealListBean.getEsealUrl();
        signBean.identityType = mIdentityType;
        signBean.localFlagType = 0;

        SignCustomRelativeLayout signCustomRelativeLayout = getCurrentSignCustomRL();
        if (signCustomRelativeLayout != null) {
            // The entry is only recorded when the layout accepts it, which keeps mSignList in step
            // with what is drawn.
            if (signCustomRelativeLayout.addSignView(signBean, this)) {
                mSignList.add(signBean);
            }

        }
        // Commit is enabled once at least one sign or seal entry exists; the false argument
        // suppresses the missing-sign toast.
        mTvCommit.setEnabled(!checkNonentitySign(false));
        setCommitbtnColor();
    }

    private void setViewColorOrDrawable(int drawbleLeftRes, int textColor) {
        Drawable drawable = mActivity.getResources().getDrawable(drawbleLeftRes);
        mTvCommit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mTvCommit.setTextColor(mActivity.getResources().getColor(textColor));
    }

    /**
     * Places the picked seal in the separate ride-seal container, allowing at most two ride seals
     * at a time.
     */
    private void addRideSeal(int position) {


        int rideSealCount = 0;
        for (int i = 0; i < mSignList.size(); i++) {
            if (mSignList.get(i).localFlagType == 1) {
                rideSealCount++;
            }

        }
        // The count is rebuilt from mSignList on every pick. Counts of 0 and 1 let the seal
        // through, while 2 refuses a third.
        if (rideSealCount == 2) {
            ToastUtils.showShort(R.string.ride_seal_count_out_limit);
            return;
        }

        SignOrSealListBean signOrSealListBean = mSignOrSealData.get(position);
        SignBean signBean = new SignBean();
        signBean.pagePosition = mYViewPager.getCurrentItem();
        signBean.esealId = signOrSealListBean.getEsealId();
        // Only ride seals set type to 1 here; page entries keep SignBean's default type, which
        // calcSignLocation copies into the request.
        signBean.type = 1;
        signBean.url = UserManager.getInstance().getUser().getFileUrl() + signOrSealListBean.getEsealUrl();
        signBean.identityType = mIdentityType;
        signBean.localFlagType = 1;
        if (mRlRideSealContainer != null) {
            if (mRlRideSealContainer.addSignView(signBean, this)) {
                mSignList.add(signBean);
                // The button image switches to its completed look as soon as one ride seal is
                // placed.
                mIvRideSeal.setImageResource(R.mipmap.ride_seal_btn_bg_comple);
            }
        }
    }

    /**
     * Takes the pager's current page view and returns its first child when that child is a sign
     * layout, or null otherwise; callers treat null as nowhere to place or measure.
     */
    private SignCustomRelativeLayout getCurrentSignCustomRL() {
        View viewPagerCurrentChildView = ViewUtils.getViewPagerCurrentChildView(mYViewPager);
        Logger.d(TAG, "获取到的子view的position为:" + viewPagerCurrentChildView.getTag(R.id.position) + "当前页面:" + mYViewPager.getCurrentItem());
        if (viewPagerCurrentChildView instanceof ViewGroup) {
            ViewGroup childViewGroup = ((ViewGroup) viewPagerCurrentChildView);
            if (childViewGroup.getChildCount() > 0) {
                View childView = childViewGroup.getChildAt(0);
                if (childView instanceof SignCustomRelativeLayout) {
                    return (SignCustomRelativeLayout) childView;
                }
            }
        }
        return null;
    }

    /**
     * Reloads the seal list behind a progress indicator, replacing the old entries, and when any
     * exist immediately places the first one.
     */
    public void firstSetSignOrSealList() {

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SignOrSealListBody signOrSealListBody = new SignOrSealListBody("1.0", UserManager.getInstance().getUserId(), "1");
            GlobalBody signOrSealListBodyBody = CustomEncryptUtil.customEncrypt(signOrSealListBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().getSignOrSealList(signOrSealListBodyBody).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<List<SignOrSealListBean>>(mActivity) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        setShowProgress(true);
                    }

                    @Override
                    public void onSuccess(List<SignOrSealListBean> data, String msg) {
                        mSignOrSealData.clear();
                        mSignOrSealData.addAll(data);
                        mRecyclerAdapter.notifyDataSetChanged();

                        if (mSignOrSealData.size() > 0) {
                            // Because this goes through addSign, the first entry becomes a ride
                            // seal instead if ride-seal mode is on.
                            addSign(0);
                        }

                    }
                });
            });
        });

    }

    /**
     * Tip-showing form, used before face verification and before submission.
     */
    private boolean checkNonentitySign() {

        return checkNonentitySign(true);
    }

    // 判断是否缺少签名或印章，或已达到数量上限
    private boolean checkNonentitySign(boolean isShowTip) {
        // The loop counts the entries it visits and stops early once both a sign or seal and a
        // date have been seen.
        int allSignBeanSize = 0;
        boolean isSignOrSeal = false;
        boolean isHasDate = false;
        for (int j = 0; j < mSignList.size(); j++) {
            allSignBeanSize++;
            SignBean signBean = mSignList.get(j);
            if (signBean.localFlagType == 0) {
                isSignOrSeal = true;
            }
            if (signBean.localFlagType == 2) {
                isHasDate = true;
            }
            if (isSignOrSeal && isHasDate) {
                break;
            }
        }


        // Without any localFlagType 0 entry commit is blocked; the toast only appears when
        // isShowTip is true.
        if (!isSignOrSeal) {
            if (isShowTip) {
                ToastUtils.showShort(R.string.please_sign_later_commit);
            }
            return true;
        }
        // A count of exactly 50 also blocks commit, and this tip is shown even when isShowTip is
        // false.
        if (allSignBeanSize == 50) {
            ToastUtils.showShort(R.string.add_max_seal_number_limit_tips);
            return true;
        }

        return false;
    }


    /**
     * Submits all placed entries. Type 1 then leads on to process setup, and any other type leads
     * to the success page.
     */
    public void commitWaitApproval(int type) {
        if (checkNonentitySign()) {
            return;
        }


        String companyId = mActivity.getIntent().getStringExtra("companyId");
        String approvalId = mActivity.getIntent().getStringExtra("approvalId");
        mActivity.getIntent().getIntExtra("approvalStatus", 0);
        List<SealInfoBean> sealImprintLocations = new ArrayList<>();


        // calcSignLocation returns true on a missing view or any zero size. An empty list without
        // failure means no entry was of an uploadable kind.
        boolean isFailure = calcSignLocation(sealImprintLocations);
        if (isFailure || sealImprintLocations.size() == 0) {
            // An empty result shows the no-sign text; otherwise the failure text asks the user to
            // exit and retry.
            ToastUtils.showShort(sealImprintLocations.size() == 0 ? R.string.no_sign_info : R.string.unknow_error_please_exit_retry);
            return;
        }

        // A non-cancelable dialog blocks the screen from before the body is built until the
        // request finishes.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        alertDialog.setCancelable(false);
        View view = View.inflate(mActivity, R.layout.dialog_deposit_certificating_and_verifying, null);
        alertDialog.setView(view);
        final AlertDialog dialog = alertDialog.show();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The location fields are those set by onLocationChanged and getAddress, so they may
            // still be empty here.
            ApprovalSignBody mApprovalSignBody = new ApprovalSignBody(approvalId, "", 1, companyId, mLongitude, mLatitude, mCountry, mProvince, mCity, mArea, mStreet, sealImprintLocations);
            GlobalBody body = CustomEncryptUtil.customEncrypt(mApprovalSignBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().goToApproval(body).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        Logger.d("approval", "onSuccess");
                        // A seal-permission approval (sealApproval 1) goes on to choosing its process.
                        if (type == 1) {
                            ActivityStartManager.startActivity(mActivity, SetApprovalProcessActivity.class,
                                    "approvalId", approvalId, "companyId", companyId, "sealApproval", type);
                            mActivity.finish();
                            return;
                        }
                        // Any other type ends on the generic success screen with the green icon.
                        ActivityStartManager.startActivity(
                                mActivity,
                                ApplyForSuccessActivity.class,
                                "isShowGreenIcon", true,
                                "jumpPage",
                                45);

                        mActivity.finish();
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        super.onFinish(hasError);
                        // Dismisses the blocking dialog when the request finishes.
                        dialog.dismiss();
                    }
                });
            });
        });
    }

    /**
     * Converts each entry of mSignList into a SealInfoBean whose positions are fractions of the
     * drawing area, appending it to the given list. It returns true as soon as a needed view is
     * missing or a size is zero, which leaves the list partly filled.
     */
    private boolean calcSignLocation(List<SealInfoBean> sealInfoBeanList) {
        for (int i = 0; i < mSignList.size(); i++) {
            SignBean signBean = mSignList.get(i);
            SealInfoBean mSealInfoBean = new SealInfoBean();
            mSealInfoBean.setType(signBean.type);
            mSealInfoBean.setEsealId(signBean.esealId);
            // Page numbers are sent one-based: pagePosition 0 goes out as page 1.
            mSealInfoBean.setPagesNum(signBean.pagePosition + 1);
            float signBeanWidth = signBean.localWidth;
            float signBeanHeight = signBean.localHeight;
            if (signBean.localFlagType == 1) {
                // Ride seals are measured against the current page's sign layout width and the
                // container height, not against the page they were recorded on.
                SignCustomRelativeLayout signCustomRL = getCurrentSignCustomRL();
                if (signCustomRL == null) {
                    return true;
                }

                int signCustomMeasuredWidth = signCustomRL.getMeasuredWidth();
                int rideSealContainerMeasuredHeight = mRlRideSealContainer.getMeasuredHeight();

                View signBeanView = mRlRideSealContainer.findViewWithTag(signBean);

                // A zero measured size means the view has not been laid out, and dividing by it
                // would be meaningless, so the whole calculation fails.
                if (signCustomMeasuredWidth == 0 || rideSealContainerMeasuredHeight == 0) {
                    return true;
                }

                if (signBeanView == null || signBeanView.getMeasuredHeight() == 0 || signBeanView.getMeasuredWidth() == 0) {
                    return true;
                }

                if (signBean.localWidth == 0 || signBean.localHeight == 0) {
                    return true;
                }

                float signBeanTop = signBeanView.getY();
                // Vertical centre of the ride seal as a fraction of the container: top 200,
                // padding 10 and height 60 in a 1000-pixel container give (200 + 10 + 30) / 1000 =
                // 0.24. No X centre is set for ride seals.
                float locationY = (signBeanTop + signBean.floatingPaddingTop + signBean.localHeight / 2) * 1.0f / (float) rideSealContainerMeasuredHeight;


                mSealInfoBean.setLocationY(locationY);
                // Size fractions: a 120-wide seal on a 600-wide layout gives an X percent of 0.2.
                mSealInfoBean.setLocationXPercent(signBeanWidth * 1.0f / (float) signCustomMeasuredWidth);
                mSealInfoBean.setLocationYPercent(signBeanHeight * 1.0f / (float) rideSealContainerMeasuredHeight);

                sealInfoBeanList.add(mSealInfoBean);
                Logger.d(TAG, "上传的骑缝签章信息为：" + mSealInfoBean.toString());
                continue;
            }


            // For page entries, parentWidth and parentHeight are the page area the position was
            // recorded in.
            float paddingLeftAndRight = signBean.parentWidth;
            float paddingTopAndBottom = signBean.parentHeight;


            // A zero page or entry size fails the whole calculation instead of dividing by zero.
            if (paddingLeftAndRight == 0 || paddingTopAndBottom == 0 || signBeanWidth == 0 || signBeanHeight == 0) {
                return true;
            }

            // Centre point as a fraction of the page: locationX 100 with width 80 on a 400-wide
            // page gives (100 + 40) / 400 = 0.35, and the X percent is 80 / 400 = 0.2.
            float locationX = (signBean.locationX + (signBeanWidth / 2)) / paddingLeftAndRight;
            float locationY = (signBean.localtionY + (signBeanHeight / 2)) / paddingTopAndBottom;

            float locationXPercent = signBeanWidth * 1.0f / paddingLeftAndRight;
            float locationYPercent = signBeanHeight * 1.0f / paddingTopAndBottom;


            // The same fractions go into the position fields for signs or seals and into the date
            // fields for dates.
            switch (signBean.localFlagType) {
                case 0:

                    mSealInfoBean.setLocationX(locationX);
                    mSealInfoBean.setLocationY(locationY);
                    mSealInfoBean.setLocationXPercent(locationXPercent);
                    mSealInfoBean.setLocationYPercent(locationYPercent);


                    break;

                case 2:
                    mSealInfoBean.setEsalDate(signBean.dateStr);
                    // The stored date size is doubled before upload, so 12 is sent as 24.
                    mSealInfoBean.setEsalDateSize(signBean.dateSize * 2);
                    // The date page number is sent as a string and is one-based like pagesNum.
                    mSealInfoBean.setDatePagesNum(signBean.pagePosition + 1 + "");
                    mSealInfoBean.setDateX(locationX);
                    mSealInfoBean.setDateY(locationY);
                    mSealInfoBean.setDateXPercent(locationXPercent);
                    mSealInfoBean.setDateYPercent(locationYPercent);

                    break;

                default:
                    // 其他类型不上传
                    continue;
            }

            sealInfoBeanList.add(mSealInfoBean);
            Logger.d(TAG, "上传的签章信息为：" + mSealInfoBean.toString());

        }

        return false;
    }

    /**
     * Routes the pick action. Identity type 2 opens the seal selection screen. Other types toggle
     * the in-page seal list, or open the drawing screen under request code 100 when no signature
     * exists yet.
     */
    public void pickSignOrSeal() {
        String companyId = mActivity.getIntent().getStringExtra("companyId");
        // The list is null only before initSign has run, in which case the pick is ignored.
        if (mSignOrSealData == null) {
            return;
        }

        if (mIdentityType == 2) {
            YqlIntentUtils.startSelectTheSealList(mActivity, companyId, "", "", 0, false);
        } else {
            if (mSignOrSealData.isEmpty()) {
                ToastUtils.showShort(mActivity.getString(R.string.please_add_personal_signature));
                Intent intent = new Intent(mActivity, PaintActivity.class);
                intent.putExtra("crop", false);// 是否裁剪图片
                intent.putExtra("format", "PNG");
                mActivity.startActivityForResult(intent, 100);
                return;
            }
            toggleSealListShow();
        }

    }

    private void toggleSealListShow() {
        mSealListRootView.setVisibility(mSealListRootView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onLocationChanged(Location location) {
        double latitude = location.getLatitude();//纬度
        double longitude = location.getLongitude();  //经度
        String mLatitude = String.valueOf(latitude);
        String mLongitude = String.valueOf(longitude);
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        LogUtils.d("1000" + "  经纬度" + mLatitude + "  =" + mLongitude);
        // After the first fix the address is resolved and updates are removed, so the location is
        // captured once per initSign.
        if (mLatitude != null && mLatitude != "") {
            // getAddress takes longitude first, the reverse of Geocoder.getFromLocation, which it
            // calls with latitude first.
            getAddress(Double.parseDouble(mLongitude), Double.parseDouble(mLatitude));
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }


    /**
     * @param Longitude  经度
     * @param Latitude   纬度
     * @return 地址
     */
    public String getAddress(double Longitude, double Latitude) {
        Geocoder geocoder = new Geocoder(mActivity); // 实例化一个地理编码器
        Geocoder.isPresent();
        StringBuilder sb = new StringBuilder();
        try {
            //将给定的经度，纬度传递进去来获取数据
            List<Address> addresses = geocoder.getFromLocation(Latitude, Longitude, 1);
            // Only the first match is used; with no match, or after an IOException, the address
            // fields keep their previous values.
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0); // 得到一个地址
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        sb.append(address.getAddressLine(i)).append("-");
                    }

                    if (i == 1) {
                        sb.append(address.getAddressLine(i));
                        break;
                    }
                }
                // The returned region is province, city and district joined without separators;
                // onLocationChanged ignores the return value.
                String region = address.getAdminArea() + address.getLocality() + address.getSubLocality();
                // These fields are what approvalReject and commitWaitApproval send.
                mCountry = address.getCountryName();//国家
                mProvince = address.getAdminArea();//省份
                mCity = address.getLocality();//城市
                mArea = address.getSubLocality();//区域
                mStreet = address.getFeatureName();//街道
                return region;
            }
        } catch (IOException e) {
            LogUtils.d("定位失败");
            e.printStackTrace();
        }
        return sb.toString();
    }


    @Override
    public void onClick(View v) {
        // Only the delete button on floating sign views is handled, and the entry comes from that
        // button's R.id.obj tag.
        if (v.getId() == R.id.del_iv) {
            SignBean signBean = (SignBean) v.getTag(R.id.obj);
            if (signBean == null) {
                return;
            }
            // Ride seals live in the container and the other entries on their page view, so
            // removal goes to the matching parent.
            if (signBean.localFlagType == 1) {
                mRlRideSealContainer.removeFloatingView(signBean);
            } else {
                removeSignFloatingView(signBean);
            }
            // Removing the entry from mSignList stops it from being redrawn or submitted.
            mSignList.remove(signBean);
            // Deleting the last sign or seal disables commit again.
            mTvCommit.setEnabled(!checkNonentitySign(false));
            setCommitbtnColor();

            // The ride-seal button image shows whether any ride seal remains. It is only updated
            // while the mode is on, and clickRideSealButton recomputes it when the mode is
            // entered.
            if (isRideSealMode) {
                int rideSealCount = 0;
                for (int i = 0; i < mSignList.size(); i++) {
                    if (mSignList.get(i).localFlagType == 1) {
                        rideSealCount++;
                    }
                }

                mIvRideSeal.setImageResource(rideSealCount > 0 ? R.mipmap.ride_seal_btn_bg_comple : R.mipmap.ride_seal_btn_bg);
            }
        }
    }

    /**
     * The commit button's look follows its enabled state: the active icon with the theme colour
     * when enabled, the disabled icon in grey otherwise.
     */
    private void setCommitbtnColor() {
        if (mTvCommit.isEnabled()) {
            setViewColorOrDrawable(R.mipmap.commit, R.color.theme_color);
        } else {
            setViewColorOrDrawable(R.mipmap.disable_commit, R.color.gray);
        }
    }

    /**
     * Places a date entry on the current page; dates are not required for commit, so the commit
     * button is left unchanged.
     */
    public void addDate() {
        SignBean signBean = new SignBean();
        signBean.pagePosition = mYViewPager.getCurrentItem();
        signBean.identityType = mIdentityType;
        signBean.localFlagType = 2;
        SignCustomRelativeLayout signCustomRL = getCurrentSignCustomRL();
        if (signCustomRL != null && signCustomRL.addSignView(signBean, this)) {
            mSignList.add(signBean);
        }
    }

    public void clickRideSealButton(ImageView rideSealButton, View rideSealMaskView) {

        // Any animator stored in the button's R.id.animator tag is cancelled before a new slide
        // starts.
        Animator animator = (Animator) rideSealButton.getTag(R.id.animator);
        if (animator != null) {
            animator.cancel();
        }

        // Ride seals are counted before toggling so that entering the mode can choose the right
        // button image.
        int rideSealCount = 0;
        for (int i = 0; i < mSignList.size(); i++) {
            if (mSignList.get(i).localFlagType == 1) {
                rideSealCount++;
            }
        }
        isRideSealMode = !isRideSealMode;

        if (isRideSealMode) {
            int resId = R.mipmap.ride_seal_btn_bg;
            if (rideSealCount > 0) {
                resId = R.mipmap.ride_seal_btn_bg_comple;
            }
            rideSealButton.setImageResource(resId);

            rideSealMaskView.setVisibility(View.VISIBLE);
            // The direction changes the first three arguments: entry passes alpha 1 with an offset
            // of minus the ride-seal root width, and exit passes alpha 0 with an offset of 0.
            AnimatorUtils.startTranslationXAndAlpha(1f, rideSealMaskView, -mRlRideSealRoot.getWidth(), rideSealButton, mRlRideSealRoot, rideSealMaskView);
        } else {
            rideSealButton.setImageResource(R.mipmap.ride_seal_btn_bg);
            AnimatorUtils.startTranslationXAndAlpha(0f, rideSealMaskView, 0f, rideSealButton, mRlRideSealRoot, rideSealMaskView);
        }

    }

    public void clickRideSealMask(ImageView rideSealButton, View rideSealMaskview) {
        // A mask tap only leaves ride-seal mode and does nothing when the mode is already off.
        if (isRideSealMode) {
            clickRideSealButton(rideSealButton, rideSealMaskview);
        }

    }

    public boolean isRideSealMode() {
        return isRideSealMode;
    }


    public void setServerPdfFileId(String serverPdfFileId) {
        mServerPdfFileId = serverPdfFileId;
    }
}
