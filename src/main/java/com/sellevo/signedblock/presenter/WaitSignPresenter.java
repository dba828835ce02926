/*
 * Drives a document-signing screen: it renders PDF pages for a pager, lets the user place normal
 * seals, date stamps and ride seals (seals that span pages) on them, and submits the placements as
 * an encrypted request. Every placed item is kept in one shared list. Page views are rebuilt from
 * that list, and commit-button state, validation and upload geometry are all computed from it.
 * initSign must run first, because it stores the views, the identity type and the adapter that
 * later calls use. A single network location fix is reverse-geocoded into address fields that are
 * sent with the signing request. Submission runs through face or password checks and then
 * commitWaitMeSign, which converts on-screen positions into page-relative fractions.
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
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.WaitMeSignActivity;
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.LaunchSignSuccessBean;
import com.sellevo.signedblock.bean.common.SealInfoBean;
import com.sellevo.signedblock.bean.common.SignBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.PwdBody;
import com.sellevo.signedblock.body.WaitMeSignBody;
import com.sellevo.signedblock.body.sign.SignOrSealListBody;
import com.sellevo.signedblock.callback.PdfDataCallback;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.sign.SealAdapter;
import com.sellevo.signedblock.sign.SignSuccessActivity;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.AnimatorUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.sm2util.SM3Digest;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.SignCustomRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.sellevo.signedblock.view_data.sign.WaitMeSignViewData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.bouncycastle.util.encoders.Hex;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the PDF data source for the pager, the click handler for seal delete icons, and the
 * listener for the one-shot location request.
 */
public class WaitSignPresenter implements LocationListener, View.OnClickListener, PdfDataCallback {

    private static final String TAG = "WaitSignPresenter";
    /**
     * The owning activity. Intent extras such as mainId, mType, id and url are read from it at the
     * time each request is built.
     */
    WaitMeSignActivity mActivity;
    /**
     * Seal choices shown in the horizontal list. The adapter is built on this same list instance,
     * and addSign replaces the reference with whatever list it is given.
     */
    List<SignOrSealListBean> mSignOrSealData;
    SealAdapter mRecyclerAdapter;

    private YQLPdfRenderer pdfRendererCore;
    /**
     * Flipped by clickRideSealButton. While true, addSign routes every pick to addRideSeal instead
     * of the current page.
     */
    private boolean isRideSealMode = false;
    private RelativeLayout mRlRideSealRoot;
    private ImageView mIvRideSeal;
    private YViewPager mYViewPager;
    /**
     * Last height pushed to the ride seal container, so the layout listener can skip calling
     * changeHeight when the height has not changed.
     */
    private int mRideSealContainerHeight;
    private BaseSignRelativeLayout mRlRideSealContainer;
    private LocationManager locationManager;
    /**
     * The location and address fields start empty and are filled only by onLocationChanged and
     * getAddress. Whatever they hold when commitWaitMeSign builds its body is what gets sent.
     */
    private String mLatitude = "";
    private String mLongitude = "";
    private String mCountry = "";
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";
    private String mStreet = "";
    /**
     * Value 2 turns on ride seal container resizing in getPageView and initSign, and sends
     * pickSignOrSeal to the external seal selection screen.
     */
    private int mIdentityType;//身份类型
    /**
     * Every placed item, whether normal seal (localFlagType 0), ride seal (1) or date stamp (2).
     * It is the only source for validation and upload, so an item removed from the view must also
     * be removed here or it would still be submitted.
     */
    private List<SignBean> mSignList = new ArrayList<>();

    private View mSealListRootView;//印章列表ui
    private TextView mTvCommit;//提交按钮
    private String mServerPdfFileId;//后台pdf文件的id

    /**
     * Used both as the intent extra and as the request code, so the activity's result handling
     * must match on 0.
     */
    private static final int IDENTIFY_CODE = 0;

