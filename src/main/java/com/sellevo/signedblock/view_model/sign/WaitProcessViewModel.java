/*
 * Drives a screen where the user places seals, signatures, date marks and ride seals on the pages
 * of a PDF contract and then submits them. The activity calls initParame to read the contract from
 * its intent, then initSign to wire the pager, the seal list and location updates. The pager asks
 * this class for pages through getPageCount and getPageView, and each page view redraws the marks
 * stored in mSignList for that page. mSignList is the shared record of placed marks: addSign,
 * addRideSeal and addDate append to it, the delete click in onClick removes from it, and
 * checkNonentitySign recomputes whether commit is allowed from it. intentCommit turns the list
 * into page-relative fractions through calcSignLocation and either submits directly or hands a
 * body with the location fields to the next screen.
 */
package com.sellevo.signedblock.view_model.sign;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.activity.sign.AssignFlowActivity;
import com.sellevo.signedblock.activity.sign.WaitProcessActivity;
import com.sellevo.signedblock.bean.common.LaunchSignSuccessBean;
import com.sellevo.signedblock.bean.common.SealInfoBean;
import com.sellevo.signedblock.bean.common.SignBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SignCommitBody;
import com.sellevo.signedblock.body.WaitProcessBody;
import com.sellevo.signedblock.body.sign.SignOrSealListBody;
import com.sellevo.signedblock.callback.PdfDataCallback;
import com.sellevo.signedblock.dialog.WaitDialog;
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
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.SignCustomRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.sellevo.signedblock.view_data.sign.WaitProcessViewData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays three roles: the location listener registered in initSign, the click listener passed to
 * addSignView for each mark (delete taps come back to onClick), and the page source for the PDF
 * pager.
 */
public class WaitProcessViewModel implements LocationListener, View.OnClickListener, PdfDataCallback {
    private static final String TAG = "WaitProcessViewModel";
    WaitProcessActivity mActivity;
    /**
     * Created lazily by open and set to null by closePdfRenderer; getPageCount reports 0 while it
     * is null, but getPageView dereferences it, so pages may only be requested after open.
     */
    private YQLPdfRenderer mYqlPdfRenderer;
    SealAdapter mRecyclerAdapter;
    /**
     * Backs the seal list adapter and is filled by getSealList; addSign reassigns this field to
     * the list it receives, while the adapter keeps the list it was built with.
     */
    List<SignOrSealListBean> mSignOrSealData;
    /**
     * Both coordinates stay empty strings until the first fix arrives and are copied as-is into
     * every commit body, so a commit made before any fix sends empty values.
     */
    private String mLatitude = "";  //经纬度
    private String mLongitude = ""; //经纬度
    /**
     * Only assigned when the device is not rooted; onLocationChanged calls removeUpdates on it,
     * which can only run after it has been registered here.
     */
    private LocationManager locationManager;

    /**
     * Address parts filled by getAddress from the first geocoder result; they keep their empty
     * defaults when lookup fails or finds nothing.
     */
    private String mCountry = "";
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";
    private String mStreet = "";

    /**
     * Every mark placed on any page or in the ride seal container; localFlagType 0 is a seal or
     * signature, 1 a ride seal and 2 a date mark.
     */
    private List<SignBean> mSignList = new ArrayList<>();
    private ImageView mIvRideSeal;
    /**
     * Toggled by clickRideSealButton; while true, a tap on the seal list goes to addRideSeal
     * instead of placing a normal mark.
     */
    private boolean isRideSealMode;
    private YViewPager mYViewPager;
    private RelativeLayout mRlRideSealRoot;
    private BaseSignRelativeLayout mRlRideSealContainer;
    private View mSealListRootView;
    /**
     * Last page height copied to the ride seal container, kept so the layout listener can skip
     * changeHeight when nothing changed.
     */
    private int mRideSealContainerHeight;

    public WaitProcessViewModel(WaitProcessActivity activity) {
        mActivity = activity;
    }

    /**
     * Reuses an existing renderer when one is open; closePdfRenderer must be called to release it.
     */
    public void open(File file) {
        if (mYqlPdfRenderer == null) {
            mYqlPdfRenderer = new YQLPdfRenderer(mActivity);
        }
        mYqlPdfRenderer.open(file);
    }

    public void closePdfRenderer() {
        if (mYqlPdfRenderer != null) {
            mYqlPdfRenderer.closeRenderer();
            mYqlPdfRenderer = null;
        }
    }

