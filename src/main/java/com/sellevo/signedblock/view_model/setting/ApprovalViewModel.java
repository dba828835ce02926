/*
 * Drives an approval screen that shows a contract PDF in a pager and lets the user place seals,
 * "ride seals" and date stamps before agreeing or refusing. initSign must run first: it reads the
 * contract from the launching intent, stores the view references every later method uses, starts a
 * location request, loads the seal list and opens the PDF, whose pages are built through
 * getPageView. Placed items accumulate in mSignList, which page rebuilding, deletion, the consent
 * check and position conversion all read. consent turns each item into page-relative fractions and
 * submits them with the geocoded location fields, which stay empty strings when no fix arrives.
 */
package com.sellevo.signedblock.view_model.setting;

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
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.InputCauseActivity;
import com.sellevo.signedblock.activity.sign.ApprovalActivity;
import com.sellevo.signedblock.bean.common.SealInfoBean;
import com.sellevo.signedblock.bean.common.SignBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.sign.SignOrSealListBody;
import com.sellevo.signedblock.callback.PdfDataCallback;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.sign.SealAdapter;
import com.sellevo.signedblock.sign.SignSuccessActivity;
import com.sellevo.signedblock.utils.AnimatorUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.SignCustomRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.sellevo.signedblock.view_data.sign.ApprovalViewData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as location listener for the one-shot position read, as click listener for the delete
 * icons on placed items, and as page source for the PDF pager.
 */
public class ApprovalViewModel implements LocationListener, View.OnClickListener, PdfDataCallback {

    /**
     * Request code for the signature drawing screen that pickSignOrSeal opens when the user has no
     * seals.
     */
    private static final int REQUEST_CODE = 100;

    private ApprovalActivity mActivity;
    SealAdapter mRecyclerAdapter;
    /**
     * Seal choices shown in the horizontal list; addSign indexes into it by adapter position, and
     * for identity type 2 addSign swaps it for the list held in the view data.
     */
    List<SignOrSealListBean> mSignOrSealData = new ArrayList<>();
    private LocationManager locationManager;

    /**
     * These location fields stay empty strings until onLocationChanged and getAddress fill them;
     * consent sends them either way.
     */
    private String mLatitude = "";
    private String mLongitude = "";
    private String mCountry = "";
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";
    private String mStreet = "";
    /**
     * Every item the user has placed: addSign stores localFlagType 0, addRideSeal stores 1 and
     * addDate stores 2. An item enters this list only after its layout accepted the view.
     */
    private List<SignBean> mSignList = new ArrayList<>();
    private View mSealListRootView;
    private YViewPager mYViewPager;
    private YQLPdfRenderer mYqlPdfRenderer;
    private RelativeLayout mRlRideSealRoot;
    private BaseSignRelativeLayout mRlRideSealContainer;
    /**
     * Last height the page layout listener gave the ride-seal container, so an unchanged height
     * does not trigger another changeHeight.
     */
    private int mRideSealContainerHeight;
    private ImageView mIvRideSeal;
    /**
     * Toggled by clickRideSealButton; while true, picking from the list places a ride seal instead
     * of an ordinary seal.
     */
    private boolean isRideSealMode;

    public ApprovalViewModel(ApprovalActivity activity) {
        mActivity = activity;
    }

