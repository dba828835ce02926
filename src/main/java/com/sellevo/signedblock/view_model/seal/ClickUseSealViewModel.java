/*
 * Drives the screen that applies a seal. init copies the launch extras into the activity's view
 * data. On a non-rooted device that has fine location permission, it also registers this object
 * for network location updates. The first location fix is reverse-geocoded by getAddress, which
 * fills currentLocation and the address-part fields, and then the listener is removed.
 * uploadMultiFile later reads currentLocation on a pool thread and packs it with the company, seal
 * and contract ids into AES-encrypted JSON whose random key is SM2-encrypted, then sends it with
 * the chosen photos as multipart parts. On success a dialog offers to go back to the main screen.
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
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.seal.ClickUseSealActivity;
import com.sellevo.signedblock.bean.common.UploadFamilyFileBean;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;

import com.sellevo.signedblock.base.BaseResponse;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as its own LocationListener, so the instance that init registers receives the callbacks and
 * can unregister itself.
 */
public class ClickUseSealViewModel implements LocationListener {
    /**
     * Set only when init registers for updates; onLocationChanged depends on it, and those
     * callbacks can only arrive after that registration.
     */
    private LocationManager locationManager;
    /**
     * Province, city, district and, when present, feature name from the last geocode; it becomes
     * the address field of the upload and stays null until a geocode succeeds.
     */
    private String currentLocation;
    private String mLatitude = "";//纬度
    private String mLongitude = "";//经度
    private String mCountry = ""; //获取当前位置的国家
    private String mProvince = ""; //获取当前位置的省份
    private String mCity = ""; //获取当前位置的城市
    private String mArea = ""; //获取当前位置的区
    private String mStreet = ""; //获取当前位置的街道
    /**
     * Owner activity whose view data is the state shared between init, the location callbacks and
     * uploadMultiFile.
     */
    private ClickUseSealActivity mActivity;

    public ClickUseSealViewModel(ClickUseSealActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Missing int extras default to 0 and the tips flag defaults to false; the views are refreshed
     * from the extras at once, before any location is known.
     */
    public void init() {
        Intent intent = mActivity.getIntent();
        final String mac = intent.getStringExtra("mac");
        final String esealId = intent.getStringExtra("esealId");
        String companyId = intent.getStringExtra("companyId");
        final String contractId = intent.getStringExtra("contractId");
        String macAddress = intent.getStringExtra("macAddress");
        String takePicturePath = intent.getStringExtra("takePicturePath");
        mActivity.getViewData().jumpPage = intent.getIntExtra("jumpPage", 0);
        mActivity.getViewData().inKindType = intent.getIntExtra("inKindType", 0);
        mActivity.getViewData().showTipsDialog = intent.getBooleanExtra("showTipsDialog", false);

        mActivity.getViewData().mac = mac;
        mActivity.getViewData().macAddress = macAddress;
        mActivity.getViewData().esealId = esealId;
        mActivity.getViewData().companyId = companyId;
        mActivity.getViewData().contractId = contractId;
        mActivity.getViewData().takePicturePath = takePicturePath;

        mActivity.refreshAllView();
        // If the device is rooted or the permission is not granted, no updates are requested, so
        // currentLocation stays null for every upload from this screen.
        if (!DeviceUtils.isDeviceRooted() && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //获取地理位置管理器
            locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
            //请求网络定位更新
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 20, 100, this);
        }
    }