    public WaitSignPresenter(WaitMeSignActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Creates the renderer lazily on first use and reuses it for later files until
     * closePdfRenderer runs.
     */
    public void open(File file){
        if (pdfRendererCore == null){
            pdfRendererCore = new YQLPdfRenderer(mActivity);
        }
        pdfRendererCore.open(file);
    }

    public void closePdfRenderer(){
        if (pdfRendererCore != null){
            // Clearing the reference makes getPageCount report 0 and forces the next open to build
            // a fresh renderer.
            pdfRendererCore.closeRenderer();
            pdfRendererCore = null;
        }
    }

    @Override
    public int getPageCount() {
        return pdfRendererCore != null ? pdfRendererCore.getPageCount() : 0;
    }

    @Override
    public View getPageView(final int position) {
        // Takes the page layout from the renderer and decorates its signing layer with the items
        // already placed on this page.
        View itemView = pdfRendererCore.getPageView(position);
        final SignCustomRelativeLayout rl = itemView.findViewById(R.id.item_pdf_signrl);
        // For identity type 2, keeps the ride seal container as tall as the signing layer of the
        // page being shown, even after that layer is measured late.
        if (mIdentityType == 2) {
            rl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mYViewPager.getCurrentItem() == position){//当前坐在的页面
                        // Global layout fires often. Comparing against the cached height keeps
                        // changeHeight from running again, for example while the height stays at
                        // 1200.
                        if (rl.getMeasuredHeight() == mRideSealContainerHeight) return;
                        mRideSealContainerHeight = rl.getMeasuredHeight();
                        mRlRideSealContainer.changeHeight(rl.getMeasuredHeight());
                    }
                }
            });
        }
        // The page index stored in the tag is how removeSignFloatingView and the debug log map
        // pager children back to page numbers.
        itemView.setTag(R.id.position,position);
        // The pager recreates page views, so seals placed earlier on this page are re-attached
        // here. Ride seals are skipped because they live in the ride seal container, not on a
        // page.
        for (int i = 0; i < mSignList.size(); i++) {
            SignBean signBean = mSignList.get(i);
            if (signBean.pagePosition == position&&signBean.localFlagType != 1){
                rl.addSignView(signBean, this);
            }
        }

        return itemView;
    }

    public void face() {
        // Stops before asking for permissions when no normal seal has been placed; the overload
        // that shows a toast is used here.
        if (checkNonentitySign()) return;
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxUtil.<Boolean>lifeCycle(mActivity))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // RxPermissions emits one combined result, so liveness starts only when
                        // both camera and storage are granted.
                        if (aBoolean) {
                            Intent intent = new Intent(mActivity, MotionLivenessActivity.class);
                            //动作验活接入需要传入以下参数
                            intent.putExtra("extra_difficulty", PreferenceUtil.getDifficulty());
                            intent.putExtra("extra_voice", PreferenceUtil.isInteractiveLivenessVoiceOn());
                            intent.putExtra("extra_sequences", new int[]{0, 3});
                            intent.putExtra("identifyCode", IDENTIFY_CODE);
                            // The liveness result comes back to the activity with request code
                            // IDENTIFY_CODE (0).
                            mActivity.startActivityForResult(intent, IDENTIFY_CODE);
                        } else {
                            ToastUtils.showShort(R.string.please_open_permission);
                        }
                    }
                });
    }

    //校验签章密码
    public void checkOutSignPwd(String pwd, int playAudio) {
        // Passing through the single-thread pool only defers the work. The hashing and the request
        // both run inside runOnUiThread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> ThreadUtils.runOnUiThread(() -> {
            if (mActivity == null || mActivity.isDestroyed()) return;
            byte[] digest = new byte[32];
            // The value hashed is the user's mobile number followed directly by the entered
            // password. SM3 fills the 32-byte digest, and Hex.encode turns it into 64 lowercase
            // hex characters.
            byte[] msg = (UserManager.getInstance().getUser().getUserMobile() + pwd).getBytes();
            SM3Digest sm3 = new SM3Digest();
            sm3.update(msg, 0, msg.length);
            sm3.doFinal(digest, 0);
            String password = new String(Hex.encode(digest));
            PwdBody pwdBody = new PwdBody(UserManager.getInstance().getUserId(),password);
            // The body is wrapped and encrypted into the common request envelope before it is
            // sent.
            GlobalBody commonRequest = CustomEncryptUtil.customEncrypt(pwdBody);
            RxManager.getMethod().checkOutSignPwd(commonRequest)
                    .compose(RxUtil.schedulers(mActivity))
                    .subscribe(new RxCallback<Object>(mActivity) {
                        @Override
                        public void onSuccess(Object o, String msg) {
                            // Signing is submitted only after the server accepts the password.
                            // Failures stay in RxCallback and do not reach commit.
                            commitWaitMeSign(playAudio);
                        }
                    });
        }));
    }

    /**
     * Must be called before any method that touches the pager, ride seal views or commit button,
     * since those references are set only here.
     */
    public SealAdapter initSign(RecyclerView recyclerView, YViewPager viewPager, int identityType, RelativeLayout rlRideSealRoot,
                                BaseSignRelativeLayout rlRideSealContainer, ImageView ivRideSeal, View sealListRootView, TextView tvCommit) {
        mIvRideSeal = ivRideSeal;
        mYViewPager = viewPager;
        mIdentityType = identityType;
        mRlRideSealRoot = rlRideSealRoot;
        mRlRideSealContainer = rlRideSealContainer;
        mSealListRootView = sealListRootView;
        mTvCommit = tvCommit;
        // Location is requested only on non-rooted devices. Otherwise locationManager stays null
        // and all address fields are submitted empty.
        if (!DeviceUtils.isDeviceRooted()){
            locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
            // A minimum time and distance of 0 deliver the first fix immediately.
            // onLocationChanged then unregisters, so only one fix is used.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        }
        mSignOrSealData = new ArrayList<>();
        // The adapter shares mSignOrSealData, so addAll followed by notifyDataSetChanged is enough
        // to refresh it.
        mRecyclerAdapter = new SealAdapter(R.layout.item_seal_list, mSignOrSealData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mRecyclerAdapter);
        getSealList();
        mRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a seal places it at once on the current page, or in the ride seal
                // container when that mode is on.
                addSign(mSignOrSealData, position);
            }
        });
        // When the page changes, the ride seal container takes the measured height of the new
        // page's signing layer. If that layer is not found, the height is left alone.
        if (mIdentityType == 2) {
            mYViewPager.addOnPageChangeListener(new YViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    Logger.d(TAG, "onPageSelected:" + position);
                    View childView = getCurrentSignCustomRL();
                    if (childView == null){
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
     * 获取签章列表
     */
    private void getSealList() {
        // The request is encrypted on the pool thread and subscribed on the UI thread. Results are
        // appended to the list, not swapped in.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String mainId = mActivity.getIntent().getStringExtra("mainId");
            String mType = mActivity.getIntent().getStringExtra("mType");
            SignOrSealListBody signOrSeal = new SignOrSealListBody("1.0", mainId, mType);
            GlobalBody commonRequest = CustomEncryptUtil.customEncrypt(signOrSeal);
            ThreadUtils.runOnUiThread(() -> {
                // Guards against the activity being destroyed while encryption ran in the
                // background.
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().getSignOrSealList(commonRequest)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<SignOrSealListBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<SignOrSealListBean> signOrSealListBeans, String msg) {
                                mSignOrSealData.addAll(signOrSealListBeans);
                                mRecyclerAdapter.notifyDataSetChanged();
                            }
                        });
            });
        });
    }

    /**
     * 移除悬浮组件
     */
    public void removeSignFloatingView(SignBean signBean) {

        // Only pager children that are currently attached are scanned. Detached pages are rebuilt
        // from mSignList in getPageView, so removing the entry there is what clears them.
        int childCount = mYViewPager.getChildCount();
        if (childCount <= 0) return;

        for (int i = 0; i < childCount; i++) {
            View childView = mYViewPager.getChildAt(i);
            int position = (int) childView.getTag(R.id.position);
            // Matches the page by the position tag set in getPageView. Every
            // SignCustomRelativeLayout among that page's direct children is asked to drop the
            // floating view.
            if (signBean.pagePosition == position){
                if (childView instanceof ViewGroup){
                    ViewGroup childViewGroup = (ViewGroup) childView;
                    if (childViewGroup.getChildCount() > 0){
                        for (int j = 0; j < childViewGroup.getChildCount(); j++) {
                            View tempChildView = childViewGroup.getChildAt(j);
                            if (tempChildView instanceof SignCustomRelativeLayout){
                                SignCustomRelativeLayout signRl = (SignCustomRelativeLayout) tempChildView;
                                signRl.removeFloatingView(signBean);
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Always hides the seal list first. Outside ride seal mode it creates a normal seal (flag 0)
     * on the current page, whose image URL is the user's file URL prefix plus the seal path.
     */
    public void addSign(List<SignOrSealListBean> data, int position) {
        mSignOrSealData = data;
        SignOrSealListBean signOrSealListBean;
        SignBean signBean;
        mSealListRootView.setVisibility(View.GONE);
        if (isRideSealMode){
            addRideSeal(position);
            return;
        }
        signOrSealListBean = mSignOrSealData.get(position);
        signBean = new SignBean();
        signBean.pagePosition = mYViewPager.getCurrentItem();
        signBean.esealId = signOrSealListBean.getEsealId();
        signBean.url = UserManager.getInstance().getUser().getFileUrl() + signOrSealListBean.getEsealUrl();
        signBean.identityType = mIdentityType;
        signBean.localFlagType = 0;
        SignCustomRelativeLayout currentSignCustomRL = getCurrentSignCustomRL();
        // The item is tracked only if the signing layer exists and accepted the view, so a
        // rejected placement never reaches upload.
        if (currentSignCustomRL != null && currentSignCustomRL.addSignView(signBean, this))
            mSignList.add(signBean);
        // The commit button is enabled only while a normal seal exists and the 50-entry limit is
        // not hit. The colour is then refreshed from that enabled state.
        mTvCommit.setEnabled(!checkNonentitySign(false));
        setCommitbtnColor();
    }

    private void setViewColorOrDrawable(int resId, int colorId) {
        // Sets the left compound drawable and the text colour together, so icon and label always
        // match.
        Drawable drawable = mActivity.getResources().getDrawable(resId);
        mTvCommit.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        mTvCommit.setTextColor(mActivity.getResources().getColor(colorId));
    }

    private void addRideSeal(int position) {
        // Counts existing ride seals and refuses a third one with a toast, so at most two are
        // allowed.
        int count = 0;
        for (int i = 0; i < mSignList.size(); i++) {
            SignBean tempBean = mSignList.get(i);
            if (tempBean.localFlagType == 1) count++;
        }
        if (count == 2){
            ToastUtils.showShort(R.string.ride_seal_count_out_limit);
            return;
        }
        SignOrSealListBean signOrSealListBean = mSignOrSealData.get(position);
        SignBean signBean = new SignBean();
        signBean.pagePosition = mYViewPager.getCurrentItem();
        signBean.esealId = signOrSealListBean.getEsealId();
        // Ride seals carry both type 1 and flag 1 and are added to the shared container, not to a
        // page layer. A successful add switches the button icon to its completed image.
        signBean.type = 1;
        signBean.url = UserManager.getInstance().getUser().getFileUrl() + signOrSealListBean.getEsealUrl();
        signBean.identityType = mIdentityType;
        signBean.localFlagType = 1;
        if (mRlRideSealContainer != null && mRlRideSealContainer.addSignView(signBean, this)){
            mSignList.add(signBean);
            mIvRideSeal.setImageResource(R.mipmap.ride_seal_btn_bg_comple);
        }
    }

    /**
     * 获取到当前签章布局
     */
    private SignCustomRelativeLayout getCurrentSignCustomRL() {
        // The signing layer is taken to be the first child of the current page's root. Any other
        // layout returns null, and callers treat that as "nothing to place on".
        View currentChildView = ViewUtils.getViewPagerCurrentChildView(mYViewPager);
        Logger.d(TAG, "获取到的子view的position为:" + currentChildView.getTag(R.id.position) + "当前页面:" + mYViewPager.getCurrentItem());
        if (currentChildView instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup) currentChildView;
            if (viewGroup.getChildCount() > 0){
                View childNextView = viewGroup.getChildAt(0);
                if (childNextView instanceof SignCustomRelativeLayout) return (SignCustomRelativeLayout) childNextView;
            }
        }
        return null;
    }

    /** 添加并且刷新签章列表 */
    public void firstSetSignOrSealList() {
        String mainId = mActivity.getIntent().getStringExtra("mainId");
        String mType = mActivity.getIntent().getStringExtra("mType");
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SignOrSealListBody signOrSeal = new SignOrSealListBody("1.0",mainId,mType);
            GlobalBody commonRequest = CustomEncryptUtil.customEncrypt(signOrSeal);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().getSignOrSealList(commonRequest)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<SignOrSealListBean>>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Turns on the progress indicator for this request only;
                                // getSealList loads without one.
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(List<SignOrSealListBean> list, String msg) {
                                mSignOrSealData.clear();
                                mSignOrSealData.addAll(list);
                                mRecyclerAdapter.notifyDataSetChanged();

                                // 默认添加第一个印章
                                if (mSignOrSealData.size() > 0) {
                                    addSign(mSignOrSealData, 0);
                                }
                            }
                        });
            });
        });
    }

    /**
     * Convenience form that shows the "sign first" toast.
     */
    private boolean checkNonentitySign() {
        return checkNonentitySign(true);
    }

    /**
     * Returns true when commit must be blocked. The limit toast is shown even when isShowError is
     * false.
     */
    private boolean checkNonentitySign(boolean isShowError) {
        boolean isSign = false;
        boolean isDateSign = false;
        int count = 0;
        // count is the number of entries examined before the loop stops, and it stops early once
        // both a normal seal and a date stamp have been seen. For example, 50 normal seals with no
        // date stamp give count 50 and hit the limit.
        for (int i = 0; i < mSignList.size(); i++) {
            count++;
            SignBean signBean = mSignList.get(i);
            if (signBean.localFlagType == 0) isSign = true;
            if (signBean.localFlagType == 2) isDateSign = true;
            if (isSign && isDateSign) break;
        }
        if (!isSign) {
            if (isShowError) ToastUtils.showShort(R.string.please_sign_later_commit);
            return true;
        }
        if (count == 50) {
            ToastUtils.showShort(R.string.add_max_seal_number_limit_tips);
            return true;
        }
        return false;
    }

    //签署文件(提交)
    public void commitWaitMeSign(int cameraPlayPoint) {
        // calcSignLocation returning true means some measurement was zero or missing. An empty
        // result is reported with its own message.
        if (checkNonentitySign()) return;
        String id = mActivity.getIntent().getStringExtra("id");
        String mainId = mActivity.getIntent().getStringExtra("mainId");
        String mType = mActivity.getIntent().getStringExtra("mType");
        List<SealInfoBean> eseals = new ArrayList<>();
        if (calcSignLocation(eseals) || eseals.size() == 0) {
            ToastUtils.showShort(eseals.size() == 0 ? R.string.no_sign_info : R.string.unknow_error_please_exit_retry);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // The non-cancelable verifying dialog stays up until onFinish, which runs on both success
        // and error.
        builder.setCancelable(false);
        View view = View.inflate(mActivity, R.layout.dialog_deposit_certificating_and_verifying, null);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The location fields are read on the pool thread at this moment, so a fix that
            // arrives later is not included.
            WaitMeSignBody signBody = new WaitMeSignBody(id, mainId, mType, mLongitude, mLatitude, mCountry, mProvince, mCity,
                    mArea, mStreet, eseals);
            GlobalBody commonRequest = CustomEncryptUtil.customEncrypt(signBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager.getMethod().commitWaitMeSign(commonRequest)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<LaunchSignSuccessBean>(mActivity) {
                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                dialog.dismiss();
                            }

                            @Override
                            public void onSuccess(LaunchSignSuccessBean launchSignSuccessBean, String msg) {
                                String signContractId = launchSignSuccessBean.getId();
                                WaitMeSignViewData viewData = mActivity.getViewData();
                                Logger.d("onSuccess========","mainId============"+mainId);
                                Logger.d("viewData.selSealType========","mainId============"+mainId);
                                    // For selSealType 2 the flow continues to the smart seal
                                    // screen with the device and seal extras. Otherwise a
                                    // MsgEventBean is posted and the success screen opens with the
                                    // liveness play point.
                                    if (viewData.selSealType == 2){
                                        // 签约成功后跳到智能印页面
                                        ActivityStartManager.startActivity(mActivity, SmartSealsActivity.class,"inKindLisense",viewData.inKindLisense,"mac",viewData.mac, "companyId",mainId,"esealId",viewData.esealId,"contractId",signContractId,"showTipsDialog",true);
                                    }else {
                                        // 签约成功
                                        EventBus.getDefault().post(new MsgEventBean(5,null));
                                        SignSuccessActivity.open(mActivity, signContractId, cameraPlayPoint, 0,mainId);
                                    }

                                // After a successful signing, the local PDF copy named by the url
                                // extra is deleted if it still exists.
                                String intentStringExtra = mActivity.getIntent().getStringExtra("url");
                                if (intentStringExtra != null) {
                                    File file = new File(intentStringExtra);
                                    if (FileUtils.isFileExists(file)) FileUtils.delete(file);
                                }
                            }
                        });
            });
        });
    }

    /**
     * 计算签章位置
     */
    private boolean calcSignLocation(List<SealInfoBean> eseals) {
        // Turns each placement into fractions of its layout and records the seal centre, not the
        // corner. For example, locationX 100, width 200 and parentWidth 1000 give finalX
        // (100+100)/1000 = 0.2 and an X percent of 0.2. Page numbers are sent 1-based.
        for (int i = 0; i < mSignList.size(); i++) {
            SignBean signBean = mSignList.get(i);
            SealInfoBean sealInfoBean = new SealInfoBean();
            sealInfoBean.setType(signBean.type);
            sealInfoBean.setEsealId(signBean.esealId);
            float width = signBean.localWidth;
            float height = signBean.localHeight;
            int pagePosition = signBean.pagePosition;
            sealInfoBean.setPagesNum(pagePosition + 1);
            if (signBean.localFlagType == 1){ // 骑缝章
                // For a ride seal, the width reference is the current page's signing layer and the
                // height reference is the ride seal container. Only the Y centre and the size
                // fractions are sent.
                SignCustomRelativeLayout currentSignCustomRL = getCurrentSignCustomRL();
                if (currentSignCustomRL == null) return true;
                int parentWidth = currentSignCustomRL.getMeasuredWidth();//签章区域宽度
                int parentHeight = mRlRideSealContainer.getMeasuredHeight();//签章区域高度
                View findViewWithTag = mRlRideSealContainer.findViewWithTag(signBean);
                // Any zero size or missing view aborts the whole conversion with true. Entries
                // already added are then discarded by the caller.
                if (parentWidth == 0 || parentHeight == 0 || findViewWithTag == null
                        || findViewWithTag.getMeasuredHeight() ==0 || findViewWithTag.getMeasuredWidth() ==0
                        || signBean.localWidth == 0 || signBean.localHeight == 0) return true;
                // Worked example: getY 300, floatingPaddingTop 10, height 80 and container height
                // 2000 give (300+10+40)/2000 = 0.175.
                float finalY = (findViewWithTag.getY()+signBean.floatingPaddingTop + signBean.localHeight/2) * 1.0f / parentHeight;
                sealInfoBean.setLocationY(finalY);
                sealInfoBean.setLocationXPercent(signBean.localWidth * 1.0f / parentWidth);
                sealInfoBean.setLocationYPercent(signBean.localHeight * 1.0f / parentHeight);
                eseals.add(sealInfoBean);
                Logger.d(TAG, "上传的骑缝签章信息为：" + sealInfoBean.toString());
                continue;
            }
            float fingS = signBean.locationX;
            float fingE = signBean.localtionY;
            int parentWidth = signBean.parentWidth;
            int parentHeight = signBean.parentHeight;

            // Normal and date items use the parent size stored on the bean when it was placed. A
            // zero value aborts like the ride seal case.
            if (parentWidth == 0 || parentHeight == 0 || width == 0.0f || height == 0.0f) return true;
            float finalX = (fingS + width / 2.0f) * 1.0f / parentWidth;
            float finalY = (fingE + height / 2.0f) * 1.0f / parentHeight;
            float locationXPercent = width * 1.0f / parentWidth;
            float locationYPercent = height * 1.0f / parentHeight;
            switch (signBean.localFlagType) {
                /** 本地标记类型 0_普通签章 */
                case 0:
                    sealInfoBean.setLocationX(finalX);
                    sealInfoBean.setLocationY(finalY);
                    sealInfoBean.setLocationXPercent(locationXPercent);
                    sealInfoBean.setLocationYPercent(locationYPercent);
                    break;
                /** 本地标记类型 2_日期章 */
                case 2:
                    sealInfoBean.setEsalDate(signBean.dateStr);
                    // The date font size is doubled before upload, and the date carries its own
                    // 1-based page number.
                    sealInfoBean.setEsalDateSize(signBean.dateSize * 2);
                    sealInfoBean.setDatePagesNum(String.valueOf(signBean.pagePosition + 1));
                    sealInfoBean.setDateX(finalX);
                    sealInfoBean.setDateY(finalY);
                    sealInfoBean.setDateXPercent(locationXPercent);
                    sealInfoBean.setDateYPercent(locationYPercent);
                    break;
                // Any other flag type is skipped and never added to the upload list.
                default:
                    continue;
            }
            eseals.add(sealInfoBean);
            Logger.d(TAG, "上传的签章信息为：" + sealInfoBean.toString());
        }
        return false;
    }

    //选择印章(选择签章)
    public void pickSignOrSeal() {
        // Identity type 2 always opens the seal selection screen with the contract's sealing id,
        // id and signing order. Otherwise an empty seal list sends the user to draw a PNG
        // signature (request code 100), and a non-empty one toggles the list.
        String mainId = mActivity.getIntent().getStringExtra("mainId");
        ContractListBean contractListBean = mActivity.getIntent().getParcelableExtra("ContractListBean");
        if (mSignOrSealData == null) return;
        if (mIdentityType == 2) {
            YqlIntentUtils.startSelectTheSealList(mActivity, mainId,contractListBean.getSealingId(), contractListBean.getId(),
                    contractListBean.getSigningOrder(), false);
        } else if (mSignOrSealData.isEmpty()) {
            ToastUtils.showShort(mActivity.getString(R.string.please_add_personal_signature));
            Intent intent = new Intent(mActivity, PaintActivity.class);
            intent.putExtra("crop", false);  //是否需要裁剪
            intent.putExtra("format", "PNG");
            mActivity.startActivityForResult(intent, 100);
        } else {
            toggleSealListShow();
        }
    }

    /**
     * 切换印章列表的显示
     */
    private void toggleSealListShow() {
        // Switches between VISIBLE and GONE only; INVISIBLE is treated as not visible and becomes
        // VISIBLE.
        mSealListRootView.setVisibility(mSealListRootView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stores the coordinates as decimal strings, reverse-geocodes them, and then unregisters
        // so no further fixes overwrite them.
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String latitude1 = String.valueOf(latitude);
        String longitude1 = String.valueOf(longitude);
        mLatitude = latitude1;
        mLongitude = longitude1;
        LogUtils.d("1000  经纬度" + mLatitude + "  =" + mLongitude);

        if (latitude1 != null && latitude1 != "") {
            // getAddress takes longitude first, so the arguments are passed in that order.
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
     * Fills country, province, city, area and street from the first geocoder result and returns
     * province + locality + sub-locality. With no result or an IOException, the address fields
     * keep their old values and the empty builder's text is returned.
     */
    public String getAddress(double longitude, double latitude) {

        Geocoder geocoder = new Geocoder(mActivity);
        Geocoder.isPresent();
        StringBuilder sb = new StringBuilder();
        try {

            // Asks for at most one result; getFromLocation blocks until the geocoder answers.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                for (int j = 0; j < address.getMaxAddressLineIndex(); j++) {
                    if (j == 0) {
                        sb.append(address.getAddressLine(j)).append("-");
                    }

                    if (j == 1) {
                        sb.append(address.getAddressLine(j));
                        break;
                    }
                }
                String addres = address.getAdminArea() + address.getLocality() + address.getSubLocality();
                mCountry = address.getCountryName();
                mProvince = address.getAdminArea();
                mCity = address.getLocality();
                mArea = address.getSubLocality();
                mStreet = address.getFeatureName();
                return addres;
            }
        } catch (IOException e) {
            LogUtils.d("定位失败");
            e.printStackTrace();
        }

        return sb.toString();
    }


    @Override
    public void onClick(View v) {
        // Only the delete icon is handled, and its tag carries the SignBean it removes. Ride seals
        // are removed from the shared container, all others from their page.
        int id = v.getId();
        if (id == R.id.del_iv) {
            SignBean signBean = (SignBean) v.getTag(R.id.obj);
            if (signBean == null) return;
            if (signBean.localFlagType == 1){//骑缝章
                mRlRideSealContainer.removeFloatingView(signBean);
            } else {//普通章
                removeSignFloatingView(signBean);
            }
            // Removing the entry from the list is what keeps the item out of validation and
            // upload, including on pages that are not attached.
            mSignList.remove(signBean);
            mTvCommit.setEnabled(!checkNonentitySign(false));
            setCommitbtnColor();
            // In ride seal mode the button icon is reset to show whether any ride seal is left.
            if (isRideSealMode) {//当前是骑缝章模式(若当前是骑缝章模式删除骑缝章，图标这是骑缝章图标)
                int count  = 0;
                for (int i = 0; i < mSignList.size(); i++) {
                    SignBean tempBean = mSignList.get(i);
                    if (tempBean.localFlagType == 1) count++;
                }
                mIvRideSeal.setImageResource(count > 0 ? R.mipmap.ride_seal_btn_bg_comple : R.mipmap.ride_seal_btn_bg);
            }
        }
    }

    /**
     * Reads isEnabled, so it must run after the enabled state has been set.
     */
    private void setCommitbtnColor() {
        if (mTvCommit.isEnabled()){
            setViewColorOrDrawable(R.mipmap.commit, R.color.theme_color);
        } else {
            setViewColorOrDrawable(R.mipmap.disable_commit, R.color.gray);
        }
    }

    /**
     * Places a date stamp (flag 2) on the current page without a seal id or URL. The commit button
     * is not recomputed, since only normal seals affect it.
     */
    public void addDate() {
        SignBean signBean = new SignBean();
        signBean.pagePosition = mYViewPager.getCurrentItem();
        signBean.identityType = mIdentityType;
        signBean.localFlagType = 2;
        SignCustomRelativeLayout currentSignCustomRL = getCurrentSignCustomRL();
        if (currentSignCustomRL != null && currentSignCustomRL.addSignView(signBean, this))
            mSignList.add(signBean);
    }

    public void clickRideSealButton(ImageView ivRideSeal, View sealListRootView) {
        // Cancels any running animation stored in the icon's tag, so a quick second tap starts
        // from a stopped state.
        Animator animator = (Animator) ivRideSeal.getTag(R.id.animator);
        if (animator != null) animator.cancel();
        int count  = 0;
        for (int i = 0; i < mSignList.size(); i++) {
            SignBean tempBean = mSignList.get(i);
            if (tempBean.localFlagType == 1) count++;
        }
        // Entering the mode shows the list and animates with target 1.0 and an offset of minus the
        // ride seal root width. Leaving animates back with 0.0 and offset 0.
        isRideSealMode = !isRideSealMode;
        if (isRideSealMode){//显示骑缝章列表，隐藏普通签章列表
            //开启动画
            ivRideSeal.setImageResource(count > 0 ? R.mipmap.ride_seal_btn_bg_comple :R.mipmap.ride_seal_btn_bg);
            sealListRootView.setVisibility(View.VISIBLE);
            AnimatorUtils.startTranslationXAndAlpha(1.0f, sealListRootView, -mRlRideSealRoot.getWidth(),ivRideSeal,mRlRideSealRoot,sealListRootView);
        } else {//隐藏骑缝章列表，显示普通签章列表
            //开启动画
            ivRideSeal.setImageResource(R.mipmap.ride_seal_btn_bg);
            AnimatorUtils.startTranslationXAndAlpha(0.0f, sealListRootView, 0,ivRideSeal,mRlRideSealRoot,sealListRootView);
        }
    }

    /**
     * A tap on the mask only ever leaves ride seal mode; it never enters it.
     */
    public void clickRideSealMask(ImageView ivRideSeal, View sealListRootView) {
        if (isRideSealMode){
            clickRideSealButton(ivRideSeal, sealListRootView);
        }
    }

    public boolean isRideSealMode() {
        return isRideSealMode;
    }

    public void setServerPdfFileId(String serverPdfFileId) {
        mServerPdfFileId = serverPdfFileId;
    }

    public void checkSign(BottomSheetDialog sheetDialog, CheckSignBean checkSignBean) {
    }
}