    @Override
    public int getPageCount() {
        return mYqlPdfRenderer != null ? mYqlPdfRenderer.getPageCount() : 0;
    }

    @Override
    public View getPageView(final int position) {
        // The page views come from the renderer; this method only decorates them with the layout
        // listener, the position tag and the stored marks.
        View itemView = mYqlPdfRenderer.getPageView(position);
        final SignCustomRelativeLayout rl = itemView.findViewById(R.id.item_pdf_signrl);
        // For type 2 only, the ride seal container follows the height of the page on screen. The
        // listener fires on every layout of this page but acts only while the page is current and
        // its height changed: with a cached 0 and a page measured at 780, it caches 780 and calls
        // changeHeight(780); the next pass at 780 returns early.
        if (mActivity.getViewData().mType == 2) {
            rl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mYViewPager.getCurrentItem() != position) {
                        return;
                    }

                    if (rl.getMeasuredHeight() == mRideSealContainerHeight) {
                        return;
                    }

                    mRideSealContainerHeight = rl.getMeasuredHeight();
                    mRlRideSealContainer.changeHeight(rl.getMeasuredHeight());
                }
            });
        }
        // removeSignFloatingView unboxes this tag from every pager child to find a page, so each
        // page view must carry it.
        itemView.setTag(R.id.position, position);

        // The pager can rebuild a page view, so its marks are restored from mSignList; ride seals
        // (flag 1) live in the separate container and are skipped here.
        for (int i = 0; i < mSignList.size(); i++) {
            SignBean signBean = mSignList.get(i);
            if (signBean.pagePosition == position && signBean.localFlagType != 1) {
                rl.addSignView(signBean, this);
            }
        }
        return itemView;
    }

    /**
     * Must run before initSign, which reads isSealEnable, mEnterpriseId and mType set here.
     * Without a contract in the intent the activity is finished and the remaining fields stay
     * unset.
     */
    public void initParame() {
        WaitProcessViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        viewData.mSavePath = intent.getStringExtra("savePath");
        viewData.mContractListBean = intent.getParcelableExtra("ContractListBean");
        viewData.mCheckSignBean = intent.getParcelableExtra("CheckSignBean");       //签字信息
        if (viewData.mContractListBean == null) {
            mActivity.finish();
            return;
        }
        // Signing order 4 turns off both seal placement and the face flag; every other order turns
        // both on.
        int signingOrder = viewData.mContractListBean.getSigningOrder();
        viewData.isSealEnable = signingOrder != 4;
        viewData.isFace = signingOrder != 4;
        // Contracts needing seal approval use the sealing body id as enterprise id, others the
        // user's company id; this id is sent in the seal list request and as main id on commit.
        if (viewData.mContractListBean.isSealApproval()) {
            viewData.mEnterpriseId = viewData.mContractListBean.getSealingBodyId();
        } else {
            viewData.mEnterpriseId = viewData.mContractListBean.userCompanyId;
        }
        viewData.mEnterpriseName = viewData.mContractListBean.userCompanyName;
        viewData.sealingBodyId = viewData.mContractListBean.getSealingBodyId();
        viewData.issueStaus = viewData.mContractListBean.issueStatus;
        viewData.sealApproval = viewData.mContractListBean.sealApproval;

        Logger.d(TAG, "========= aaa getApprovalId" + viewData.mContractListBean.getApprovalId());
    }

    /**
     * Stores the views that later calls dereference, so addSign, addDate, removeSignFloatingView
     * and the ride seal methods need this to have run first.
     */
    public void initSign(RecyclerView recyclerView, YViewPager yViewPager, RelativeLayout rlRideSealRoot, BaseSignRelativeLayout rlRideSealContainer, ImageView imageView, View sealListRootView) {
        WaitProcessViewData viewData = mActivity.getViewData();
        mIvRideSeal = imageView;
        mYViewPager = yViewPager;
        mRlRideSealRoot = rlRideSealRoot;
        mRlRideSealContainer = rlRideSealContainer;
        mSealListRootView = sealListRootView;
        // Location updates are only requested on non-rooted devices; otherwise coordinates and
        // address stay empty. A minimum time of 0 and distance of 0 deliver every update, but the
        // first fix unregisters the listener.
        if (!DeviceUtils.isDeviceRooted()) {
            locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
            // 设置监听*器，自动更新的最小时间为间隔N秒(1秒为1*1000，这样写主要为了方便)或最小位移变化超过N米
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, (float) 0, this);
        }
        // The adapter starts on an empty list that getSealList fills asynchronously.
        mSignOrSealData = new ArrayList<>();
        mRecyclerAdapter = new SealAdapter(R.layout.item_seal_list, mSignOrSealData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mRecyclerAdapter);
        // With seal placement off, no list is loaded and taps have no handler; checkNonentitySign
        // then enables commit unconditionally.
        if (viewData.isSealEnable) {
            getSealList();
            mRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
                addSign(mSignOrSealData, position);
            });
            if (mActivity.getViewData().mType == 2) {
                // On a page switch the container takes the new page's measured height at once; the
                // listener added in getPageView covers later layout changes of that page.
                mYViewPager.addOnPageChangeListener(new YViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        View currentView = getCurrentSignCustomRL();
                        if (currentView == null) {
                            return;
                        }

                        mRlRideSealContainer.changeHeight(currentView.getMeasuredHeight());
                    }
                });
            }
        }

        // Computes the initial commit state from the still empty mark list before the activity
        // refreshes its views.
        checkNonentitySign(false);
        mActivity.refreshAllView();
    }

    /**
     * 获取用印列表
     */

    private void getSealList() {
        // Encryption runs on the single background thread, then the request is issued back on the
        // UI thread and dropped if the activity was destroyed meanwhile. Results are appended, not
        // replaced, so this relies on being called once.
        WaitProcessViewData viewData = mActivity.getViewData();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SignOrSealListBody signOrSealListBody = new SignOrSealListBody("1.0", viewData.mEnterpriseId,
                    String.valueOf(viewData.mType));
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(signOrSealListBody);

            ThreadUtils.runOnUiThread(() -> {
                WaitProcessActivity activity = mActivity;
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().getSignOrSealList(globalBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<SignOrSealListBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<SignOrSealListBean> signOrSealListBeans, String message) {
                                mSignOrSealData.addAll(signOrSealListBeans);
                                mRecyclerAdapter.notifyDataSetChanged();
                            }
                        });
            });

        });
    }

    /**
     * Only the pager's currently attached children are scanned, matched through the position tag;
     * detached pages are rebuilt later from mSignList, which onClick updates after this call.
     */
    public void removeSignFloatingView(SignBean signBean) {
        int childCount = mYViewPager.getChildCount();
        if (childCount <= 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View itemView = mYViewPager.getChildAt(i);
            int position = (int) itemView.getTag(R.id.position);
            if (signBean.pagePosition != position) {
                continue;
            }

            // The mark is removed from every SignCustomRelativeLayout child of the matched page,
            // not only the first.
            if (itemView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) itemView;
                if (viewGroup.getChildCount() <= 0) {
                    continue;
                }

                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    View rl = viewGroup.getChildAt(j);
                    if (rl instanceof SignCustomRelativeLayout) {
                        SignCustomRelativeLayout signCustomRL = (SignCustomRelativeLayout) rl;
                        signCustomRL.removeFloatingView(signBean);
                    }
                }
            }
        }
    }

    /**
     * Hides the seal list first, then places a flag 0 mark on the current page. The image url is
     * the user's file url base followed by the seal's url. The mark is recorded only if the page
     * view accepts it; with no page showing nothing is added, yet commit state is still
     * recomputed.
     */
    public void addSign(List<SignOrSealListBean> signOrSealData, int position) {
        mSignOrSealData = signOrSealData;
        mSealListRootView.setVisibility(View.GONE);
        if (isRideSealMode) {
            addRideSeal(position);
            return;
        }

        SignOrSealListBean bean = mSignOrSealData.get(position);
        SignBean signBean = new SignBean();
        signBean.pagePosition = mYViewPager.getCurrentItem();
        signBean.esealId = bean.getEsealId();
        String url = UserManager.getInstance().getUser().getFileUrl() + bean.getEsealUrl();
        signBean.url = url;
        signBean.identityType = mActivity.getViewData().mType;
        signBean.localFlagType = 0;

        SignCustomRelativeLayout signCustomRelativeLayout = getCurrentSignCustomRL();                   //获取当前显示的pdf页
        if (signCustomRelativeLayout != null) {
            if (signCustomRelativeLayout.addSignView(signBean, this)) {
                mSignList.add(signBean);
            }
        }

        checkNonentitySign(false);
    }


    /**
     * At most two ride seals are allowed, counted from mSignList; a third tap shows a toast and
     * adds nothing.
     */
    private void addRideSeal(int position) {
        int rideSealCount = 0;
        for (int i = 0; i < mSignList.size(); i++) {
            SignBean signBean = mSignList.get(i);
            if (signBean.localFlagType == 1) {
                rideSealCount++;
            }
        }
        if (rideSealCount == 2) {
            ToastUtils.showShort(R.string.ride_seal_count_out_limit);
            return;
        }

        SignOrSealListBean bean = mSignOrSealData.get(position);
        SignBean signBean = new SignBean();
        signBean.pagePosition = mYViewPager.getCurrentItem();
        signBean.esealId = bean.getEsealId();
        // Type 1 is copied into the upload by calcSignLocation; the mark goes into the ride seal
        // container, while pagePosition still records the page showing at that moment.
        signBean.type = 1;
        String url = UserManager.getInstance().getUser().getFileUrl() + bean.getEsealUrl();
        signBean.url = url;
        signBean.identityType = mActivity.getViewData().mType;
        signBean.localFlagType = 1;

        if (mRlRideSealContainer != null) {
            if (mRlRideSealContainer.addSignView(signBean, this)) {
                mSignList.add(signBean);
                mIvRideSeal.setImageResource(R.mipmap.ride_seal_btn_bg_comple);
            }
        }
    }

    /**
     * Returns the first child of the current pager page when it is a SignCustomRelativeLayout;
     * callers treat null as no page on screen.
     */
    private SignCustomRelativeLayout getCurrentSignCustomRL() {
        View childView = ViewUtils.getViewPagerCurrentChildView(mYViewPager);
        if (childView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) childView;
            if (viewGroup.getChildCount() > 0) {
                View rl = viewGroup.getChildAt(0);
                if (rl instanceof SignCustomRelativeLayout) {
                    return (SignCustomRelativeLayout) rl;
                }
            }
        }
        return null;
    }

    /**
     * Commit is allowed when seal placement is off or when at least one flag 0 mark exists; ride
     * seals and date marks alone do not count, so a list of one ride seal and one date gives
     * false. The result is both returned and pushed to the activity.
     */
    private boolean checkNonentitySign(boolean needToast) {
        WaitProcessViewData viewData = mActivity.getViewData();
        if (viewData.isSealEnable) {
            viewData.commitEnable = false;
            for (int i = 0; i < mSignList.size(); i++) {
                SignBean signBean = mSignList.get(i);
                if (signBean.localFlagType == 0) {
                    //这里没有实体章只要有一个签字,即可以提交
                    viewData.commitEnable = true;
                    break;
                }
            }
        } else {
            viewData.commitEnable = true;
        }

        if (needToast && !viewData.commitEnable) {
            ToastUtils.showShort(R.string.please_sign_later_commit);
        }
        mActivity.updateCommitEnable();
        return viewData.commitEnable;
    }

    //提交签署
    public void intentCommit() {
        // These fields are read before the check below, so mContractListBean must be non-null,
        // which initParame ensures or finishes the activity.
        WaitProcessViewData viewData = mActivity.getViewData();
        final String fileName = viewData.mContractListBean.getContractFileName();
        final String contractId = viewData.mContractListBean.getId();
        final String mainId = viewData.mEnterpriseId;
        final String identityType = String.valueOf(viewData.mType);
        final int contractType = viewData.mContractListBean.getContractType();
        if (!checkNonentitySign(true)) {
            return;
        }

        // Stays null when seal placement is off and is passed as null into the commit bodies.
        ArrayList<SealInfoBean> sealList = null;
        if (viewData.isSealEnable) {
            //计算签盖章的位置
            sealList = new ArrayList<SealInfoBean>();
            boolean flag = calcSignLocation(sealList);
            Logger.d("aaaa", "111111111");
            // calcSignLocation returns true on error; both an error and an empty result stop the
            // commit, each with its own toast.
            if (flag || sealList.size() == 0) {                                      //如果计算发生错误,不允许提交
                ToastUtils.showShort(sealList.size() == 0 ? R.string.no_sign_info : R.string.unknow_error_please_exit_retry);
                return;
            }
        } else {
            Logger.d("aaaa", "2222222222");
        }

        // Three paths: approval contracts commit all seal data at once with the approval id; issue
        // status 2 or a signing order other than 3 hand a WaitProcessBody to AssignFlowActivity;
        // the rest commit that body directly here.
        if (viewData.mContractListBean.isSealApproval()) {           //是否是需要审批的合同
            SignCommitBody beanData = new SignCommitBody(mainId, contractId,
                    Integer.valueOf(viewData.mContractListBean.getFolderId()),
                    identityType, mainId, viewData.mContractListBean.getContractName(),
                    viewData.mContractListBean.getContractFileId(), viewData.mContractListBean.getSigningOrder(),
                    String.valueOf(getPageCount()), viewData.mContractListBean.getEndValid(), "",
                    mLongitude, mLatitude, mCountry, mProvince, mCity, mArea, mStreet,
                    viewData.mContractListBean.getSigntoryList(), sealList, viewData.mContractListBean.getExpirationDate(),
                    viewData.mContractListBean.labelList, false, viewData.mContractListBean.getApprovalId(), true, null);

            // The dialog is dismissed in both onSuccess and onFinish, so success and error both
            // close it.
            WaitDialog waitDialog = new WaitDialog(mActivity, mActivity.getString(R.string.sponsor_sign_wait_info));
            waitDialog.showDialog();

            RxManager.getMethod().commitAllSealData(CustomEncryptUtil.customEncrypt(beanData))
                    .compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<LaunchSignSuccessBean>(mActivity) {
                @Override
                public void onStart() {
                    super.onStart();
                    setShowProgress(true);
                }

                @Override
                public void onSuccess(LaunchSignSuccessBean bean, String s) {
                    Logger.d("SealViewModel aaa", "LaunchSignSuccessBean" + s);
                    // A null result only shows a toast here; onFinish still dismisses the dialog.
                    if (bean == null) {
                        ToastUtils.showShort(R.string.result_empty);
                        return;
                    }

                    if (waitDialog != null) {
                        waitDialog.dismiss();
                    }
                    final String contractId = bean.getId();
                    // Event 4 is posted without payload before navigating away.
                    EventBus.getDefault().post(new MsgEventBean(4, null));

                    // Seal type 2 goes to SmartSealsActivity with the device fields stored on the
                    // view data; any other type goes to the success screen.
                    if (viewData.selSealType == 2) {
                        ActivityStartManager.startActivity(mActivity, SmartSealsActivity.class, "inKindLisense", viewData.inKindLisense,
                                "mac", viewData.mac, "companyId", viewData.mEnterpriseId,
                                "inKindType", viewData.inKindType,
                                "esealId", viewData.esealId, "contractId", contractId, "showTipsDialog", true);
                    } else {
                        SignSuccessActivity.open(mActivity, contractId, 0,
                                0, mainId, viewData.selSealType, null);
                    }

                }

                @Override
                public void onFinish(boolean hasError) {
                    super.onFinish(hasError);
                    if (waitDialog != null) {
                        waitDialog.dismiss();
                    }
                }
            });
            return;
        } else {
            // Both hand-off branches build the same intent; the order extra comes from
            // mCheckSignBean, not from the contract bean.
            if (viewData.issueStaus == 2) {
                WaitProcessBody body = new WaitProcessBody(contractId, mainId, identityType,
                        mLongitude, mLatitude, mCountry, mProvince, mCity, mArea, mStreet, sealList);
                Intent intent = new Intent(mActivity, AssignFlowActivity.class);
                intent.putExtra("enterprise_id", viewData.mEnterpriseId);
                intent.putExtra("enterprise_name", viewData.mEnterpriseName);
                intent.putExtra("request_type", 1);
                intent.putExtra("WaitProcessBody", body);
                intent.putExtra("fileName", fileName);
                intent.putExtra("contractType", contractType);
                intent.putExtra("isFace", viewData.isFace);
                intent.putExtra("order", viewData.mCheckSignBean.getSigningOrder());
                intent.putExtra("companyId", viewData.mEnterpriseId);
                intent.putExtra("inKindLisense", viewData.inKindLisense);
                intent.putExtra("mac", viewData.mac);
                intent.putExtra("esealId", viewData.esealId);
                intent.putExtra("selSealType", viewData.selSealType);
                mActivity.startActivity(intent);
            } else {
                if (viewData.mContractListBean.getSigningOrder() != 3) {
                    WaitProcessBody body = new WaitProcessBody(contractId, mainId, identityType,
                            mLongitude, mLatitude, mCountry, mProvince, mCity, mArea, mStreet, sealList);
                    Intent intent = new Intent(mActivity, AssignFlowActivity.class);
                    intent.putExtra("enterprise_id", viewData.mEnterpriseId);
                    intent.putExtra("enterprise_name", viewData.mEnterpriseName);
                    intent.putExtra("request_type", 1);
                    intent.putExtra("WaitProcessBody", body);
                    intent.putExtra("fileName", fileName);
                    intent.putExtra("contractType", contractType);
                    intent.putExtra("isFace", viewData.isFace);
                    intent.putExtra("order", viewData.mCheckSignBean.getSigningOrder());               //签章顺序
                    intent.putExtra("companyId", viewData.mEnterpriseId);
                    intent.putExtra("inKindLisense", viewData.inKindLisense);
                    intent.putExtra("mac", viewData.mac);
                    intent.putExtra("esealId", viewData.esealId);
                    intent.putExtra("selSealType", viewData.selSealType);
                    mActivity.startActivity(intent);
                } else {
                    //直接进行提交
                    WaitProcessBody body = new WaitProcessBody(contractId, mainId, identityType,
                            mLongitude, mLatitude, mCountry, mProvince, mCity, mArea, mStreet, sealList);
                    // Same pattern as getSealList: encrypt on the background thread, request on
                    // the UI thread unless the activity is gone. The dialog closes in onFinish;
                    // success posts event 13 and opens the success screen with the current user
                    // id.
                    WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.sponsor_sign_wait_info));
                    dialog.showDialog();
                    ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                        GlobalBody data = CustomEncryptUtil.customEncrypt(body);

                        ThreadUtils.runOnUiThread(() -> {
                            WaitProcessActivity activity = mActivity;
                            if (activity == null || activity.isDestroyed()) {
                                return;
                            }
                            RxManager.getMethod().commitWaitProcess(data).
                                    compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<LaunchSignSuccessBean>(mActivity) {
                                @Override
                                public void onSuccess(LaunchSignSuccessBean launchSignSuccessBean, String message) {
                                    //刷新待处理列表
                                    EventBus.getDefault().post(new MsgEventBean(13, null));

                                    String contractId = launchSignSuccessBean.getId();
                                    SignSuccessActivity.open(mActivity, contractId, 0,
                                            0, UserManager.getInstance().getUserId());
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    dialog.dismiss();

                                }
                            });
                        });

                    });

                }
            }
        }
    }

    /**
     * 计算签章和日期签名位置
     *
     * @param sealList 存储结果
     * @return 是否有错误
     */
    private boolean calcSignLocation(List<SealInfoBean> sealList) {
        // Converts each mark's pixel box into fractions of its parent, with 1-based page numbers.
        // The first invalid mark returns true and leaves sealList partly filled; the caller aborts
        // in that case.
        for (int i = 0; i < mSignList.size(); i++) {
            SignBean signBean = mSignList.get(i);
            SealInfoBean sealInfoBean = new SealInfoBean();
            sealInfoBean.setType(signBean.type);
            sealInfoBean.setEsealId(signBean.esealId);
            sealInfoBean.setPagesNum(signBean.pagePosition + 1);

            float locationX = signBean.locationX;
            float localtionY = signBean.localtionY;
            float localWidth = signBean.localWidth;
            float localHeight = signBean.localHeight;
            // Ride seal width is measured against the page now on screen and height against the
            // ride seal container. The vertical centre is the view's y plus floatingPaddingTop
            // plus half the height: y 100, padding 10 and height 80 in a 1000 px container give
            // 150/1000 = 0.15; a width of 120 on a 600 px page gives 0.2.
            if (signBean.localFlagType == 1) {      //骑缝签
                SignCustomRelativeLayout signCustomRelativeLayout = getCurrentSignCustomRL();                   //获取当前显示的pdf页
                if (signCustomRelativeLayout == null) {
                    return true;
                }
                int parentWidth = signCustomRelativeLayout.getMeasuredWidth();
                int parentHeight = mRlRideSealContainer.getMeasuredHeight();
                View signView = mRlRideSealContainer.findViewWithTag(signBean);
                if (parentWidth == 0 || parentHeight == 0 || signView == null || signView.getMeasuredHeight() == 0 ||
                        signView.getMeasuredWidth() == 0 || signBean.localWidth == 0 || signBean.localHeight == 0) {
                    return true;
                }

                float locationXTemp = 1f * (signView.getY() + signBean.floatingPaddingTop + signBean.localHeight / 2);
                sealInfoBean.setLocationY(locationXTemp / parentHeight);
                sealInfoBean.setLocationXPercent(1f * signBean.localWidth / parentWidth);
                sealInfoBean.setLocationYPercent(1f * signBean.localHeight / parentHeight);
                sealList.add(sealInfoBean);
                Logger.d(TAG, "上传的骑缝签章信息为：" + sealInfoBean.toString());
            } else {                                //普通签章
                // Normal marks use their stored parent size and centre-based fractions: x 200 and
                // width 100 on a 1000 px parent give (200 + 50) / 1000 = 0.25, and the width
                // fraction is 0.1.
                int parentWidth = signBean.parentWidth;
                int parentHeight = signBean.parentHeight;
                if (parentWidth == 0 || parentHeight == 0 || localWidth == 0 || localHeight == 0) {
                    return true;
                }
                float locationXTemp = 1f * (locationX + localWidth / 2) / parentWidth;
                float localtionYTemp = 1f * (localtionY + localHeight / 2) / parentHeight;
                float localWidthTemp = 1f * localWidth / parentWidth;
                float localHeightTemp = 1f * localHeight / parentHeight;

                // Flag 0 fills the seal fields, flag 2 fills the date fields with a doubled size
                // and the page number as text; any other value skips to the next mark through
                // continue without adding it.
                switch (signBean.localFlagType) {
                    case 0:
                        sealInfoBean.setLocationX(locationXTemp);
                        sealInfoBean.setLocationY(localtionYTemp);
                        sealInfoBean.setLocationXPercent(localWidthTemp);
                        sealInfoBean.setLocationYPercent(localHeightTemp);
                        break;
                    case 2:
                        sealInfoBean.setEsalDate(signBean.dateStr);
                        sealInfoBean.setEsalDateSize(signBean.dateSize * 2);
                        sealInfoBean.setDatePagesNum(String.valueOf(signBean.pagePosition + 1));
                        sealInfoBean.setDateX(locationXTemp);
                        sealInfoBean.setDateY(localtionYTemp);
                        sealInfoBean.setDateXPercent(localWidthTemp);
                        sealInfoBean.setDateYPercent(localHeightTemp);
                        break;
                    default:
                        //其他类型不上传
                        continue;
                }
                sealList.add(sealInfoBean);
                Logger.d(TAG, "上传的签章信息为：" + sealInfoBean.toString());
            }
        }
        return false;
    }

    //选择签名签章印章
    public void pickSignOrSeal() {
        // The list is null before initSign. Type 2 always opens the separate seal picker; other
        // types with no seals are told to add a signature and sent to the drawing screen with
        // request code 100, while a non-empty list just toggles its visibility.
        if (mSignOrSealData != null) {
            //管理员盖章特殊处理
            if (mActivity.getViewData().mType == 2) {
                //手动选择印章
                WaitProcessViewData viewData = mActivity.getViewData();
                YqlIntentUtils.startSelectTheSealList(mActivity, viewData.sealingBodyId, viewData.mContractListBean.getSealingId(),
                        viewData.mContractListBean.getId(), viewData.mContractListBean.getSigningOrder(),
                        viewData.mContractListBean.isSealApproval());
            } else {
                if (mSignOrSealData.isEmpty()) {
                    ToastUtils.showShort(mActivity.getString(R.string.please_add_personal_signature));
                    Intent intent = new Intent(mActivity, PaintActivity.class);
                    intent.putExtra("crop", false);
                    intent.putExtra("format", "PNG");
                    mActivity.startActivityForResult(intent, 100);
                } else {
                    toggleSealListShow();
                }
            }
        }
    }

    private void toggleSealListShow() {
        mSealListRootView.setVisibility(mSealListRootView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onLocationChanged(Location location) {
        // Coordinates are stored as text, geocoded, and the listener is removed, so only the first
        // fix is used.
        double latitude = location.getLatitude();//纬度
        double longitude = location.getLongitude();//经度
        String tmpLatitude = String.valueOf(latitude);
        String tmpLongitude = String.valueOf(longitude);
        mLatitude = tmpLatitude;
        mLongitude = tmpLongitude;
        LogUtils.d("1000  经纬度" + mLatitude + "  =" + mLongitude);
        if (mLatitude != null && mLatitude != "") {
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
     * 根据坐标获取地址名称
     */
    public String getAddress(double longitude, double latitude) {

        // Queries a single result. On success the address fields are set and the admin area,
        // locality and sub-locality are returned joined without separators; onLocationChanged
        // ignores the return value.
        Geocoder geoCoder = new Geocoder(mActivity);
        Geocoder.isPresent();
        StringBuilder sb = new StringBuilder();
        try {
            List<Address> addrList = geoCoder.getFromLocation(latitude, longitude, 1);
            if (addrList != null && addrList.size() > 0) {
                Address address = addrList.get(0);
                // Builds a "first line-second line" text from the address lines, which this path
                // does not return since detailAddr is returned below.
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {

                    if (i == 0) {
                        sb.append(address.getAddressLine(i));
                        sb.append("-");
                    }

                    if (i == 1) {
                        sb.append(address.getAddressLine(i));
                        break;
                    }

                }

                String detailAddr = address.getAdminArea() + address.getLocality() + address.getSubLocality();
                mCountry = address.getCountryName();
                mProvince = address.getAdminArea();
                mCity = address.getLocality();
                mArea = address.getSubLocality();
                mStreet = address.getFeatureName();
                return detailAddr;
            }
        } catch (IOException e) {
            LogUtils.d("定位失败");
            e.printStackTrace();
        }
        // Reached when there is no result or the lookup threw IOException; the builder is still
        // empty then, and the address fields keep their earlier values.
        return sb.toString();
    }


    @Override
    public void onClick(View v) {
        // Only the delete icon is handled; its mark is read from the view tag. Ride seals leave
        // the container, other marks leave the page views, then the mark leaves mSignList and
        // commit state is recomputed.
        if (v.getId() == R.id.del_iv) {
            SignBean tag = (SignBean) v.getTag(R.id.obj);
            if (tag == null) {
                return;
            }

            if (tag.localFlagType == 1) {
                mRlRideSealContainer.removeFloatingView(tag);
            } else {
                removeSignFloatingView(tag);
            }


            mSignList.remove(tag);
            checkNonentitySign(false);

            // In ride seal mode the button icon shows the completed state while any ride seal
            // remains.
            if (isRideSealMode) {
                int rideSealCount = 0;
                for (int i = 0; i < mSignList.size(); i++) {
                    SignBean signBean = mSignList.get(i);
                    if (signBean.localFlagType == 1) {
                        rideSealCount++;
                    }
                }

                mIvRideSeal.setImageResource(rideSealCount > 0 ? R.mipmap.ride_seal_btn_bg_comple : R.mipmap.ride_seal_btn_bg);
            }
        }
    }

    /**
     * Adds a date mark (flag 2) to the current page; like addSign, nothing is added while no page
     * is showing.
     */
    public void addDate() {
        // Commit state is not recomputed because date marks never enable commit; the mark has no
        // seal id or url, and its date text and size are read later by calcSignLocation.
        SignBean signBean = new SignBean();
        signBean.pagePosition = mYViewPager.getCurrentItem();
        signBean.identityType = mActivity.getViewData().mType;
        signBean.localFlagType = 2;
        SignCustomRelativeLayout signCustomRelativeLayout = getCurrentSignCustomRL();               //获取当前显示的pdf页
        if (signCustomRelativeLayout != null && signCustomRelativeLayout.addSignView(signBean, this)) {
            mSignList.add(signBean);
        }
    }

    /**
     * Cancels any animator stored under R.id.animator before toggling. Entering the mode shows the
     * mask and animates the ride seal root by minus its width; leaving animates it back to 0 and
     * resets the icon.
     */
    public void clickRideSealButton(ImageView imageView, View mask) {
        Animator animatorPrev = (Animator) imageView.getTag(R.id.animator);
        if (animatorPrev != null) {
            animatorPrev.cancel();
        }
        int rideSealCount = 0;
        for (int i = 0; i < mSignList.size(); i++) {
            SignBean signBean = mSignList.get(i);
            if (signBean.localFlagType == 1) {
                rideSealCount++;
            }
        }

        isRideSealMode = !isRideSealMode;
        if (isRideSealMode) {
            imageView.setImageResource(rideSealCount > 0 ? R.mipmap.ride_seal_btn_bg_comple : R.mipmap.ride_seal_btn_bg);
            mask.setVisibility(View.VISIBLE);
            AnimatorUtils.startTranslationXAndAlpha(1.0f, mask, -mRlRideSealRoot.getWidth(), imageView, mRlRideSealRoot, mask);
        } else {
            imageView.setImageResource(R.mipmap.ride_seal_btn_bg);
            AnimatorUtils.startTranslationXAndAlpha(0.0f, mask, 0, imageView, mRlRideSealRoot, mask);
        }
    }

    /**
     * A tap on the mask only leaves ride seal mode and does nothing when the mode is already off.
     */
    public void clickRideSealMask(ImageView imageView, View mask) {
        if (isRideSealMode) {
            clickRideSealButton(imageView, mask);
        }
    }

    public boolean isRideSealMode() {
        return isRideSealMode;
    }

}
