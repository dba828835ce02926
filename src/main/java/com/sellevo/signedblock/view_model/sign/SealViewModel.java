/*
 * Drives the seal-placement screen. It copies the signing context from the launching Intent into
 * SealViewData, serves PDF pages to the pager as its PdfDataCallback, and lets the user drop seal,
 * cross-page ("ride") seal and date views onto pages, keeping every accepted view in mSignList. On
 * commit, the user is verified by face recognition or an SM3-hashed sign password. The contract
 * file is uploaded unless a server file id is already set, each placed view becomes a
 * page-relative SealInfoBean, and then either AssignFlowActivity or SealConfirmDetailActivity is
 * opened. A single network location fix is reverse-geocoded to fill the location fields sent with
 * the commit. initSign must run first because it assigns the view references every other method
 * uses.
 */
package com.sellevo.signedblock.view_model.sign;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.king.signature.PaintActivity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SelectTheSealListActivity;
import com.sellevo.signedblock.activity.sign.AssignFlowActivity;
import com.sellevo.signedblock.activity.sign.SealActivity;
import com.sellevo.signedblock.activity.sign_contract.SealConfirmDetailActivity;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SealInfoBean;
import com.sellevo.signedblock.bean.common.SignBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.PwdBody;
import com.sellevo.signedblock.body.SignCommitBody;
import com.sellevo.signedblock.body.sign.SignOrSealListBody;
import com.sellevo.signedblock.callback.PdfDataCallback;
import com.sellevo.signedblock.callback.ResultFaceCallback;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.manager.FaceManagere;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.sign.SealAdapter;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.AnimatorUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.SM3Digest;
import com.sellevo.signedblock.utils.sm2util.Util;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.SignCustomRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.sellevo.signedblock.view_data.sign.SealViewData;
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

import org.bouncycastle.util.encoders.Hex;

/**
 * Passed as "this" into every addSignView call; its onClick handles taps on views with id del_iv,
 * whose R.id.obj tag holds the SignBean to delete.
 */
public class SealViewModel implements LocationListener, View.OnClickListener, PdfDataCallback {
    private static final String TAG = "SealViewModel";
    /**
     * Owning screen; the source of SealViewData, the launching Intent and the Context for dialogs,
     * requests and activity starts.
     */
    SealActivity mActivity;
    SealAdapter mRecyclerAdapter;
    private FaceManagere mFaceManagere;
    /**
     * Non-null only when initSign registered for updates (device not rooted and fine-location
     * permission granted); onLocationChanged can only fire after that registration.
     */
    private LocationManager locationManager;
    /**
     * Kept as strings and empty until the first fix; commitAllData and
     * SealConfirmDetailActivity.open receive them as they are, so with no fix the commit carries
     * empty location fields.
     */
    private String mLatitude = "";    //纬度
    private String mLongitude = "";   //经度
    private String mCountry = "";     //国家
    private String mProvince = "";     //省
    private String mCity = "";     //市
    private String mArea = "";     //区
    private String mStreet = "";     //街道
    /**
     * Static, so the count is shared by all instances and survives activity recreation until
     * onDestroyActivity resets it. Each failed face upload adds one, and from the third failure
     * onward the password fallback dialog appears.
     */
    private static int FACE_FAIL_COUNT;
    /**
     * Set through setServerPdfFileId; when non-empty, commitPdf skips the file upload and commits
     * against this id directly.
     */
    private String mServerPdfFileId;
    /**
     * Panel listing the available seals; addSign hides it and toggleSealListShow flips it.
     */
    private View mSealListRootView;
    private YViewPager mYViewPager;
    /** 已添加的签名图片列表数据,方便处理遍历查找,提高性能 .*/
    private List<SignBean> mSignList = new ArrayList<>();
    /**
     * Created lazily in open and nulled in closePdfRenderer; getPageView dereferences it without a
     * check, so open must run before the pager asks for pages.
     */
    private YQLPdfRenderer mYqlPdfRenderer;
    private RelativeLayout mRlRideSealRoot;
    /**
     * Toggled only by clickRideSealButton; while true, a tap on a seal in the list goes to
     * addRideSeal instead of the current page.
     */
    private boolean isRideSealMode;
    /**
     * Holds ride seals (localFlagType 1), which are placed apart from the per-page layouts; its
     * height follows the current page layout.
     */
    private BaseSignRelativeLayout mRlRideSealContainer;
    /**
     * Last page-layout height pushed to the ride seal container, so the layout listener in
     * getPageView skips changeHeight when nothing changed.
     */
    private int mRideSealContainerHeight;
    private ImageView mIvRideSeal;

    /**
     * The face manager is bound to the activity, which later delivers the captured image to
     * faceResult.
     */
    public SealViewModel(SealActivity activity) {
        mActivity = activity;
        mFaceManagere = new FaceManagere(activity);
    }