    public void initSign(RecyclerView signsRv, YViewPager yViewPager, RelativeLayout rlRideSealRoot, BaseSignRelativeLayout rlRideSealContainer, ImageView ivRideSeal, View sealListRootView) {
        ApprovalViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        viewData.mSavePath = intent.getStringExtra("savePath");
        viewData.mContractListBean = intent.getParcelableExtra("ContractListBean");
        viewData.mCheckSignBean = intent.getParcelableExtra("CheckSignBean");

        // Signing order 4 enables seal placement, with the current user as owner and identity type
        // 1. Any other order takes owner and type from the contract and disables placement, which
        // makes checkConsentEnable always allow consent.
        viewData.order = viewData.mContractListBean.getSigningOrder();
        if (viewData.order == 4) {
            viewData.isSealEnable = true;
            viewData.mMainId = UserManager.getInstance().getUserId();
            viewData.mType = 1;
        } else {
            viewData.mMainId = viewData.mContractListBean.getSealingBodyId();
            viewData.mType = viewData.mContractListBean.getSealingType();
            viewData.isSealEnable = false;
        }

        mIvRideSeal = ivRideSeal;
        mYViewPager = yViewPager;
        mRlRideSealRoot = rlRideSealRoot;
        mRlRideSealContainer = rlRideSealContainer;
        mSealListRootView = sealListRootView;

        // Location updates are requested only on a non-rooted device that already holds fine
        // location permission. Zero time and distance thresholds mean any network fix is
        // delivered, and onLocationChanged unregisters after the first one.
        if (!DeviceUtils.isDeviceRooted() && ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        }

        // The adapter is created only in this branch, so the list callbacks that notify it assume
        // seals are enabled.
        if (viewData.isSealEnable) {
            mRecyclerAdapter = new SealAdapter(R.layout.item_seal_list, mSignOrSealData);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            signsRv.setLayoutManager(manager);
            signsRv.setAdapter(mRecyclerAdapter);

            getSealList();

            mRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    addSign(position);
                }
            });

            // For identity type 2, each page switch resizes the ride-seal container to the
            // measured height of the new page's sign layout, so the container matches the visible
            // page.
            if (viewData.mType == 2) {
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

        loadPDF();
        // mSignList is still empty here, so this disables consent when seals are enabled and
        // enables it otherwise, before the activity refreshes its views.
        checkConsentEnable(false);
        mActivity.refreshAllView();
    }

    /**
     * Reuses any existing renderer and opens the file at the path from the intent. It then sets
     * the current page to 0, or to -1 when the document has no pages.
     */
    private void loadPDF() {
        ApprovalViewData viewData = mActivity.getViewData();
        if (mYqlPdfRenderer == null) {
            mYqlPdfRenderer = new YQLPdfRenderer(mActivity);
        }
        mYqlPdfRenderer.open(new File(viewData.mSavePath));
        viewData.mPageCount = getPageCount();
        viewData.mCurrentPage = viewData.mPageCount > 0 ? 0 : -1;
    }

    /**
     * Nulls the renderer after closing it, so getPageCount reports 0 and a later loadPDF creates a
     * new one.
     */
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

    /**
     * Builds one pager page from the renderer and decorates it. For identity type 2, a layout
     * listener copies the page's measured height to the ride-seal container, but only while this
     * page is the current item and the height differs from the cached value. The position tag lets
     * removeSignFloatingView find the page later. Ordinary seals and dates already in mSignList
     * for this page are added again, so a page view built after items were placed still shows
     * them. Ride seals are skipped because they live in the shared container.
     */
    @Override
    public View getPageView(int position) {
        View pageView = mYqlPdfRenderer.getPageView(position);
        final SignCustomRelativeLayout signLayout = pageView.findViewById(R.id.item_pdf_signrl);
        if (mActivity.getViewData().mType == 2) {
            signLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mYViewPager.getCurrentItem() == position) {
                        if (signLayout.getMeasuredHeight() == mRideSealContainerHeight) {
                            return;
                        }
                        mRideSealContainerHeight = signLayout.getMeasuredHeight();
                        mRlRideSealContainer.changeHeight(signLayout.getMeasuredHeight());
                    }
                }
            });
        }
        pageView.setTag(R.id.position, position);
        for (int i = 0, len = mSignList.size(); i < len; i++) {
            SignBean signBean = mSignList.get(i);
            if (signBean.pagePosition == position && signBean.localFlagType != 1) {
                signLayout.addSignView(signBean, this);
            }
        }
        return pageView;
    }

    /**
     * Encrypts the request body on the single background thread, then sends the request on the UI
     * thread only if the activity is still alive. Results are appended rather than replacing the
     * list, so it holds any earlier entries plus the fetched seals.
     */
    private void getSealList() {
        ApprovalViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SignOrSealListBody body = new SignOrSealListBody("1.0", viewData.mMainId, String.valueOf(viewData.mType));
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);

            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }

                RxManager.getMethod().getSignOrSealList(globalBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<SignOrSealListBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<SignOrSealListBean> signOrSealListBean, String msg) {
                                mSignOrSealData.addAll(signOrSealListBean);
                                mRecyclerAdapter.notifyDataSetChanged();
                            }
                        });
            });
        });
    }


    /**
     * Walks only the pager children that are currently attached. Each must carry the Integer
     * position tag set in getPageView. The item's view is removed from every sign layout on the
     * matching page; a page that is not attached is rebuilt from mSignList by getPageView.
     */
    public void removeSignFloatingView(SignBean deleteBean) {
        int childCount = mYViewPager.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View pagerItem = mYViewPager.getChildAt(i);
            int position = (Integer) pagerItem.getTag(R.id.position);
            if (deleteBean.pagePosition != position) {
                continue;
            }
            if (!(pagerItem instanceof ViewGroup)) {
                continue;
            }

            ViewGroup viewPagerItem = (ViewGroup) pagerItem;
            if (viewPagerItem.getChildCount() <= 0) {
                continue;
            }
            for (int j = 0; j < viewPagerItem.getChildCount(); j++) {
                View view = viewPagerItem.getChildAt(j);
                if (view instanceof SignCustomRelativeLayout) {
                    SignCustomRelativeLayout signCustomRL = (SignCustomRelativeLayout) view;
                    signCustomRL.removeFloatingView(deleteBean);
                }
            }
        }
    }

    /**
     * position indexes into the current seal list. The list panel is hidden first in both modes.
     */
    public void addSign(int position) {
        ApprovalViewData viewData = mActivity.getViewData();
        if (viewData.mType == 2) {
            mSignOrSealData = mActivity.getViewData().mSignOrSealData;
        }
        mSealListRootView.setVisibility(View.GONE);

		if (isRideSealMode) {
			addRideSeal(position);
			return;
		}

        // The image address is the user's file URL prefix followed by the seal's path, and the
        // item goes on the page currently shown.
        SignOrSealListBean signOrSealListBean = mSignOrSealData.get(position);
        SignBean signBean = new SignBean();
		signBean.pagePosition = mYViewPager.getCurrentItem();
		signBean.esealId = signOrSealListBean.getEsealId();
		signBean.url = UserManager.getInstance().getUser().getFileUrl() + signOrSealListBean.getEsealUrl();
		signBean.identityType = mActivity.getViewData().mType;
		signBean.localFlagType = 0;

		SignCustomRelativeLayout signRL = getCurrentSignCustomRL();
		// When addSignView returns false, the layout refused the view and the item is not tracked.
		// Consent state is recomputed either way.
		if (signRL != null && signRL.addSignView(signBean, this)) {
			mSignList.add(signBean);
		}

        checkConsentEnable(false);
    }

	/**
	 * Counts the ride seals already placed and refuses a third with a toast, so at most two exist
	 * at once. type 1 is copied into the submitted data by calcSignLocation. The seal goes into
	 * the shared container rather than the page layout, and on success the button shows its
	 * completed image.
	 */
	private void addRideSeal(int position) {
        int count = 0;
		for (int i = 0, len = mSignList.size(); i < len; i++) {
			if (mSignList.get(i).localFlagType == 1) {
                count++;
			}
		}

		if (count == 2) {
			ToastUtils.showShort(R.string.ride_seal_count_out_limit);
			return;
		}

		SignOrSealListBean signOrSealListBean = mSignOrSealData.get(position);
		SignBean signBean = new SignBean();
		signBean.pagePosition = mYViewPager.getCurrentItem();
		signBean.esealId = signOrSealListBean.getEsealId();
		signBean.type = 1;
		signBean.url = UserManager.getInstance().getUser().getFileUrl() + signOrSealListBean.getEsealUrl();
		signBean.identityType = mActivity.getViewData().mType;
		signBean.localFlagType = 1;

		if (mRlRideSealContainer != null && mRlRideSealContainer.addSignView(signBean, this)) {
			mSignList.add(signBean);
			mIvRideSeal.setImageResource(R.mipmap.ride_seal_btn_bg_comple);
		}
	}

	/**
	 * Returns the sign layout of the visible page, which must be the first child of the page's
	 * root view group. Returns null when no page is shown or the layout is elsewhere.
	 */
	private SignCustomRelativeLayout getCurrentSignCustomRL() {
		View currentView = ViewUtils.getViewPagerCurrentChildView(mYViewPager);
		if (currentView instanceof ViewGroup) {
			ViewGroup pagerItem = (ViewGroup) currentView;
			if (pagerItem.getChildCount() > 0) {
				View child = pagerItem.getChildAt(0);
				if (child instanceof SignCustomRelativeLayout) {
					return (SignCustomRelativeLayout) child;
				}
			}
		}
		return null;
	}

	/**
	 * Sends the same request as getSealList, but shows a progress indicator, replaces the list
	 * instead of appending, and places the first seal automatically when any come back. addSign
	 * checks isRideSealMode, so that first placement becomes a ride seal while the mode is on.
	 */
	public void firstSetSignOrSealList() {
        ApprovalViewData viewData = mActivity.getViewData();
		ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
			SignOrSealListBody body = new SignOrSealListBody("1.0", viewData.mMainId, String.valueOf(viewData.mType));
			GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);

			ThreadUtils.runOnUiThread(() -> {
				if (mActivity == null || mActivity.isDestroyed()) {
					return;
				}

				RxManager.getMethod().getSignOrSealList(globalBody)
						.compose(RxUtil.schedulers(mActivity))
						.subscribe(new RxCallback<List<SignOrSealListBean>>(mActivity) {
							@Override
							public void onStart() {
								super.onStart();
								setShowProgress(true);
							}

							@Override
							public void onSuccess(List<SignOrSealListBean> signOrSealListBean, String msg) {
								mSignOrSealData.clear();
								mSignOrSealData.addAll(signOrSealListBean);
								mRecyclerAdapter.notifyDataSetChanged();
								if (mSignOrSealData.size() > 0) {
									addSign(0);
								}
							}
						});
			});
		});
	}

    /**
     * With seals enabled, consent needs at least one ordinary seal (localFlagType 0); ride seals
     * and dates alone keep it disabled. count stops at the first ordinary seal, so it equals that
     * seal's 1-based position, or the list size when there is none. For example, [date, date,
     * seal] gives 3 and enables consent. Only when count is exactly 50 does the limit toast appear
     * and consent get disabled. isClick adds the sign-first toast for a user tap.
     */
    private boolean checkConsentEnable(boolean isClick) {
        ApprovalViewData viewData = mActivity.getViewData();
        if (viewData.isSealEnable) {
            viewData.mConsentEnalbe = false;
            int count = 0;
            for (int i = 0, len = mSignList.size(); i < len; i++) {
                count++;
                SignBean signBean = mSignList.get(i);
                if (signBean.localFlagType == 0) {
                    viewData.mConsentEnalbe = true;
                    break;
                }
            }

            if (isClick) {
                if (!viewData.mConsentEnalbe) {
                    ToastUtils.showShort(R.string.please_sign_later_commit);
                }
            }

            if (count == 50) {
                ToastUtils.showShort(R.string.add_max_seal_number_limit_tips);
                viewData.mConsentEnalbe = false;
            }
        } else {
            viewData.mConsentEnalbe = true;
        }

        mActivity.updateConsentEnable();
        return viewData.mConsentEnalbe;
    }

	/**
	 * Adds one entry to sealInfoList per placed item and returns true on failure, meaning some
	 * size was still zero. Entries added before a failure remain, so callers must check the result
	 * first. Page numbers are sent 1-based.
	 */
	private boolean calcSignLocation(List<SealInfoBean> sealInfoList) {
		for (int i = 0, len = mSignList.size(); i < len; i++) {
			SignBean signBean = mSignList.get(i);

			SealInfoBean sealInfoBean = new SealInfoBean();
			sealInfoBean.setType(signBean.type);
			sealInfoBean.setEsealId(signBean.esealId);
			sealInfoBean.setPagesNum(signBean.pagePosition + 1);

			float locationX;
			float locationY;
			float locationXPercent;
			float locationYPercent;

			float signWidth = signBean.localWidth;
			float signHeight = signBean.localHeight;
			// A ride seal gets no X position. Its Y center is the view's Y plus floatingPaddingTop
			// plus half its height, divided by the container height, while its width fraction uses
			// the current page layout's width. Example: y 90, padding 10, height 100, container
			// 1000 gives (90+10+50)/1000 = 0.15.
			if (signBean.localFlagType == 1) {
				SignCustomRelativeLayout currentSignCustomRL = getCurrentSignCustomRL();
				if (currentSignCustomRL == null) {
					return true;
				}

				int width = currentSignCustomRL.getMeasuredWidth();
				int height = mRlRideSealContainer.getMeasuredHeight();

				View relativeLayout = mRlRideSealContainer.findViewWithTag(signBean);
				if (width == 0 || height == 0 || relativeLayout == null || relativeLayout.getMeasuredHeight() == 0 || relativeLayout.getMeasuredWidth() == 0 || signBean.localWidth == 0 || signBean.localHeight == 0) {
					return true;
				}
				locationY = ((relativeLayout.getY() + signBean.floatingPaddingTop + signBean.localHeight / 2) * 1.0F) / height;
				locationXPercent = signBean.localWidth * 1.0F / width;
				locationYPercent = signBean.localHeight * 1.0F / height;
				sealInfoBean.setLocationY(locationY);
				sealInfoBean.setLocationXPercent(locationXPercent);
				sealInfoBean.setLocationYPercent(locationYPercent);
				sealInfoList.add(sealInfoBean);
				continue;
			}

			// Ordinary seals and dates convert their top-left position to the center, expressed as
			// a fraction of the parent page. Example: x 100, width 50, parent width 500 gives
			// (100+25)/500 = 0.25, with a width fraction of 50/500 = 0.1.
			locationX = signBean.locationX;
			locationY = signBean.localtionY;
			int width = signBean.parentWidth;
			int height = signBean.parentHeight;

			if (width == 0 || height == 0 || signWidth == 0 || signHeight == 0) {
				return true;
			}

			locationX = (locationX + signWidth / 2) / width;
			locationY = (locationY + signHeight / 2) / height;
			locationXPercent = signWidth * 1.0F / width;
			locationYPercent = signHeight * 1.0F / height;
			// Only flag types 0 and 2 reach this switch. A date sends its text, its doubled size
			// and its page number as a string, in the date fields instead of the seal fields.
			switch (signBean.localFlagType) {
				case 0:
					sealInfoBean.setLocationX(locationX);
					sealInfoBean.setLocationY(locationY);
					sealInfoBean.setLocationXPercent(locationXPercent);
					sealInfoBean.setLocationYPercent(locationYPercent);
					sealInfoList.add(sealInfoBean);
					break;
				case 2:
					sealInfoBean.setEsalDate(signBean.dateStr);
					sealInfoBean.setEsalDateSize(signBean.dateSize * 2);
					sealInfoBean.setDatePagesNum(String.valueOf(signBean.pagePosition + 1));
					sealInfoBean.setDateX(locationX);
					sealInfoBean.setDateY(locationY);
					sealInfoBean.setDateXPercent(locationXPercent);
					sealInfoBean.setDateYPercent(locationYPercent);
					sealInfoList.add(sealInfoBean);
					break;
			}
		}

		return false;
	}

	/**
	 * Identity type 2 opens the separate seal selection screen for this contract. Otherwise, an
	 * empty list sends the user to draw a PNG signature without cropping, and a non-empty list
	 * toggles the picker panel.
	 */
	public void pickSignOrSeal() {
		if (this.mSignOrSealData == null) {
			return;
		}
        ApprovalViewData viewData = mActivity.getViewData();
		if (viewData.mType == 2) {
			// 跳转到印章列表界面
			YqlIntentUtils.startSelectTheSealList(mActivity, viewData.mMainId, viewData.mContractListBean.getSealingId(), viewData.mContractListBean.getId(), viewData.mContractListBean.getSigningOrder(), false);
        } else if (mSignOrSealData.isEmpty()) {
            ToastUtils.showShort(mActivity.getString(R.string.please_add_personal_signature));
            Intent intent = new Intent(mActivity, PaintActivity.class);
            intent.putExtra("crop", false);
            intent.putExtra("format", "PNG");
            mActivity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            toggleSealListShow();
        }
    }

    private void toggleSealListShow() {
        mSealListRootView.setVisibility(mSealListRootView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores the fix as strings. String.valueOf on a double never returns null or empty, so this
     * always geocodes and then unregisters, and only the first fix is used. getAddress's return
     * value is dropped; consent needs only the address fields it sets.
     */
    @Override
    public void onLocationChanged(Location location) {

        double lat = location.getLatitude();
        double lng = location.getLongitude();
        String strLatitude = String.valueOf(lat);
        String strLongitude = String.valueOf(lng);
        mLatitude = strLatitude;
        mLongitude = strLongitude;


        if (!(mLatitude == null || mLatitude == "")) {
            getAddress(Double.parseDouble(mLongitude), Double.parseDouble(mLatitude));

            // 当到达新位置后，移除位置监听器
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Status and provider changes are ignored; the listener is removed after the first fix anyway.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    /**
     * Asks the geocoder for one address at the given point. On a result, it stores country,
     * province, city, area and street for consent and returns those parts joined together. With no
     * result or an IOException, the fields keep their previous values and an empty string is
     * returned. Longitude comes first here, while getFromLocation takes latitude first.
     */
    public String getAddress(double longitude, double latitude) {
        Geocoder geocoder = new Geocoder(mActivity); //创建Geocoder对象
        Geocoder.isPresent();//判断在当前Android版本或设备上，是否已实现编解码服务。

        StringBuilder sb = new StringBuilder();
        try {
            //根据经纬度查找所在地的信息
            List<Address> listAddress = geocoder.getFromLocation(latitude, longitude, 1);
            if (listAddress != null && listAddress.size() > 0) {
                //根据经纬度获得所在地的地址信息，通过分析所得到的地址信息，获取市县级地区的名称
                Address address = listAddress.get(0);
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        sb.append(address.getAddressLine(i)).append("-");
                    }

                    if (i == 1) {
                        sb.append(address.getAddressLine(i));
                        break;
                    }

                }

                //拼接省、市、区县及地点名称
                String addressStr = address.getAdminArea() + address.getLocality()
                        + address.getSubLocality() + address.getFeatureName();

				mCountry = address.getCountryName();
				mProvince = address.getAdminArea();
				mCity = address.getLocality();
				mArea = address.getSubLocality();
				mStreet = address.getFeatureName();
				return addressStr;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Handles only the delete icon, whose tag holds the item. Ride seals are removed from the
	 * shared container and other items from their page. The item leaves mSignList before consent
	 * is rechecked, and in ride-seal mode the button image shows whether any ride seal remains.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.del_iv) {
			SignBean signBean = (SignBean) v.getTag(R.id.obj);
			if (signBean == null) {
				return;
			}

			if (signBean.localFlagType == 1) {
				mRlRideSealContainer.removeFloatingView(signBean);
			} else {
				removeSignFloatingView(signBean);
			}
			this.mSignList.remove(signBean);
			checkConsentEnable(false);

			if (isRideSealMode) {
				int count = 0;
				for (int i = 0, len = mSignList.size(); i < len; i++) {
					if (mSignList.get(i).localFlagType == 1) {
						count++;
					}
				}
				mIvRideSeal.setImageResource(count > 0 ? R.mipmap.ride_seal_btn_bg_comple : R.mipmap.ride_seal_btn_bg);
			}
		}
	}

    /**
     * A date item carries no seal id. Like a seal, it is tracked only if the current page layout
     * accepted it, and consent is not rechecked because dates never enable it.
     */
    public void addDate() {
        SignBean signBean = new SignBean();
        signBean.pagePosition = mYViewPager.getCurrentItem();
        signBean.identityType = mActivity.getViewData().mType;
        signBean.localFlagType = 2;
        SignCustomRelativeLayout currentSignCustomRL = getCurrentSignCustomRL();
        if (currentSignCustomRL != null && currentSignCustomRL.addSignView(signBean, this)) {
            mSignList.add(signBean);
        }
    }

    /**
     * Cancels any animation still stored on the button, then flips the mode. Entering shows the
     * side view and passes 1.0 and minus the root width to the animation helper; leaving passes
     * 0.0 and 0. The button shows its completed image only when entering with a ride seal already
     * placed.
     */
    public void clickRideSealButton(ImageView ivRideSeal, View sideView) {
        Animator animator = (Animator) ivRideSeal.getTag(R.id.animator);
        if (animator != null) {
            animator.cancel();
        }
        int count = 0;
		for (int i = 0, len = mSignList.size(); i < len; i++) {
			if (mSignList.get(i).localFlagType == 1) {
				count++;
			}
		}
        isRideSealMode = !isRideSealMode;
        if (isRideSealMode) {
            ivRideSeal.setImageResource(count > 0 ? R.mipmap.ride_seal_btn_bg_comple : R.mipmap.ride_seal_btn_bg);
            sideView.setVisibility(View.VISIBLE);
            AnimatorUtils.startTranslationXAndAlpha(1.0F, sideView, -mRlRideSealRoot.getWidth(), ivRideSeal, mRlRideSealRoot, sideView);
        } else {
            ivRideSeal.setImageResource(R.mipmap.ride_seal_btn_bg);
            AnimatorUtils.startTranslationXAndAlpha(0.0F, sideView, 0.0F, ivRideSeal, mRlRideSealRoot, sideView);
        }

    }

    /**
     * Tapping the mask only ever closes the mode, never opens it.
     */
    public void clickRideSealMask(ImageView ivRideSeal, View sideView) {
        if (isRideSealMode) {
            clickRideSealButton(ivRideSeal, sideView);
        }
    }

	public boolean isRideSealMode() {
		return isRideSealMode;
	}

	/**
	 * Stops with a toast when consent is not enabled. With seals enabled, a failed conversion or
	 * an empty result aborts with a matching message. With seals disabled, the list stays null and
	 * is sent as such, along with the location strings, which are empty when no fix arrived.
	 */
	public void consent() {
		// 判断是否可点击同意
		if (!checkConsentEnable(true)) {
			return;
		}
        ApprovalViewData viewData = mActivity.getViewData();
        List<SealInfoBean> sealInfoList = null;
		// 计算签章和时间的位置
		if (viewData.isSealEnable) {
			sealInfoList = new ArrayList<>();
			if (calcSignLocation(sealInfoList) || sealInfoList.size() == 0) {
				ToastUtils.showShort(sealInfoList.size() == 0 ? R.string.no_sign_info : R.string.unknow_error_please_exit_retry);
				return;
			}
		}

		ProtocolUtils.consentApproval(mActivity, viewData.mContractListBean, sealInfoList, mLongitude, mLatitude, mCountry, mProvince, mCity, mArea, mStreet, new RxCallback<Object>(mActivity) {

			@Override
			public void onStart() {
				super.onStart();
				setShowProgress(true);
			}

			// Posts two events with code 8, the first carrying the contract id and the second
			// null, then opens the success screen for this contract and owner.
			@Override
			public void onSuccess(Object o, String msg) {

                EventBus.getDefault().post(new MsgEventBean(8, viewData.mContractListBean.getId()));

				// 打开签署成功页
				String contractId = viewData.mContractListBean.getId();
				EventBus.getDefault().post(new MsgEventBean(8, null));
				SignSuccessActivity.open(ApprovalViewModel.this.mActivity, contractId, 0, 1, viewData.mMainId);
            }
        });
    }

    /**
     * Opens the reason entry screen with the contract and reject type 1, under request code 1.
     */
    public void refuse() {
        Intent intent = new Intent(mActivity, InputCauseActivity.class);
        intent.putExtra("ContractListBean", mActivity.getViewData().mContractListBean);
        intent.putExtra("rejectType", 1);
        mActivity.startActivityForResult(intent, 1);
    }
}
