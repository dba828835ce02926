/*
 * Collects a seal-use application and submits it. init copies the launching intent's extras into
 * the activity's view data, starts network location updates when allowed, and redraws the screen.
 * The first location fix is stored as latitude and longitude strings and reverse-geocoded by
 * getAddress into country, province, city, area and street fields, and updates then stop.
 * submitData later copies the view data into the contract and seal beans. It adds whatever
 * location fields are set, encrypts the request body on a pool thread, and sends it from the UI
 * thread. A success returns the user to MainActivity.
 */
package com.sellevo.signedblock.view_model.seal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.seal.SealApplyForActivity2;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SealApplyForBody2;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.seal.SealApplyForViewData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the LocationListener in init, so the same instance receives the fixes that
 * fill the location fields read by submitData.
 */
public class SealApplyForViewModel2 implements LocationListener {
    private static final String TAG = "SealApplyForViewModel2";


    /**
     * Gives access to the view data and launching intent, and serves as the Context for the
     * location service and the Geocoder.
     */
    SealApplyForActivity2 mActivity;

    public SealApplyForViewModel2(SealApplyForActivity2 activity) {
        mActivity = activity;
    }

    /**
     * Missing int extras default to 0 and missing string extras stay null, so every view data
     * field is overwritten on each call.
     */
    public void init() {
        SealApplyForViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        String esealId = intent.getStringExtra("esealId");
        String sealCode = intent.getStringExtra("sealCode");
        viewData.esealId = esealId;
        viewData.sealCode = sealCode;
        viewData.sealType = intent.getIntExtra("sealType", 0);
        viewData.jumpPage = intent.getIntExtra("jumpPage", 0);
        viewData.contractName = intent.getStringExtra("contractName");
        viewData.companyId = intent.getStringExtra("companyId");
        viewData.userType = intent.getIntExtra("userType", 0);
        viewData.contractExpirationDate = intent.getStringExtra("contractExpirationDate");
        viewData.contractOverdueTime = intent.getStringExtra("contractOverdueTime");
        Logger.d(TAG,"contractExpirationDate ============"+viewData.contractExpirationDate);
        Logger.d(TAG,"contractOverdueTime ============"+viewData.contractOverdueTime);
        viewData.takeWay = intent.getIntExtra("takeWay", 0);
        viewData.takeoutStartTime = intent.getStringExtra("takeoutStartTime");
        viewData.takeoutBackTime = intent.getStringExtra("takeoutBackTime");
        viewData.takeoutAddress = intent.getStringExtra("takeoutAddress");
        viewData.applyReason = intent.getStringExtra("applyReason");
        viewData.content = intent.getStringExtra("content");
        viewData.folderId = intent.getIntExtra("folderId", 0);
        viewData.serverPdfFileId = intent.getStringExtra("serverPdfFileId");
        viewData.subjectTermList = intent.getStringArrayListExtra("subjectTermList");
        viewData.folderId = intent.getIntExtra("folderId", 0);
        // The signing order arrives under the extra key mOrder.
        viewData.signOrder = intent.getIntExtra("mOrder", 0);
        viewData.approvalFlowCount = intent.getIntExtra("approvalFlowCount", 0);
        // This list is later passed to the contract bean as its expand users.
        viewData.signList = intent.getParcelableArrayListExtra("signList");


        //地理位置
        if (!DeviceUtils.isDeviceRooted()&&ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            // Updates start only on a non-rooted device that already holds fine location
            // permission; otherwise the location fields keep their "" defaults and submitData
            // sends them empty.
            locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
            // Uses the network provider with at least 20 ms and 100 m between updates, and this
            // object receives them.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,20, 100, this);
        }

        mActivity.refreshAllView();
    }

    private LocationManager locationManager;
    /**
     * Set by getAddress to admin area, locality, sub-locality and first address line joined with
     * no separator.
     */
    private String currentLocation;
    /**
     * 当前纬度
     */
    private String mLatitude = "";
    /**
     * 当前经度
     */
    private String mLongitude = "";
    /**
     * These five fields are filled from the geocoded address and sent with the application; they
     * stay "" until a fix has been geocoded.
     */
    private String mCountry = "";
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";
    private String mStreet = "";
    /**
     * Takes longitude first, while Geocoder.getFromLocation takes latitude first, so callers must
     * keep this order. It returns the first address line of the single best match and fills the
     * location fields as a side effect; with no match or an IOException it returns an empty
     * string.
     */
    public String getAddress(double longitude, double latitude) {
        Geocoder geocoder = new Geocoder(mActivity);
        Geocoder.isPresent();
        StringBuilder builder = new StringBuilder();
        try {
            /**
             * getFromLocation 返回的是一个address的集合
             * 第三个参数表示maxResults:要返回的最大地址数。
             * latitude  [-90.0, 90.0]  纬度
             * longitude [-180.0, 180.0] 经度
             */
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);// 解析经纬度
            // A null or empty result skips all field updates and falls through to the empty
            // builder.
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);// 得到地址
                int index = address.getMaxAddressLineIndex();//地址索引
                // With a max address line index of 2 the loop runs for 0 and 1, giving
                // "line0-line1"; with an index of 0 it does not run.
                for (int i = 0; i < index; i++) {
                    if (i == 0) {
                        builder.append((address.getAddressLine(i)));
                        builder.append("-");
                    }
                    if (i == 1) {
                        builder.append(address.getAddressLine(i));
                        break;
                    }
                }