    /**
     * Sets up the screen once per activity. It decides from type, order and userType whether
     * sealing is allowed and whether an approval flow follows, stores the view references, starts
     * the location request, binds the seal list and sets the initial commit-button state.
     */
    public void initSign(RecyclerView sealListRV, YViewPager yViewPager, RelativeLayout rlRideSealRoot, BaseSignRelativeLayout rlRideSealContainer, ImageView ivRideSeal, View signOrSealListRootView) {
        SealViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        // SignMainBean must be present; its fields are read on the next line, so a missing extra
        // throws before any view is wired.
        viewData.mSignMainBean = intent.getParcelableExtra("SignMainBean");
        viewData.mMainId = viewData.mSignMainBean.id;
        viewData.mType = viewData.mSignMainBean.type;
        viewData.userType = intent.getIntExtra("userType", 0);
        viewData.draftId = intent.getStringExtra("draftId");
        viewData.contractExpirationDate = intent.getStringExtra("contractExpirationDate");
        viewData.content = intent.getStringExtra("content");
        viewData.folderName = intent.getStringExtra("folderName");
        viewData.folderId = intent.getIntExtra("folderId", 0);
        String contractOverdueTime = intent.getStringExtra("contractOverdueTime");
        viewData.serverPdfFileId = intent.getStringExtra("serverPdfFileId");
        viewData.contractOverdueTime = contractOverdueTime;
        viewData.subjectTermList = intent.getStringArrayListExtra("subjectTermList");
        viewData.folderId = intent.getIntExtra("folderId", 0);
        //pdf文本初评
        viewData.order = intent.getIntExtra("mOrder", 0);
        //判断 当前文件是否是转审文件
        viewData.approvalFlowCount = intent.getIntExtra("approvalFlowCount", 0);
        viewData.signatoryList = intent.getParcelableArrayListExtra("signList");
        Logger.d("commitAllData viewData.mMainId", "mMainId:" + viewData.mMainId);
        // Enterprise documents (type 2) branch on order. For orders 0 to 3, only userType 1 or 2
        // may seal, and a positive approvalFlowCount turns on the approval flow with the main bean
        // as flow enterprise. For example, order 1, userType 1, approvalFlowCount 2 gives
        // isSealEnable true and isSelectApprovalFlow true. Order 4 may seal without a flow.
        if (viewData.mType == 2) {
            switch (viewData.order) {
                case 0:
                case 1:
                case 2:
                case 3:
                    if (viewData.userType == 1 || viewData.userType == 2) {
                        //首位组织操作人签署
                        Logger.d("initSign","viewData.userType" + viewData.userType);
                        Logger.d("initSign","aaaa");
                        viewData.isSealEnable = true;
                        if (viewData.approvalFlowCount <= 0) {
                            viewData.mCommitStyleType = 0;
                            Logger.d("initSign","bbb");
                        } else {
                            viewData.mCommitStyleType = 1;
                            viewData.isSelectApprovalFlow = true;
                            viewData.mFlowEnterpriseId = viewData.mSignMainBean.id;
                            viewData.mFlowEnterpriseName = viewData.mSignMainBean.name;
                            Logger.d("initSign","cccc");
                        }
                    } else {
                        viewData.isSealEnable = false;
                        viewData.mCommitStyleType = 1;
                        Logger.d("initSign","dddd");
                    }
                    break;
                //将印未签
                case 4:
                    viewData.isSealEnable = true;
                    viewData.mCommitStyleType = 0;
                    break;
                // Any order outside 0 to 4 closes the screen and returns before the view
                // references are stored, so no other method may run afterwards.
                default:
                    mActivity.finish();
                    Logger.d("initSign","eeee");
                    return;
            }
        }
        viewData.mCommitStyleType = 0;
        mIvRideSeal = ivRideSeal;
        mYViewPager = yViewPager;
        mRlRideSealRoot = rlRideSealRoot;
        mRlRideSealContainer = rlRideSealContainer;
        mSealListRootView = signOrSealListRootView;
        //判断设备是否被 root
        if (!DeviceUtils.isDeviceRooted()) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                // 注册监听函数
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            }
        }
        // The adapter is built on the same mSignOrSealData list instance, so filling that list and
        // calling notifyDataSetChanged is enough to refresh the row.
        mRecyclerAdapter = new SealAdapter(R.layout.item_seal_list, mActivity.getViewData().mSignOrSealData);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sealListRV.setLayoutManager(mLayoutManager);
        sealListRV.setAdapter(mRecyclerAdapter);
        // Seals are fetched and taps wired only when sealing is allowed; getSealList itself
        // fetches only for personal documents (type 1).
        if (viewData.isSealEnable) {
            getSealList();
            mRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    addSign(position);
                }
            });
        }
        // For enterprise documents, each page change resizes the ride seal container to the new
        // page layout's measured height, so ride seals line up with the visible page.
        if (viewData.mType == 2) {
            mYViewPager.addOnPageChangeListener(new YViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    //SignCustomRelativeLayout是 ItemView
                    View currentSignCustomRL = getCurrentSignCustomRL();
                    if (currentSignCustomRL == null) {
                        return;
                    }
                    mRlRideSealContainer.changeHeight(currentSignCustomRL.getMeasuredHeight());
                }
            });
        }
        // First pass over the still-empty mSignList; when sealing is disabled this already enables
        // commit.
        checkNonentitySign(false);
        mActivity.refreshAllView();
    }

    /**
     * Reuses an existing renderer, so opening another file replaces the document without creating
     * a new renderer.
     */
    public void open(File pdfFile) {
        if (mYqlPdfRenderer == null) {
            mYqlPdfRenderer = new YQLPdfRenderer(mActivity);
        }
        mYqlPdfRenderer.open(pdfFile);
    }

    /**
     * After this, getPageCount reports 0 until open is called again.
     */
    public void closePdfRenderer() {
        if (mYqlPdfRenderer != null) {
            mYqlPdfRenderer.closeRenderer();
            mYqlPdfRenderer = null;
        }
    }

    @Override
    public int getPageCount() {
        int pageCount = 0;
        if (mYqlPdfRenderer != null) {
            pageCount = mYqlPdfRenderer.getPageCount();
        }
        mActivity.getViewData().pageCount = pageCount;
        return pageCount;
    }

    @Override
    public View getPageView(int position) {
        View pageView = mYqlPdfRenderer.getPageView(position);
        SignCustomRelativeLayout rl = pageView.findViewById(R.id.item_pdf_signrl);
        if (mActivity.getViewData().mType == 2) {
            // Listener stays attached for the page's lifetime and fires on every layout pass; only
            // the page currently shown updates the container, and only when its height differs
            // from the cached one.
            rl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mYViewPager.getCurrentItem() == position) {
                        if (rl.getMeasuredHeight() == mRideSealContainerHeight) {
                            return;
                        }
                        mRideSealContainerHeight = rl.getMeasuredHeight();
                        mRlRideSealContainer.changeHeight(rl.getMeasuredHeight());
                    }
                }
            });
        }
        // removeSignFloatingView reads this tag with an Integer cast to find a sign's page, so
        // every pager child must come from this method.
        pageView.setTag(R.id.position, position);
        for (int i = 0; i < mSignList.size(); i++) {
            SignBean signBean = mSignList.get(i);
            if (signBean.pagePosition == position) {
                if (signBean.localFlagType != 1) {
                    rl.addSignView(signBean, SealViewModel.this);
                }
            }
        }
        return pageView;
    }

    //人脸识别回调
    public void faceResult(String path) {
        mFaceManagere.upLoadFaceFile(path, new ResultFaceCallback() {
            @Override
            public void onSuccess(Object data) {
                Logger.d("SealViewModel", "faceResult onSuccess");
                WaitDialog waitDialog = showCommitDialog();
                commitPdf(waitDialog, false);
            }

            @Override
            public void onFailure(Object data) {
                FACE_FAIL_COUNT++;
                if (FACE_FAIL_COUNT >= 3) {
                    new IosStyleDialog(mActivity).builder()
                            .setTitle("温馨提示")
                            .setCancelable(false)
                            .setMsg("活体验证失败超出限制，是否使用密码验证")
                            .setPositiveButton(mActivity.getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showSignPwdBoard();
                                }
                            }).setNegativeButton(mActivity.getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mFaceManagere.face();
                        }
                    })
                            .show();
                }
            }
        });
    }

    /**
     * Only personal documents load their signature list here; enterprise seals are chosen in
     * SelectTheSealListActivity via pickSignOrSeal.
     */
    private void getSealList() {
        SealViewData viewData = mActivity.getViewData();
        if (viewData.mType == 1) {
            getPersonSignList(viewData);
        }
    }

    /**
     * Builds the encrypted request body on the single pool thread, then issues the call on the UI
     * thread after checking the activity is still alive. Results are appended without clearing,
     * unlike firstSetSignOrSealList.
     */
    private void getPersonSignList(SealViewData viewData) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SignOrSealListBody("1.0", viewData.mMainId, String.valueOf(viewData.mType)));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager
                        .getMethod()
                        .getSignOrSealList(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<SignOrSealListBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<SignOrSealListBean> data, String msg) {
                                mActivity.getViewData().mSignOrSealData.addAll(data);
                                mRecyclerAdapter.notifyDataSetChanged();
                            }
                        });
            });
        });
    }

    // 删除签名View
    public void removeSignFloatingView(SignBean signBean) {
        int childCount = mYViewPager.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View pageView = mYViewPager.getChildAt(i);
            int position = (Integer) pageView.getTag(R.id.position);
            if (signBean.pagePosition == position) {
                if (pageView instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) pageView;
                    if (vg.getChildCount() > 0) {
                        for (int j = 0; j < vg.getChildCount(); j++) {
                            View childAt = vg.getChildAt(j);
                            //SignCustomRelativeLayout是 ItemView
                            if (childAt instanceof SignCustomRelativeLayout) {
                                ((SignCustomRelativeLayout) childAt).removeFloatingView(signBean);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the list and, outside ride mode, creates a regular seal (localFlagType 0) on the
     * current page. Its URL is the user's file URL prefix plus the seal's path.
     */
    public void addSign(int position) {
        mSealListRootView.setVisibility(View.GONE);
        if (isRideSealMode) {
            addRideSeal(position);
        } else {
            SignOrSealListBean listBean = mActivity.getViewData().mSignOrSealData.get(position);
            SignBean signBean = new SignBean();
            signBean.pagePosition = mYViewPager.getCurrentItem();
            signBean.esealId = listBean.getEsealId();
            signBean.url = UserManager.getInstance().getUser().getFileUrl() + listBean.getEsealUrl();
            signBean.identityType = mActivity.getViewData().mType;
            signBean.localFlagType = 0;
            SignCustomRelativeLayout currentSignCustomRL = getCurrentSignCustomRL();
            // The bean joins mSignList only when the layout accepted the view, so mSignList
            // mirrors what is on screen.
            if (currentSignCustomRL != null && currentSignCustomRL.addSignView(signBean, SealViewModel.this)) {
                mSignList.add(signBean);
            }
            checkNonentitySign(false);
        }
    }

    /**
     * Counts existing ride seals and refuses a third: with two in mSignList a toast is shown and
     * nothing is added.
     */
    private void addRideSeal(int position) {
        int rideSealSize = 0;
        for (int i = 0; i < mSignList.size(); i++) {
            SignBean bean = mSignList.get(i);
            if (bean.localFlagType == 1) {
                rideSealSize++;
            }
        }
        if (rideSealSize == 2) {
            ToastUtils.showShort(R.string.ride_seal_count_out_limit);
            return;
        }
        SignOrSealListBean listBean = mActivity.getViewData().mSignOrSealData.get(position);
        SignBean signBean = new SignBean();
        signBean.pagePosition = mYViewPager.getCurrentItem();
        signBean.esealId = listBean.getEsealId();
        // type 1 is copied into SealInfoBean.type by calcSignLocation; regular seals keep
        // SignBean's default type.
        signBean.type = 1;
        signBean.url = UserManager.getInstance().getUser().getFileUrl() + listBean.getEsealUrl();
        signBean.identityType = mActivity.getViewData().mType;
        signBean.localFlagType = 1;
        if (mRlRideSealContainer != null && mRlRideSealContainer.addSignView(signBean, SealViewModel.this)) {
            mSignList.add(signBean);
            // Switches the ride seal button to its completed image once at least one ride seal
            // exists.
            mIvRideSeal.setImageResource(R.mipmap.ride_seal_btn_bg_comple);

        }
    }

    /**
     * Expects the signing layout to be the first child of the current page view; returns null when
     * there is no current child or that child is of another type.
     */
    private SignCustomRelativeLayout getCurrentSignCustomRL() {
        View currentChild = ViewUtils.getViewPagerCurrentChildView(mYViewPager);
        if (currentChild instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) currentChild;
            if (vg.getChildCount() > 0) {
                View childAt2 = vg.getChildAt(0);
                if (childAt2 instanceof SignCustomRelativeLayout) {
                    return (SignCustomRelativeLayout) childAt2;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the list with a fresh server copy, with the callback's progress display on. It then
     * places the first entry at once through addSign(0), which becomes a ride seal if ride mode is
     * on.
     */
    public void firstSetSignOrSealList() {
        SealViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SignOrSealListBody("1.0", viewData.mMainId, String.valueOf(viewData.mType)));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager
                        .getMethod()
                        .getSignOrSealList(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<SignOrSealListBean>>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(List<SignOrSealListBean> data, String msg) {
                                mActivity.getViewData().mSignOrSealData.clear();
                                mActivity.getViewData().mSignOrSealData.addAll(data);
                                mRecyclerAdapter.notifyDataSetChanged();
                                if (mActivity.getViewData().mSignOrSealData.size() > 0) {
                                    addSign(0);
                                }
                            }
                        });
            });
        });
    }

    /**
     * 功能描述：检查未签章
     *
     * @return boolean
     */
    private boolean checkNonentitySign(boolean isJump) {
        SealViewData viewData = mActivity.getViewData();
        viewData.mCommitEnalbe = false;
        if (viewData.isSealEnable) {
            int commitSignCount = 0;
            //统计将要提交的签章数量、剩余可添加的签章数量
            for (int i = 0; i < mSignList.size(); i++) {
                // The loop stops at the first regular seal, so commitSignCount is that seal's
                // index plus one, or the list size if there is none. For [date, seal, seal] it is
                // 2.
                commitSignCount++;
                if (mSignList.get(i).localFlagType == 0) {
                    viewData.mCommitEnalbe = true;
                    break;
                }
            }
            // isJump is true only from intentCommit, so the "please sign first" toast appears on a
            // commit attempt, not while editing.
            if (isJump && !viewData.mCommitEnalbe) {
                ToastUtils.showShort(R.string.please_sign_later_commit);
            } else {
                if (commitSignCount == 50) {
                    ToastUtils.showShort(R.string.add_max_seal_number_limit_tips);
                    viewData.mCommitEnalbe = false;
                }
            }
        } else {
            viewData.mCommitEnalbe = true;
        }
        // The activity redraws the commit button from mCommitEnalbe, which every path above has
        // just set.
        mActivity.updateCommitEnalbe();
        return viewData.mCommitEnalbe;
    }

    /**
     * Routes a commit. Personal orders 0 to 3 verify by face or password first; personal order 4
     * goes to the approval flow or uploads directly. Enterprise orders 0 to 3 with userType 1 or 2
     * either enter the approval flow with isFaceAuthState true or verify first; every other
     * enterprise case uploads directly.
     */
    public void intentCommit() {
        if (!checkNonentitySign(true)) {
            return;
        }
        WaitDialog waitDialog = new WaitDialog(mActivity);
        waitDialog.showDialog();
        SealViewData viewData = mActivity.getViewData();
        String id = "";
        if (viewData.order == 4) {
            id = viewData.signatoryList.get(0).getSignerId();
        }
        waitDialog.setInfo(mActivity.getString(R.string.sponsor_sign_wait_info));
        if (viewData.mType == 1) {
            switch (viewData.order) {
                case 0://个人
                case 1://个人
                case 2://个人
                case 3://个人
                    face(waitDialog);
                    break;
                case 4://将印未签
                    if (viewData.isSelectApprovalFlow) {
                        //个人,非首位签署  转审
                        commitAllData(waitDialog, mServerPdfFileId, false);
                    } else {
                        commitPdf(waitDialog, false);
                    }
                    break;
            }
        } else if (viewData.mType == 2) {
            switch (viewData.order) {
                case 0:
                case 1:
                case 2:
                case 3:
                    //企业组织//企业组织代签 /是否是 转审的文件
                    if (viewData.userType == 1 || viewData.userType == 2) {
                        if (viewData.isSelectApprovalFlow) {
                            commitAllData(waitDialog, mServerPdfFileId, true);
                        } else {
                            face(waitDialog);
                        }
                    } else {
                        commitPdf(waitDialog, false);
                    }
                    break;
                case 4://将印未签
                    commitPdf(waitDialog, false);
                    break;
            }
        }
    }

    /**
     * Shared by the face-success and password-success paths, so each starts the commit with its
     * own wait dialog.
     */
    final WaitDialog showCommitDialog() {
        WaitDialog waitDialog = new WaitDialog(mActivity, mActivity.getString(R.string.sponsor_sign_wait_info));
        waitDialog.showDialog();
        return waitDialog;
    }

    /*<summary>
    **功能描述：按平台配置决定使用人脸识别还是企业密码认证
*/
    private void face(WaitDialog dialog) {
        if (BaseApplication.DEBUG) {
            showFaceActionOrSignPwdDialog(dialog);
            Logger.d("SealViewModel", "mFaceManagere.face");
        } else {
            showFaceActionOrSignPwdDialog(dialog);
            Logger.d("SealViewModel", "mFaceManagere.face2");
        }
    }

    /**
     * Auditing type 0 means face recognition and any other value means sign password. The wait
     * dialog is dismissed first because the verification UI takes over; commit later opens its own
     * dialog.
     */
    private void showFaceActionOrSignPwdDialog(WaitDialog dialog) {
        if (UserSPUtils.getInstance().getUserAuditingType() == 0) {
            dialog.dismiss();
            mFaceManagere.face();
        } else {
            dialog.dismiss();
            showSignPwdBoard();
        }
    }

    /**
     * Posting to the pager delays the popup until the pager is attached, since
     * PopupWindow.showAtLocation needs the anchor's window token. The input callback is registered
     * right away and checks the password once entry is finished.
     */
    public void showSignPwdBoard() {
        PopEnterPassword popEnterPassword = new PopEnterPassword(mActivity);
        mYViewPager.post(new Runnable() {
            @Override
            public void run() {
                popEnterPassword.showAtLocation(mYViewPager, Gravity.CENTER, 0, 0);
            }
        });
        popEnterPassword.initPasswordInput(mActivity, new OnPasswordInputFinishText() {
            @Override
            public void inputFinishText(String passWordText) {
                checkOutSignPwd(passWordText);
            }
        });
    }

    /**
     * Hashes the user's mobile number joined with the password using SM3 into a 32-byte digest,
     * sent as 64 hex characters with the user id inside an encrypted body. The pool task posts
     * straight back, so the hashing runs on the UI thread.
     */
    public void checkOutSignPwd(String password) {
        //国密SM3加密
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                byte[] md = new byte[32]; //结果
                String msg = UserManager.getInstance().getUser().getUserMobile() + password;
                // Encoded with the platform default charset, which on Android is UTF-8.
                byte[] msg1 = msg.getBytes();
                SM3Digest sm3 = new SM3Digest();
                sm3.update(msg1, 0, msg1.length);
                sm3.doFinal(md, 0);
                String s = new String(Hex.encode(md));
                GlobalBody body = CustomEncryptUtil.customEncrypt(new PwdBody(UserManager.getInstance().getUserId(), s));
                RxManager
                        .getMethod()
                        .checkOutSignPwd(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object data, String msg) {
                                // A matching password continues exactly like a successful face
                                // check.
                                WaitDialog waitDialog = showCommitDialog();
                                commitPdf(waitDialog, false);
                            }
                        });
            });
        });
    }

    /**
     * Commits directly when the server file id is known. Otherwise it uploads the local contract
     * file with an encrypted form, where a random key AES-encrypts {"saveType":"6"} and SM2
     * encrypts that key, then commits with the returned file id.
     */
    public void commitPdf(BaseDialog dialog, boolean isFaceAuthState) {
        if (!TextUtils.isEmpty(mServerPdfFileId)) {
            commitAllData(dialog, mServerPdfFileId, isFaceAuthState);
            Logger.d("SealViewModel", "commitPdf commitAllData");
            return;
        }

        Intent intent = mActivity.getIntent();
        String contractPath = intent.getStringExtra("contractPath");
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, String> params = new HashMap<>();
            params.put("saveType", "6");
            Gson gson = new Gson();
            String json = gson.toJson(params);
            // Fresh 16-character key per upload; the same key is used for the AES step and,
            // SM2-encrypted, sent in the "key" field.
            String mKey = RandomUtil.getRandom(16);
            String mValue = null;
            try {
                AESOperator aesOperator = AESOperator.getInstance();
                mValue = aesOperator.encrypt(mKey, json, "1571925183403747");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String key = null;
            try {
                key = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), mKey.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            Map formParams = new HashMap<>();
            File file = new File(contractPath);
            formParams.put("key", key);
            formParams.put("value", mValue);
            formParams.put("filename", file.getName());
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) return;
                RxManager
                        .getMethod()
                        .uploadIdFile(formParams, multipartBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<UploadFileBean>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // The callback shows its own progress indicator only when no
                                // dialog was passed in.
                                setShowProgress(dialog == null);
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                // The dialog is dismissed here only on error; on success
                                // commitAllData dismisses it.
                                super.onFinish(hasError);
                                if (hasError) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(UploadFileBean data, String msg) {
                                Logger.d(TAG, "commitPdf onSuccess" + msg);
                                String id = data.getId();
                                commitAllData(dialog, id, isFaceAuthState);
                            }
                        });
            });
        });
    }

    /**
     * Builds the commit body from the Intent, SealViewData, the location fields and the computed
     * seal positions. It then either opens AssignFlowActivity with that body or opens the confirm
     * screen and finishes this one.
     */
    final void commitAllData(BaseDialog baseDialog, String fileId, boolean isFaceAuthState) {
        Intent intent = mActivity.getIntent();
        String id = intent.getStringExtra("id");
        String contractName = intent.getStringExtra("contractName");
        String fileName = intent.getStringExtra("fileName");
        String content = intent.getStringExtra("content");
        int folderId = intent.getIntExtra("folderId", 0);
        String contractExpirationDate = intent.getStringExtra("contractExpirationDate");
        String contractOverdueTime = intent.getStringExtra("contractOverdueTime");
        ArrayList<String> subjectTermList = intent.getStringArrayListExtra("subjectTermList");
        SealViewData viewData = mActivity.getViewData();
        String contractPath = mActivity.getIntent().getStringExtra("contractPath");
        ArrayList<SealInfoBean> sealInfoList = null;
        if (viewData.isSealEnable) {
            sealInfoList = new ArrayList<>();
            boolean ret = calcSignLocation(sealInfoList);
            // Aborts when a placed view could not be measured or nothing was converted. With no
            // placed seals the list is empty and no_sign_info is shown; a measuring failure shows
            // the unknown-error message.
            if (ret || sealInfoList.size() == 0) {
                ToastUtils.showShort(sealInfoList.size() == 0 ? R.string.no_sign_info : R.string.unknow_error_please_exit_retry);
                if (baseDialog != null) {
                    baseDialog.dismiss();
                }
                return;
            }
        }
        // The first signatory overrides the flow enterprise id and name, including values set in
        // initSign from SignMainBean.
        if (viewData.signatoryList != null) {
            if (viewData.signatoryList.size() > 0) {
                MainPartViewBean mainPartViewBean = viewData.signatoryList.get(0);
                viewData.mFlowEnterpriseId = mainPartViewBean.getSignerId();
                viewData.mFlowEnterpriseName = mainPartViewBean.getName();
                Logger.d("commitAllData viewData.mMainId", "mFlowEnterpriseId:" + viewData.mFlowEnterpriseId);
                Logger.d("commitAllData viewData.mFlowEnterpriseName", "EnterpriseName:" + viewData.mFlowEnterpriseName);
            }
        }
        String mainId = viewData.mMainId;
        // For order 4 the first signatory's id becomes the body's main id, while mMainId is still
        // passed as a separate argument.
        if (viewData.order == 4) {
            mainId = viewData.mFlowEnterpriseId;
        }
        SignCommitBody signCommitBody = new SignCommitBody(mainId, id, folderId, String.valueOf(viewData.mType), viewData.mMainId, contractName,
                fileId, viewData.order, String.valueOf(getPageCount()), contractExpirationDate, content, mLongitude, mLatitude, mCountry, mProvince,
                mCity, mArea, mStreet, viewData.signatoryList, sealInfoList, contractOverdueTime, subjectTermList, false, "", false, null);

        Logger.d("SealViewModel", "signCommitBody" + signCommitBody);
        if (baseDialog != null) {
            Logger.d("SealViewModel", "dialog != null");
            baseDialog.dismiss();
        }
        // The approval path leaves this activity open, while the confirm path finishes it.
        if (viewData.isSelectApprovalFlow) {
            Intent approval = new Intent(mActivity, AssignFlowActivity.class);
            approval.putExtra("enterprise_id", viewData.mFlowEnterpriseId);
            approval.putExtra("enterprise_name", viewData.mFlowEnterpriseName);
            approval.putExtra("request_type", 0);
            approval.putExtra("SignCommitBody", signCommitBody);
            approval.putExtra("fileName", fileName);
            approval.putExtra("isFace", isFaceAuthState);
            approval.putExtra("file_path", contractPath);
            approval.putExtra("folderId", folderId);
            approval.putExtra("draftId", viewData.draftId);
            approval.putExtra("folderName", viewData.folderName);
            approval.putExtra("order", viewData.order);
            approval.putExtra("userType", viewData.userType);
            approval.putExtra("selSealType", viewData.selSealType);
            approval.putExtra("inKindType", viewData.inKindType);
            approval.putExtra("companyId", viewData.mMainId);
            approval.putExtra("SignMainBean", viewData.mSignMainBean);
            approval.putExtra("esealId", viewData.esealId);
            approval.putExtra("mac", viewData.mac);
            approval.putExtra("inKindLisense", viewData.inKindLisense);
            mActivity.startActivity(approval);
        } else {
            SealConfirmDetailActivity.open(mActivity, viewData.mSignMainBean, viewData.contractPath, contractName, viewData.signatoryList,
                    viewData.contractExpirationDate, viewData.content, viewData.order, viewData.serverPdfFileId, viewData.draftId,
                    viewData.fileName, viewData.contractOverdueTime, viewData.subjectTermList, viewData.userType, viewData.folderId,
                    viewData.folderName, viewData.isSelectApprovalFlow, viewData.selSealType, sealInfoList, mLongitude, mLatitude,
                    mCountry, mProvince, mCity, mArea, mStreet, null, viewData.mac, viewData.esealId, "", viewData.mMainId,
                    viewData.inKindLisense, viewData.inKindType);
            mActivity.finish();
        }
    }

    /**
     * 功能描述：计算印章坐标
     *
     * @return 无法计算坐标时返回 true
     */
    private boolean calcSignLocation(List<SealInfoBean> sealInfoList) {
        for (int i = 0; i < mSignList.size(); i++) {
            SignBean signBean = mSignList.get(i);
            SealInfoBean sealInfoBean = new SealInfoBean();
            sealInfoBean.setType(signBean.type);
            sealInfoBean.setEsealId(signBean.esealId);
            sealInfoBean.setPagesNum(signBean.pagePosition + 1);
            float sealFieldWidth = signBean.localWidth;
            float sealFieldHeight = signBean.localHeight;
            //骑缝章
            if (signBean.localFlagType == 1) {
                // Ride seals take their width from the current page layout and their height from
                // the ride container, so they use whichever page is showing at commit time.
                SignCustomRelativeLayout currentSignCustomRL = getCurrentSignCustomRL();
                if (currentSignCustomRL == null) {
                    return true;
                }
                int containerWidth = currentSignCustomRL.getMeasuredWidth();
                int containerHeight = mRlRideSealContainer.getMeasuredHeight();
                View ideSealSignView = mRlRideSealContainer.findViewWithTag(signBean);
                if (containerWidth == 0 || containerHeight == 0
                        || ideSealSignView == null
                        || ideSealSignView.getMeasuredHeight() == 0 || ideSealSignView.getMeasuredWidth() == 0
                        || signBean.localWidth == 0 || signBean.localHeight == 0) {
                    return true;
                }
                // Y fraction of the ride seal's centre: with getY 100, floatingPaddingTop 10,
                // localHeight 80 and container height 1000, (100 + 10 + 40) / 1000 = 0.15. No X
                // position is set for ride seals.
                float locationXPercent = (ideSealSignView.getY() + signBean.floatingPaddingTop + signBean.localHeight / 2) * 1f;
                sealInfoBean.setLocationY(locationXPercent / containerHeight);
                // Size fractions: localWidth 120 on a 600-wide page gives 0.2.
                sealInfoBean.setLocationXPercent(signBean.localWidth * 1f / containerWidth);
                sealInfoBean.setLocationYPercent(signBean.localHeight * 1f / containerHeight);
                sealInfoList.add(sealInfoBean);
            } else {
                float sealFinalX = signBean.locationX;
                float sealFinalY = signBean.localtionY;
                int pageRootParentWidth = signBean.parentWidth;
                int pageRootParentHeight = signBean.parentHeight;
                if (pageRootParentWidth == 0 || pageRootParentHeight == 0 || sealFieldWidth == 0 || sealFieldHeight == 0) {
                    return true;
                }
                // Centre point as a page fraction: locationX 200 plus half of width 100 on a
                // 1000-wide page gives 250 / 1000 = 0.25, and the size fraction is 100 / 1000 =
                // 0.1.
                float sealFinalX2 = sealFinalX + sealFieldWidth / 2;
                float sealFinalY2 = sealFinalY + sealFieldHeight / 2;
                float sealXPercent = (sealFinalX2) / pageRootParentWidth;
                float sealYPercent = (sealFinalY2) / pageRootParentHeight;
                Logger.d(TAG, "parentWidth ======" + pageRootParentWidth);
                Logger.d(TAG, "parentHeight ======" + pageRootParentHeight);
                Logger.d(TAG, "sealFloatWidth ======" + sealFieldWidth);
                Logger.d(TAG, "sealFloatHeight ======" + sealFieldHeight);
                Logger.d(TAG, "sealFinalX2 ======" + sealFinalX);
                Logger.d(TAG, "sealFinalY2 ======" + sealFinalY);
                float beyondXPercent = (sealFieldWidth * 1f) / pageRootParentWidth;
                float beyondYParent = (sealFieldHeight * 1f) / pageRootParentHeight;

                //文件流签名
                switch (signBean.localFlagType) {
                    case 0:
                        sealInfoBean.setLocationX(sealXPercent);
                        sealInfoBean.setLocationY(sealYPercent);
                        sealInfoBean.setLocationXPercent(beyondXPercent);
                        sealInfoBean.setLocationYPercent(beyondYParent);
                        sealInfoList.add(sealInfoBean);
                        break;
                    case 2:
                        sealInfoBean.setEsalDate(signBean.dateStr);
                        sealInfoBean.setEsalDateSize(signBean.dateSize * 2);
                        sealInfoBean.setDatePagesNum(String.valueOf(signBean.pagePosition + 1));
                        sealInfoBean.setDateX(sealXPercent);
                        sealInfoBean.setDateY(sealYPercent);
                        sealInfoBean.setDateXPercent(beyondXPercent);
                        sealInfoBean.setDateYPercent(beyondYParent);
                        sealInfoList.add(sealInfoBean);
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Enterprise documents open the seal selection screen (request code 74). Personal documents
     * with no signatures open PaintActivity to draw one as an uncropped PNG (request code 100).
     * Otherwise the list panel is toggled.
     */
    public void pickSignOrSeal() {
        SealViewData viewData = mActivity.getViewData();
        if (mActivity.getViewData().mSignOrSealData == null) {
            return;
        }
        if (mActivity.getViewData().mType == 2) {
            //企业
            startActivitySelectTheSealList(viewData);
        } else {
            //个人
            if (mActivity.getViewData().mSignOrSealData.isEmpty()) {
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

    /**
     * Forwards the document context so the selection screen has the same data this screen was
     * started with.
     */
    private void startActivitySelectTheSealList(SealViewData viewData) {
        Intent selectSeal = new Intent(mActivity, SelectTheSealListActivity.class);
        selectSeal.putExtra("companyId", viewData.mMainId);
        selectSeal.putExtra("contractPath", viewData.contractPath);
        selectSeal.putExtra("contractName", viewData.contractName);
        selectSeal.putExtra("contractExpirationDate", viewData.contractExpirationDate);
        selectSeal.putExtra("content", viewData.content);
        selectSeal.putExtra("mOrder", viewData.order);
        selectSeal.putExtra("fileName", viewData.fileName);
        selectSeal.putExtra("serverPdfFileId", viewData.serverPdfFileId);
        selectSeal.putStringArrayListExtra("subjectTermList", viewData.subjectTermList);
        selectSeal.putExtra("contractOverdueTime", viewData.contractOverdueTime);
        selectSeal.putExtra("folderId", viewData.folderId);
        selectSeal.putExtra("approvalFlowCount", viewData.approvalFlowCount);
        selectSeal.putParcelableArrayListExtra("signList", viewData.signatoryList);
        mActivity.startActivityForResult(selectSeal, 74);
    }

    private void toggleSealListShow() {
        mSealListRootView.setVisibility(mSealListRootView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores the fix as strings, reverse-geocodes it into the address fields, then unregisters so
     * only the first fix is used.
     */
    @Override
    public void onLocationChanged(Location location) {
        double latitudeTemp = location.getLatitude();//纬度
        double longitudeTemp = location.getLongitude();//经度
        String latitude = String.valueOf(latitudeTemp);
        String longitude = String.valueOf(longitudeTemp);
        mLatitude = latitude;
        mLongitude = longitude;
        if (mLatitude != null && mLatitude != "") {
            getAddress(Double.parseDouble(mLongitude), Double.parseDouble(mLatitude));
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Takes longitude first, but passes latitude first to Geocoder.getFromLocation as it expects.
     * From the first result it fills the country, province, city, area and street fields read by
     * commitAllData; the returned string is not used by onLocationChanged.
     */
    public String getAddress(double mLongitude, double mLatitude) {
        String addressLine = "";
        Geocoder geocoder = new Geocoder(mActivity);
        Geocoder.isPresent();
        StringBuilder fullAddress = new StringBuilder();
        try {
            List<Address> addresses = geocoder.getFromLocation(mLatitude, mLongitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        String addressLine0 = address.getAddressLine(i);
                        fullAddress.append(addressLine0);
                        fullAddress.append("-");
                    }
                    if (i == 1) {
                        addressLine = address.getAddressLine(i);
                        fullAddress.append(addressLine);
                        break;
                    }
                }
                // Concatenating admin area, locality and sub-locality turns any null part into the
                // text "null".
                addressLine = address.getAdminArea() + address.getLocality() + address.getSubLocality();
                mCountry = address.getCountryName();
                mProvince = address.getAdminArea();
                mCity = address.getLocality();
                mArea = address.getSubLocality();
                mStreet = address.getFeatureName();
                return addressLine;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fullAddress.toString();
    }

    /**
     * Required by LocationListener; provider status changes are ignored, so a disabled provider
     * just leaves the location empty.
     */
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
     * Deleting removes a ride seal from the container or a page seal from its page, then from
     * mSignList. Commit state is recomputed, and in ride mode the button image shows whether any
     * ride seal remains.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.del_iv) {//删除印章
            SignBean signBean = (SignBean) v.getTag(R.id.obj);
            if (signBean == null) {
                return;
            }
            if (signBean.localFlagType == 1) {
                mRlRideSealContainer.removeFloatingView(signBean);
            } else {
                removeSignFloatingView(signBean);
            }
            mSignList.remove(signBean);
            checkNonentitySign(false);
            if (isRideSealMode) {
                int rideSealSize = 0;
                for (int i = 0; i < mSignList.size(); i++) {
                    SignBean bean = mSignList.get(i);
                    if (bean.localFlagType == 1) {
                        rideSealSize++;
                    }
                }
                mIvRideSeal.setImageResource(rideSealSize > 0 ? R.mipmap.ride_seal_btn_bg_comple : R.mipmap.ride_seal_btn_bg);
            }
        }
    }

    /**
     * Places a date stamp (localFlagType 2) on the current page; calcSignLocation later reads its
     * dateStr and dateSize. A date alone does not enable commit, so commit state is not rechecked
     * here.
     */
    public void addDate() {
        SignBean signBean = new SignBean();
        signBean.pagePosition = mYViewPager.getCurrentItem();
        signBean.identityType = mActivity.getViewData().mType;
        signBean.localFlagType = 2;
        SignCustomRelativeLayout currentSignCustomRL = getCurrentSignCustomRL();
        if (currentSignCustomRL != null && currentSignCustomRL.addSignView(signBean, SealViewModel.this)) {
            mSignList.add(signBean);
        }
    }

    /**
     * Cancels any running panel animation kept in the button's R.id.animator tag, then toggles
     * ride mode. Entering shows the panel and animates it by minus the ride root's width with
     * alpha 1; leaving animates back to 0 with alpha 0. The button image shows whether ride seals
     * exist.
     */
    public void clickRideSealButton(ImageView ivSeal, View rlRideSealRoot) {
        Animator ivSealAnimator = (Animator) ivSeal.getTag(R.id.animator);
        if (ivSealAnimator != null) {
            ivSealAnimator.cancel();
        }
        int rideSealSize = 0;
        for (int i = 0; i < mSignList.size(); i++) {
            SignBean bean = mSignList.get(i);
            if (bean.localFlagType == 1) {
                rideSealSize++;
            }
        }
        isRideSealMode = !isRideSealMode;
        if (isRideSealMode) {
            ivSeal.setImageResource(rideSealSize > 0 ? R.mipmap.ride_seal_btn_bg_comple : R.mipmap.ride_seal_btn_bg);
            rlRideSealRoot.setVisibility(View.VISIBLE);
            AnimatorUtils.startTranslationXAndAlpha(1.0f, rlRideSealRoot, -mRlRideSealRoot.getWidth(), ivSeal, mRlRideSealRoot, rlRideSealRoot);
        } else {
            ivSeal.setImageResource(R.mipmap.ride_seal_btn_bg);
            AnimatorUtils.startTranslationXAndAlpha(0.0f, rlRideSealRoot, 0, ivSeal, mRlRideSealRoot, rlRideSealRoot);
        }
    }

    /**
     * A tap on the mask only closes ride mode; when the mode is off it does nothing.
     */
    public void clickRideSealMask(ImageView ivSeal, View rlRideSealRootView) {
        if (isRideSealMode) {
            clickRideSealButton(ivSeal, rlRideSealRootView);
        }
    }

    public boolean isRideSealMode() {
        return isRideSealMode;
    }

    /**
     * Once set, commitPdf and the approval-flow branches of intentCommit commit against this id
     * without uploading the local file.
     */
    public void setServerPdfFileId(String serverPdfFileId) {
        mServerPdfFileId = serverPdfFileId;
    }

    /**
     * Resets the static failure count so the next signing screen starts from zero failed face
     * attempts.
     */
    public void onDestroyActivity() {
        FACE_FAIL_COUNT = 0;
    }
}
