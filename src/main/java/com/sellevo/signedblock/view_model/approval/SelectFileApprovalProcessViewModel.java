/*
 * Drives a screen where the user picks an approval flow for a file and submits it, keeping screen
 * state in the activity's view data and location in this object's fields. init copies the intent
 * extras into the view data, may start network location updates, refreshes the views and loads the
 * signing-entity list. Each network call builds and encrypts its request body on the single-thread
 * pool, then returns to the UI thread and gives up if the activity is gone. A location fix is
 * reverse-geocoded into the country-to-street fields, which commitData sends with the approval.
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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.ApplyForSuccessActivity;
import com.sellevo.signedblock.activity.approval.SelectFileApprovalProcessActivity;
import com.sellevo.signedblock.adapter.approval.SelectFileApprovalProcessAdapter;
import com.sellevo.signedblock.bean.common.SelectFileApprovalProcessListBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.approval.FileApprovalProcessSubmitBody;
import com.sellevo.signedblock.body.approval.SelectFileApprovalProcessBody;
import com.sellevo.signedblock.body.sign.SignMainBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.TheirEnterpriseDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.approval.SelectFileApprovalProcessViewData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectFileApprovalProcessViewModel implements LocationListener {

    private String TAG = SelectFileApprovalProcessViewModel.class.getSimpleName();
    /**
     * Owner of the view data and adapter that every method reads; all network callbacks check it
     * is still alive before subscribing.
     */
    SelectFileApprovalProcessActivity mActivity;
    //地理位置
    private LocationManager locationManager;
    /**
     * Location fields start as empty strings and are sent as-is by commitData if no fix or geocode
     * result arrives. After geocoding, some may hold null, because the Address getters can return
     * null.
     */
    private String mLatitude = "";  //纬度
    private String mLongitude = "";  //经度
    private String mCountry = "";  //国家
    private String mProvince = "";  //省份
    private String mCity = "";  //城市
    private String mArea = "";  //地区
    private String mStreet = "";  //街道

    public SelectFileApprovalProcessViewModel(SelectFileApprovalProcessActivity activity) {
        mActivity = activity;
    }

    /**
     * Reads the four extras the caller must put in the intent; a missing extra leaves null in the
     * view data. The view data is filled before refreshAllView, so the first refresh already shows
     * the name and type.
     */
    public void init() {
        Intent intent = mActivity.getIntent();
        String fileName = intent.getStringExtra("fileName");
        String fileId = intent.getStringExtra("fileId");
        String approvalTypeId = intent.getStringExtra("approvalTypeId");
        String approvalType = intent.getStringExtra("approvalType");
        SelectFileApprovalProcessViewData viewData = mActivity.getViewData();
        viewData.approvalName = fileName;
        viewData.approvalType = approvalType;
        viewData.fileId = fileId;
        viewData.approvalTypeId = approvalTypeId;

        //定位
        if (!DeviceUtils.isDeviceRooted()) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                // Uses the network provider with a minimum of 20 ms between updates and 100 m
                // between fixes, delivering them to onLocationChanged.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 20, 100, this);
            }
        }
        mActivity.refreshAllView();
        getNetSignMainList();
    }

    /**
     * 查询审批流程列表
     */
    public void getApprovalProcessList() {
        // The adapter is fetched on the calling thread so the UI-thread callback can use it
        // without going back through the activity.
        SelectFileApprovalProcessAdapter adapter = mActivity.getAdapter();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SelectFileApprovalProcessBody selectFileApprovalProcessBody = new SelectFileApprovalProcessBody(
                mActivity.getViewData().companyId, 2, 0);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(selectFileApprovalProcessBody);
            ThreadUtils.runOnUiThread(() -> {
                // Encryption runs off the UI thread, so the activity may have been destroyed
                // meanwhile; subscribing then would touch a dead screen.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod()
                    .getSelectFileApprovalProcessList(globalBody)
                    .compose(RxUtil.schedulers(mActivity))
                    .subscribe(new RxCallback<List<SelectFileApprovalProcessListBean>>(mActivity) {
                        @Override
                        public void onSuccess(List<SelectFileApprovalProcessListBean> mList, String msg) {
                            // The empty layout is registered on the adapter before the list is
                            // handed over.
                            AdapterUtils.setEmptyView(mActivity, adapter, 1, R.layout.empty_layout);
                            AdapterUtils.refreshData(adapter, mList, Integer.MAX_VALUE, 1);
                        }
                    });
            });
        });
    }

    /**
     * 点击选中审批流程
     *
     * @param bean 当前选中项
     */
    public void clickSelected(SelectFileApprovalProcessListBean bean, int position) {
        // Keeps exactly one item selected. Other selected items are cleared, and only rows that
        // actually changed are redrawn. For example, if row 3 is selected and row 5 is tapped, row
        // 3 is cleared and redrawn, then row 5 is set and redrawn. Items are compared by identity,
        // and position must be the index of bean in the adapter data.
        SelectFileApprovalProcessAdapter adapter = mActivity.getAdapter();
        List<SelectFileApprovalProcessListBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            SelectFileApprovalProcessListBean mBean = list.get(i);
            if (mBean != bean && mBean.isSelected()) {
                mBean.setSelected(false);
                adapter.notifyItemChanged(i);
            }
        }
        bean.setSelected(true);
        adapter.notifyItemChanged(position);
    }

    /**
     * 查询我的企业列表
     */
    private void getNetSignMainList() {
        SelectFileApprovalProcessViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SignMainBody signMainBody = new SignMainBody("1.0");
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(signMainBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().signMain(globalBody).compose(RxUtil.schedulers(mActivity))
                    .subscribe(new RxCallback<List<SignMainBean>>(mActivity) {
                        @Override
                        public void onSuccess(List<SignMainBean> mSignMainList, String msg) {
                            // A null response keeps the previous list. processSignMainList still
                            // runs in that case.
                            if (mSignMainList != null) {
                                viewData.mSignMainList = mSignMainList;
                            }
                            processSignMainList();
                        }
                    });
            });
        });
    }

    /**
     * 处理签约主体列表
     */
    final void processSignMainList() {
        // Assumes mSignMainList is not null. An empty list returns early, so setCompany is not
        // called.
        SelectFileApprovalProcessViewData viewData = mActivity.getViewData();
        if (viewData.mSignMainList.isEmpty()) {
            return;
        }
        List<SignMainBean> mSignMainList = viewData.mSignMainList;
        if (mSignMainList != null && mSignMainList.size() > 0) {
            for (int i = 0; i < mSignMainList.size(); i++) {
                SignMainBean signMainBean = mSignMainList.get(i);

                // Removes every entry whose type is 1 from the shared list in place. For example,
                // types [1, 2, 1] leave [2]. showSelectTheirEnterprise later works on this reduced
                // list.
                Iterator<SignMainBean> iterator = mSignMainList.iterator();
                while (iterator.hasNext()) {
                    SignMainBean mainBean = iterator.next();
                    //值等于1 直接移除
                    if (mainBean.type == 1) {
                        iterator.remove();
                    }
                }
                Logger.d(TAG, "setTheirEnterprise" + viewData.mSignMainList.size());
            }
        }
        mActivity.setCompany();
    }

    /**
     * 设置他的企业id
     *
     * @param bean 签约主体列表数据
     */
    public void setTheirEnterprise(SignMainBean bean) {
        // Only logs the entity id; a null bean is ignored.
        if (bean != null) {
            Logger.d(TAG, "机构id" + bean.id);
        }
    }

    /**
     * 查看选择他的企业
     */
    public void showSelectTheirEnterprise() {
        SelectFileApprovalProcessViewData viewData = mActivity.getViewData();
        // With no entities loaded, nothing is shown, not even the toast.
        if (viewData.mSignMainList == null
            || viewData.mSignMainList.size() == 0) {
            return;
        }
        List<SignMainBean> mSignNoMainList = null;
        // The result list is created only when the first type 2 entry is found, so it stays null
        // if none match.
        for (int i = 0; i < viewData.mSignMainList.size(); i++) {
            SignMainBean signMainBean = viewData.mSignMainList.get(i);
            if (signMainBean.type == 2) {
                if (mSignNoMainList == null) {
                    mSignNoMainList = new ArrayList<>();
                }
                mSignNoMainList.add(signMainBean);
            }
        }
        if (mSignNoMainList == null || mSignNoMainList.size() == 0) {
            ToastUtils.showShort(R.string.error_not_their_enterprise);
        }

        // Choosing an entry in the dialog passes it to the activity's setEnterprise.
        TheirEnterpriseDialog dialog = new TheirEnterpriseDialog(mActivity, mSignNoMainList, new ResultCallback<SignMainBean>() {
            @Override
            public void onSuccess(SignMainBean result) {
                mActivity.setEnterprise(result);
            }
        });
        dialog.showDialog();
    }

    /**
     * 提交审批
     */
    public void commitData() {
        SelectFileApprovalProcessViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Location fields are read when this task runs, so a fix that arrives after submission
            // is not included.
            FileApprovalProcessSubmitBody submitBody =
                new FileApprovalProcessSubmitBody(viewData.approvalTypeId,
                    viewData.companyId, viewData.fileId, viewData.approvalName, 0,
                    mLongitude, mLatitude, mCountry, mProvince, mCity, mArea,
                    mStreet, viewData.flowId);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(submitBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().createApproval(globalBody)
                    .compose(RxUtil.schedulers(mActivity))
                    .subscribe(new RxCallback<Object>(mActivity) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // Shows the progress indicator while the request is in flight.
                            setShowProgress(true);
                        }

                        @Override
                        public void onSuccess(Object s, String msg) {
                            // On success, opens the result screen with the green icon flag and
                            // finishes this one, so Back does not return to the submitted form.
                            ActivityStartManager.startActivity(mActivity, ApplyForSuccessActivity.class, "isShowGreenIcon", true);
                            mActivity.finish();
                        }
                    });
            });
        });
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        double latitude = location.getLatitude();// 纬度
        double longitude = location.getLongitude();//经度

        // Coordinates are kept as strings because that is how the submit body takes them.
        String latd = String.valueOf(latitude);
        String lond = String.valueOf(longitude);
        mLatitude = latd;
        mLongitude = lond;
        LogUtils.d("1000  经纬度" + mLatitude + "  =" + mLongitude);
        if (latd != null && latd != "") {
            double mLong = Double.parseDouble(mLongitude);
            double mLat = Double.parseDouble(mLatitude);

            // getAddress writes the country, province, city, area and street fields as a side
            // effect; its return value is only logged.
            getAddress(mLong, mLat);
            LogUtils.d("getAddress：" + getAddress(mLong, mLat));

            // Stops further updates after a fix has been processed.
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Empty callbacks that LocationListener requires; provider state changes are not acted on.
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
     * 获取拼接地址（省，市，区），并记录国家、省、市、区、街道
     *
     * @param mLong 经度
     * @param mLat  纬度
     * @return 省市区拼接地址；无结果时返回地址行拼接
     */
    public String getAddress(double mLong, double mLat) {
        // Builds the Geocoder with the activity context and runs a blocking lookup on the calling
        // thread.
        Geocoder geocoder = new Geocoder(mActivity);
        Geocoder.isPresent();
        StringBuilder mFullAdds = new StringBuilder();
        List<Address> addresses;
        try {
            // Passes latitude first, although this method takes longitude first, and asks for at
            // most one result.
            addresses = geocoder.getFromLocation(mLat, mLong, 1);
            if (addresses != null && addresses.size() > 0) { //判断集合中存在数据
                String mAddresses;
                Address address = addresses.get(0);
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        mFullAdds.append(address.getAddressLine(i)).append("-");
                    }
                    if (i == 1) {
                        mFullAdds.append(address.getAddressLine(i));
                        break;
                    }
                }
                // Plain concatenation with no separator: "A", "B" and "C" give "ABC", and any null
                // part appears as the text "null".
                mAddresses = address.getAdminArea() + address.getLocality() + address.getSubLocality();

                // Fields change only when a result exists; on failure they keep their earlier
                // values.
                mCountry = address.getCountryName();
                mProvince = address.getAdminArea();
                mCity = address.getLocality();
                mArea = address.getSubLocality();
                mStreet = address.getFeatureName();
                return mAddresses;
            }
        } catch (IOException e) {
            LogUtils.d("定位失败");
            e.printStackTrace();
        }
        // Reached only when there is no result or the lookup throws IOException, so the builder is
        // empty here and an empty string is returned.
        return mFullAdds.toString();
    }
}