                //由地理位置反推地址
                currentLocation = address.getAdminArea() + address.getLocality() + address.getSubLocality() + address.getAddressLine(0);
                // The street field takes the feature name, not a thoroughfare.
                mCountry  =  address.getCountryName();
                mProvince  =  address.getAdminArea();
                mCity  =  address.getLocality();
                mArea  =  address.getSubLocality();
                mStreet  =  address.getFeatureName();
                address.getAddressLine(0);
                LogUtils.d("定位失败"+mStreet);
                LogUtils.d("address"+address);
                // The result is the first address line itself, not the builder text.
                return address.getAddressLine(0);
            }
        } catch (IOException e) {
            LogUtils.d("定位失败");
            e.printStackTrace();
        }
        return builder.toString();
    }


    /**
     * Stores the fix as decimal strings, for example 31.2 becomes "31.2", so submitData can send
     * them. It then geocodes the fix and stops further updates.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
//回调的是经度和纬度两个值
        String latitude1 =String.valueOf(latitude);
        String longitude1 = String.valueOf(longitude);
        this.mLatitude =latitude1;
        mLongitude =longitude1;
        LogUtils.d("1000  经纬度"+mLatitude+"  ="+mLongitude);

        if (latitude1 != null && latitude1 != "") {
            // The coordinates are parsed back from the strings just stored and passed longitude
            // first, matching getAddress.
            double mLongitudes = Double.parseDouble(mLongitude);
            double mLatitudes = Double.parseDouble(mLatitude);
            getAddress(mLongitudes, mLatitudes);
            LogUtils.d("getAddress："+getAddress(mLongitudes, mLatitudes));
            // Removing the listener after the first handled fix means later movement is not
            // tracked.
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Provider and status changes are not acted on; only location fixes matter here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {

    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {

    }


    /**
     * Requires init to have run so the view data holds the intent values. The location fields are
     * read at the moment the background task runs.
     */
    public void submitData() {
        SealApplyForViewData viewData = mActivity.getViewData();
        // Filling the beans and encrypting run on the single-thread pool, and the network call is
        // issued back on the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            List<String> contractFileIdList = new ArrayList<>();
            contractFileIdList.add(viewData.serverPdfFileId);
            // The server PDF file id serves as both the sealing id and the contract file id, and
            // the company id serves as the sealing body id.
            viewData.contractExpandBean.setContractName(viewData.contractName);
            viewData.contractExpandBean.setSealingId(viewData.serverPdfFileId);
            viewData.contractExpandBean.setCompanyId(viewData.companyId);
            viewData.contractExpandBean.setContractFileId(viewData.serverPdfFileId);
            viewData.contractExpandBean.setEndValid(viewData.contractExpirationDate);
            viewData.contractExpandBean.setExpirationDate(viewData.contractOverdueTime);
            // The int folder id is sent as text, so an absent extra becomes "0".
            viewData.contractExpandBean.setFolderId(viewData.folderId + "");
            viewData.contractExpandBean.setLabelList(viewData.subjectTermList);
            // Page count "1", type 2 and flow id "-1" are fixed for every application.
            viewData.contractExpandBean.setPagesNum("1");
            viewData.contractExpandBean.setSigningOrder(viewData.signOrder);
            viewData.contractExpandBean.setType(2);
            viewData.contractExpandBean.setComments(viewData.content);
            viewData.contractExpandBean.setSealingBodyId(viewData.companyId);
            viewData.contractExpandBean.setExpandUser(viewData.signList);
            viewData.contractExpandBean.setFlowId("-1");
            viewData.sealExpandBean.setApprovalCause(viewData.applyReason);
            viewData.sealExpandBean.setEsealApprovalType(viewData.sealType);
            viewData.sealExpandBean.setSealId(viewData.esealId);
            viewData.sealExpandBean.setTakeout(viewData.takeWay);
            viewData.sealExpandBean.setTakeoutAddress(viewData.takeoutAddress);
            viewData.sealExpandBean.setTakeoutEndTime(viewData.takeoutBackTime);
            viewData.sealExpandBean.setTakeoutStartTime(viewData.takeoutStartTime);
            viewData.sealExpandBean.setSealCode(viewData.sealCode);
            // The business type depends only on jumpPage; the value 82 selects the second code.
            String businesType = "100000000000000025";
            if (viewData.jumpPage == 82) { // 团队企业入口 (他人委托我申请)
                businesType = "100000000000000026";
            }
            // The body adds a fixed "-1", the title string and 1 to the beans, then the longitude,
            // latitude and address fields, which may be empty. The whole body is encrypted into a
            // GlobalBody.
            GlobalBody body = CustomEncryptUtil.customEncrypt(
                    new SealApplyForBody2(viewData.sealExpandBean, viewData.contractExpandBean, "-1",
                            businesType, viewData.companyId,
                            viewData.serverPdfFileId,"用章审批",1,mLongitude,mLatitude,
                            mCountry,mProvince,mCity,mArea,mStreet));

            ThreadUtils.runOnUiThread(() -> {
                // If the activity was destroyed during the background work, no request is sent.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().sealApplyFor(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Shows the progress indicator while the request runs.
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object s, String resultCode) {
                                ToastUtils.showShort(mActivity.getString(R.string.commit_success));
                                // A successful submission shows a toast and opens the main screen.
                                MainActivity.open(mActivity);
                            }
                        });
            });
        });


    }
}
