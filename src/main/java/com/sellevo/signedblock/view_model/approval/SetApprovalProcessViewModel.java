/*
 * Drives the screen for choosing an approval process and submitting it, and also collects the
 * device's location. init copies the intent extras into the activity's view data, may register for
 * one network location fix, and loads the process list. Each request follows the same pattern: the
 * body is built and encrypted on a single-thread pool, then posted back to the UI thread, where it
 * is sent only if the activity still exists. The result is passed to a callback in this package.
 * clickSelected keeps at most one item selected. The submit methods read the selection state that
 * the activity's view data holds.
 */
package com.sellevo.signedblock.view_model.approval;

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

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.activity.approval.SetApprovalProcessActivity;
import com.sellevo.signedblock.adapter.approval.SetApprovalProcessAdapter;
import com.sellevo.signedblock.bean.common.SelectFileApprovalProcessListBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.approval.SelectFileApprovalProcessBody;
import com.sellevo.signedblock.body.approval.SetApprovalProcessSubmitBody;
import com.sellevo.signedblock.body.approval.SetApprovalProcessSubmitBody2;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.approval.SetApprovalProcessViewData;

import java.io.IOException;
import java.util.List;

public class SetApprovalProcessViewModel implements LocationListener {
    private String TAG="SetApprovalProcessViewModel";
    SetApprovalProcessActivity mActivity;
    /**
     * The location fields start as empty strings. onLocationChanged and getAddress overwrite them
     * once a fix arrives.
     */
    private String mLatitude="";
    private String mLongitude="";
    private String mCountry="";
    private String mProvince="";
    private String mCity="";
    private String mArea="";
    private String mStreet="";
    public SetApprovalProcessViewModel(SetApprovalProcessActivity activity) {
        mActivity = activity;
    }
    private LocationManager locationManager;
    /**
     * The extras are copied into the view data before refreshAllView, so the first render already
     * sees approvalId, companyId and sealApproval. sealApproval falls back to 0 when the extra is
     * absent.
     */
    public void init() {
        Intent intent = mActivity.getIntent();
        String approvalId = intent.getStringExtra("approvalId");
        String companyId = intent.getStringExtra("companyId");
        int sealApproval = intent.getIntExtra("sealApproval", 0);
        SetApprovalProcessViewData viewData = mActivity.getViewData();
        viewData.approvalId = approvalId;
        viewData.sealApproval = sealApproval;
        viewData.companyId = companyId;
        mActivity.refreshAllView();

        //获取地理位置管理器
        if (!DeviceUtils.isDeviceRooted()) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);

                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,   //网络定位
                        20,//最短更新间隔（毫秒）
                        100,//最小位置变化距离（米）
                        this);
            }
        }
        // The list is loaded whether or not location updates were registered.
        getApprovalProcessList();
    }

    public void getApprovalProcessList() {
        SetApprovalProcessAdapter adapter = mActivity.getAdapter();
        // The encryption work runs on the pool thread. The Rx subscription is created back on the
        // UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SelectFileApprovalProcessBody body = new SelectFileApprovalProcessBody(mActivity.getViewData().companyId, 5, mActivity.getViewData().sealApproval);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(() -> {
                // This check is made after the thread hop, because the activity may have been
                // destroyed while the body was being encrypted.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().getSelectFileApprovalProcessList(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new ApprovalProcessListCallback(this, mActivity, adapter));
                }
            });
        });

    }

    /**
     * Enforces single selection by object identity, not equals. For example, if item 2 is selected
     * and the user taps item 4, item 2 is cleared and redrawn, and then item 4 is marked and
     * redrawn. Rows that were already unselected are not notified.
     */
    public void clickSelected(SelectFileApprovalProcessListBean item, int position) {
        SetApprovalProcessAdapter adapter = mActivity.getAdapter();
        List<SelectFileApprovalProcessListBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            SelectFileApprovalProcessListBean listBean = data.get(i);
            if (listBean != item) {//刷新非选中item
                if (listBean.isSelected()) {
                    listBean.setSelected(false);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        // The tapped item is marked only after the others are cleared, and it is redrawn even if
        // it was already selected.
        item.setSelected(true);
        adapter.notifyItemChanged(position);
        mActivity.refreshAllView();
    }

    /**
     * Submits the approval by roles, using approvalRoles and roleIs from the view data, with a
     * fixed 0 as the third argument. The view data is captured on the calling thread and read on
     * the pool thread.
     */
    public void commitData() {
        SetApprovalProcessViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SetApprovalProcessSubmitBody body = new SetApprovalProcessSubmitBody(viewData.approvalId, viewData.flowId, 0, viewData.approvalRoles, viewData.roleIs);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().handleApproval(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new ApprovalRolesSubmitCallback(this, mActivity));
                }
            });
        });
    }

    /**
     * Submits the approval by explicit users, from approvalUserVos. It uses the same
     * handleApproval endpoint as commitData, with a different body type and callback.
     */
    public void commitData2() {
        SetApprovalProcessViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SetApprovalProcessSubmitBody2 body = new SetApprovalProcessSubmitBody2(viewData.approvalId, viewData.flowId, viewData.approvalUserVos);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().handleApproval(globalBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new ApprovalUsersSubmitCallback(this, mActivity));
                }
            });
        });
    }
    @Override
    public void onLocationChanged(Location location) {
        double lng = location.getLongitude();
        double lat = location.getLatitude();
        String lngStr = String.valueOf(lng);
        String latStr = String.valueOf(lat);
        mLatitude = latStr;
        mLongitude = lngStr;
        LogUtils.d("1000  经纬度" + mLatitude + "  =" + mLongitude);
        if (latStr != null && latStr != "") {
            double longit = Double.parseDouble(mLongitude);
            double latit = Double.parseDouble(mLatitude);

            // This call fills the country, province, city, area and street fields as a side
            // effect. Its return value is not used here.
            getAddress(longit, latit);
            mActivity.refreshAllView();
            LogUtils.d("getAddress：" + getAddress(longit, latit));
            // Updates are removed after the first fix is handled, so the listener effectively
            // fires once.
            locationManager.removeUpdates(this);

        }
    }

    /**
     * 经纬度转 Android 地址信息
     */
    public String getAddress(double mLongitude,
                             double mLatitude) {
        // Reverse-geocodes a single result. When an address is found, it returns admin area,
        // locality and sub-locality joined with no separator, for example
        // "Guangdong"+"Shenzhen"+"Nanshan" gives "GuangdongShenzhenNanshan". A null part becomes
        // the text "null". With no result, or on an IOException, it returns an empty string. Note
        // that Geocoder takes latitude first.
        Geocoder geocoder = new Geocoder(mActivity);
        boolean isAvailable = geocoder.isPresent();
        StringBuilder addressTxt = new StringBuilder();
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(mLatitude, mLongitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        addressTxt.append(address.getAddressLine(i)).append("-");
                    }
                    if (i == 1) {
                        addressTxt.append(address.getAddressLine(i));
                        break;
                    }
                }
                String resutl = address.getAdminArea() + address.getLocality() + address.getSubLocality();


                // These fields are written only when a result exists. Otherwise they keep their
                // previous values.
                mCountry = address.getCountryName();//国家
                mProvince = address.getAdminArea();//省
                mCity = address.getLocality();//市
                mArea = address.getSubLocality();//区
                mStreet = address.getFeatureName();//街道
                return resutl;
            }
        } catch (IOException e) {
            LogUtils.d("定位失败");
            e.printStackTrace();
        }
        return addressTxt.toString();
    }

    //当位置提供者的状态发生变化时会被调动（可用，暂时不可用， 无服务三种状态）
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    //当用户关闭当前的位置提供器的时候调用
    @Override
    public void onProviderDisabled(String s) {

    }

    //当用户打开当前的位置提供器的时候调用
    @Override
    public void onProviderEnabled(String s) {

    }
}