    /**
     * path holds local file paths, and nothing is sent unless isMultiPort is true. The payload and
     * file bodies are built on a pool thread, and the request is subscribed on the UI thread.
     */
    public void uploadMultiFile(ClickUseSealActivity activity, List<String> path, boolean isMultiPort) {
        Logger.d("uploadMultiFile", "esealId" + activity.getViewData().esealId);
        Logger.d("uploadMultiFile", "contractId" + activity.getViewData().contractId);
        Logger.d("uploadMultiFile", "companyId" + activity.getViewData().companyId);
        // currentLocation is read when this job runs, so a fix that resolves after that is not
        // included in this upload.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            //组装key value
            Map<String, String> map = new HashMap<>();
            map.put("companyId", activity.getViewData().companyId);
            map.put("esealId", activity.getViewData().esealId);
            map.put("contractId", activity.getViewData().contractId);
            // With Gson's default settings a null value is left out of the JSON, so no address key
            // is sent before a fix.
            map.put("address", currentLocation);
            String jsonValue = new Gson().toJson(map);
            // A new 16-character AES key for each call encrypts the JSON with the fixed IV from
            // RequestUrl; that key is then encrypted with the SM2 public key and sent beside the
            // ciphertext.
            String aesKey = RandomUtil.getRandom(16);
            String value = null;
            String key = null;
            // A failure in either encryption step is only printed and leaves that parameter null;
            // the request is still built.
            try {
                value = AESOperator.getInstance().encrypt(aesKey, jsonValue, RequestUrl.IV_PARAMETER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                key = SM2Utils.encrypt(Util.hexToByte(RequestUrl.PUBLIC_KEY), aesKey.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, String> params = new HashMap<>();
            params.put("key", key);
            params.put("value", value);
            if (isMultiPort) {
                // LinkedHashMap keeps parts in path order. Two files with the same name share one
                // key, so the later body replaces the earlier one and keeps the first position.
                Map<String, RequestBody> file = new LinkedHashMap<>();
                for (int i = 0; i < path.size(); i++) {
                    File sourceFile = new File(path.get(i));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), sourceFile);
                    // The key closes a quoted form-data name and appends a filename attribute, so
                    // each part carries its file's own name under the part name inKindImg.
                    String name = "inKindImg\"; filename=\"" + sourceFile.getName();
                    file.put(name, requestBody);
                    Logger.d("uploadMultiFile", "isMultiPort");
                }
                // Creating the Observable sends nothing; the upload starts only when it is
                // subscribed on the UI thread below.
                Observable<BaseResponse<List<UploadFamilyFileBean>>> observable = RxManager.getMethod().addSealPhoto(params, file);
                ThreadUtils.runOnUiThread(() -> {
                    // The pool job can finish after the screen is gone; in that case the
                    // subscription is skipped and the upload is dropped.
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    observable.compose(RxUtil.schedulers(activity)).subscribe(new RxCallback<List<UploadFamilyFileBean>>(activity) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // Turns on the shared callback's progress indicator for the duration
                            // of the upload.
                            setShowProgress(true);
                        }

                        @Override
                        public void onSuccess(List<UploadFamilyFileBean> result, String msg) {
                            // A title-less dialog reports the seal success and offers either to
                            // return home or to stay.
                            IosStyleDialog iosStyleDialog = new IosStyleDialog(activity);
                            iosStyleDialog.builder()
                                    .setTitle("")
                                    .setMsg(activity.getString(R.string.seal_success))
                                    .setPositiveButton(activity.getString(R.string.back_home), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ToastUtils.showShort(activity.getString(R.string.upload_file_success));
                                            // Opens the main screen and finishes this one, which
                                            // takes it off the back stack.
                                            MainActivity.open(activity);
                                            activity.finish();
                                        }
                                    }).setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                                // The negative button has an empty handler, so choosing it leaves
                                // the user on this screen.
                                @Override
                                public void onClick(View v) {

                                }
                            })
                                    .show();

                        }
                    });
                });
            }
        });
    }

    /**
     * 1、onLocationChanged()本方法当设备的位置发生改变时被回调。
     * <p>
     * 2、onProviderDisabled()方法和onProviderEnabled()方法，当用户关闭或者打开设备的GPS的时候回调
     * <p>
     * 3、onStatusChanged()当位置提供者的状态（可用的或者临时不可用的）发生变化时回调
     */
    @Override
    public void onLocationChanged(Location location) {
        // Coordinates are stored as strings and parsed back to doubles for the geocoder; for
        // example, 31.23 and 121.47 are stored as "31.23" and "121.47".
        double latitude = location.getLatitude();//纬度
        double longitude = location.getLongitude();//经度
        String latitude1 = String.valueOf(latitude);
        String longitude2 = String.valueOf(longitude);
        this.mLatitude = latitude1;
        this.mLongitude = longitude2;
        LogUtils.d("1000  经纬度" + this.mLatitude + "  =" + this.mLongitude);

        if (latitude1 != null && latitude1 != "") {
            double longitude1 = Double.parseDouble(this.mLongitude);//经度
            double latitude3 = Double.parseDouble(this.mLatitude);//纬度
            // getAddress takes longitude first and latitude second, which is the reverse of the
            // geocoder's own order.
            getAddress(longitude1, latitude3);
            mActivity.refreshAllView();
            // The log line calls getAddress again, so a second geocoder lookup runs and rewrites
            // the same fields.
            LogUtils.d("getAddress：" + getAddress(longitude1, latitude3));

            // Removing the listener after the first handled fix makes the location a one-shot
            // lookup; later moves do not change currentLocation.
            this.locationManager.removeUpdates(this);
        }
    }

    public String getAddress(double x, double y) {
        Geocoder geocoder = new Geocoder(mActivity);
        //getFromLocation 方法需要连接网络,如果用户设备上没有安装客户端的话是不能用的,是要连服务器的
        Geocoder.isPresent();  //判断地址编码是否可用
        List<Address> addList = null;
        StringBuilder sb = new StringBuilder();

        try {
            // At most one result is requested, and the loop below returns from inside its first
            // pass.
            addList = geocoder.getFromLocation(y, x, 1);
            if (addList != null && addList.size() > 0) {
                for (Address address : addList) {
                    for (int j = 0; j < address.getMaxAddressLineIndex(); j++) {
                        if (j == 0) {
                            sb.append(address.getAddressLine(j)).append("-");
                        }
                        if (j == 1) {
                            sb.append(address.getAddressLine(j));
                            break;
                        }
                    }
                    // Province, city and district are joined with no separators, and the feature
                    // name is appended only when it is non-empty.
                    if (!CommonUtils.isEmpty(address.getFeatureName())) {
                        currentLocation = address.getAdminArea() + address.getLocality() + address.getSubLocality() + address.getFeatureName();
                    } else {
                        currentLocation = address.getAdminArea() + address.getLocality() + address.getSubLocality();
                    }

                    // All parts come from the same address, and mStreet takes the feature name.
                    mCountry = address.getCountryName();
                    mProvince = address.getAdminArea();
                    mCity = address.getLocality();
                    mArea = address.getSubLocality();
                    mStreet = address.getFeatureName();
                    addList.get(0).getAddressLine(0);
                    LogUtils.d("定位失败" + mStreet);

                    LogUtils.d("address" + address);
                    return addList.get(0).getAddressLine(0);
                }
            }
        } catch (IOException e) {
            LogUtils.d("定位失败");
            e.printStackTrace();
        }

        return (sb.toString());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        //如果位置提供器的状态改变，主要是位置提供器的可用状态改变，比如从可用到超出服务区域， 或者从超出服务区域到可用，还有临时不可用到可用等
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    //方法：当用户关闭设备GPS的时候，会回调该方法
    @Override
    public void onProviderDisabled(String provider) {
    }
}
