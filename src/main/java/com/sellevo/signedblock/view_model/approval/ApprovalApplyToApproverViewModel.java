/*
 * Drives the screen that submits a file for approval. init copies the launch intent's extras into
 * the activity's view data and fetches the user's organisation list. Unless the device is rooted,
 * and only with fine location permission, it also registers for one network location fix. The
 * organisation list is encrypted on the shared single-thread pool, requested from the UI thread,
 * stored in viewData.mSignMainList and pruned of type 1 entries by processSignMainList, which also
 * picks the default organisation. The location callback reverse-geocodes the fix into the
 * coordinate and address fields, and commitData packs those fields with the view data into the
 * encrypted submit request.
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
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.ApplyForSuccessActivity;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.approval.ApprovalApplyToApproverActivity;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.approval.ApprovalApplyToApproverSubmitBody;
import com.sellevo.signedblock.body.sign.SignMainBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.TheirEnterpriseDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.approval.ApprovalApplyToApproverViewData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registers itself as the LocationListener, so the location callbacks below arrive on this object
 * and write the fields that commitData later reads.
 */
public class ApprovalApplyToApproverViewModel implements LocationListener {
    ApprovalApplyToApproverActivity mActivity;
    private String TAG = "ApprovalApplyToApproverViewModel";
    //经纬度
    private String mLatitude = "";
    private String mLongitude = "";
    //国家
    private String mCountry = "";
    //省
    private String mProvince = "";
    //市
    private String mCity = "";
    //县、区
    private String mArea = "";
    //街道
    private String mStreet = "";
    /**
     * Assigned only when location permission is granted, and onLocationChanged depends on this,
     * since it is the only path that registers the listener.
     */
    private LocationManager locationManager;

    public ApprovalApplyToApproverViewModel(ApprovalApplyToApproverActivity activity) {
        this.mActivity = activity;
    }

    public void init() {
        // A missing extra reads as null and is stored and later sent unchanged.
        Intent intent = mActivity.getIntent();
        String fileName = intent.getStringExtra("fileName");
        String fileId = intent.getStringExtra("fileId");
        String approvalTypeId = intent.getStringExtra("approvalTypeId");
        String approvalTypeName = intent.getStringExtra("approvalType");
        String unionPrincipalId = intent.getStringExtra("companyId");
        ApprovalApplyToApproverViewData viewData = mActivity.getViewData();

        viewData.approvalName = fileName;
        viewData.approvalType = approvalTypeName;

        viewData.companyId = unionPrincipalId;
        viewData.fileId = fileId;
        viewData.approvalTypeId = approvalTypeId;

        // Redraws with the intent data first, so the name and type show before the organisation
        // request returns.
        mActivity.refreshAllView();
        getNetSignMainList();

        // On a rooted device no location is requested, so all coordinate and address fields go to
        // the server as empty strings.
        if (DeviceUtils.isDeviceRooted()) {
            return;
        }

        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //创建locationManager引用
            locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
            //使用网络定位
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 20, 100, this);
        }
    }

    /**
     * 获取加入机构目录
     */
    private void getNetSignMainList() {
        ApprovalApplyToApproverViewData viewData = mActivity.getViewData();

        // The encryption runs on the pool thread. The request is then started on the UI thread,
        // and only if the activity still exists.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            GlobalBody body = CustomEncryptUtil.customEncrypt(new SignMainBody("1.0"));

            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().signMain(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<SignMainBean>>(mActivity) {
                            @Override
                            public void onSuccess(List<SignMainBean> mSignMainList, String msg) {
                                // A null response keeps whatever list the view data already held,
                                // and processing then runs on that list.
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
     * Removes every type 1 entry from the shared list, then passes the last remaining entry, if
     * any, to setTheirEnterprise. The list must be non-null, because isEmpty is called before
     * any null check.
     */
    final void processSignMainList() {
        ApprovalApplyToApproverViewData viewData = mActivity.getViewData();
        if (viewData.mSignMainList.isEmpty()) {
            return;
        }
        // 设置所在机构
        List<SignMainBean> signMainDataList = viewData.mSignMainList;

        // signMainDataList is the same object as viewData.mSignMainList, so removals shrink the
        // loop bound. For example, [type 1, type 2, type 2] becomes [type 2, type 2] on the first
        // pass, the loop runs i = 0 and 1, and each pass removes nothing more and selects the same
        // entry.
        if (signMainDataList != null && signMainDataList.size() > 0) {

            for (int i = 0; i < signMainDataList.size(); i++) {

                SignMainBean bean = signMainDataList.get(i);
                for (Iterator<SignMainBean> iterator = viewData.mSignMainList.iterator(); iterator.hasNext(); ) {
                    bean = iterator.next();
                    if (bean.type == 1) {
                        iterator.remove();
                    }

                }
                // Picks the last entry that survived removal. For [type 2 A, type 2 B] this is B,
                // and if every entry was type 1, bean is null and setTheirEnterprise does nothing.
                bean = viewData.mSignMainList.isEmpty() ? null : viewData.mSignMainList.get(viewData.mSignMainList.size() - 1);
                setTheirEnterprise(bean);
                Logger.d(TAG, "setTheirEnterprise" + viewData.mSignMainList.size());

                // When every entry was type 1 the list is now empty, so the loop ends after this
                // pass and the user is told they cannot proceed. The button opens MainActivity.
                if (viewData.mSignMainList.size() == 0) {
                    Logger.d(TAG, "setTheirEnterprise111111");
                    mActivity.refreshAllView();
                    new IosStyleDialog(mActivity).builder()
                            .setTitle("")
                            .setMsg(mActivity.getString(R.string.you_do_not_own_enterprise_and_cannot_do))
                            .setPositiveButton(mActivity.getString(R.string.affirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MainActivity.open(mActivity);
                                }
                            })
                            .show();
                }
            }

        }
    }

    public void setTheirEnterprise(SignMainBean bean) {
        if (bean == null) {
            return;
        }
        Logger.d(TAG, "机构id" + bean.id);

        mActivity.updateTheirEnterprise(bean);
    }

    public void showSelectTheirEnterprise() {
        ApprovalApplyToApproverViewData viewData = mActivity.getViewData();
        // After processSignMainList has run, no type 1 entries remain here, so this check covers a
        // list that is missing or was fully pruned.
        if (viewData.mSignMainList == null || viewData.mSignMainList.size() == 0) {
            return;
        }
        List<SignMainBean> list = null;
        for (int i = 0; i < viewData.mSignMainList.size(); i++) {

            SignMainBean bean = viewData.mSignMainList.get(i);
            // Only type 2 entries are offered. The list is created lazily, so it stays null when
            // none match, and the toast below covers that case.
            if (bean.type == 2) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(bean);
            }
        }

        if (list == null || list.size() == 0) {
            ToastUtils.showShort(R.string.error_not_their_enterprise);
            return;
        }

        new TheirEnterpriseDialog(mActivity, list, new ResultCallback<SignMainBean>() {
            @Override
            public void onSuccess(SignMainBean signMainBean) {
                setTheirEnterprise(signMainBean);
            }
        }).showDialog();
    }

    public void commitData() {
        ApprovalApplyToApproverViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            GlobalBody body = null;
            // The copied-to ids are added to the body only when the copied-people list is
            // non-empty. Otherwise the shorter constructor is used.
            if (!CommonUtils.isEmpty(viewData.selectPeopleWhoCopiedList)) {
                body = CustomEncryptUtil.customEncrypt(new ApprovalApplyToApproverSubmitBody(viewData.approvalTypeId, viewData.companyId,
                        viewData.fileId, viewData.approvalName, viewData.pagesNum, mLongitude, mLatitude, mCountry, mProvince, mCity, mArea, mStreet, viewData.selectTheApproverList, viewData.ccIds));
            } else {
                body = CustomEncryptUtil.customEncrypt(new ApprovalApplyToApproverSubmitBody(viewData.approvalTypeId, viewData.companyId,
                        viewData.fileId, viewData.approvalName, viewData.pagesNum, mLongitude, mLatitude, mCountry, mProvince, mCity, mArea, mStreet, viewData.selectTheApproverList));
            }

            GlobalBody finalBody = body;
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().createApproval(finalBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Shows the progress indicator as soon as the request subscribes.
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object object, String msg) {
                                // Opens the success screen with the green-icon flag set, then
                                // closes this screen so back does not return to the submitted
                                // form.
                                ActivityStartManager.startActivity(mActivity, ApplyForSuccessActivity.class, "isShowGreenIcon", true);
                                mActivity.finish();
                            }
                        });
            });
        });

    }

    @Override
    public void onLocationChanged(Location location) {

        double mylatitude = location.getLatitude();
        double mylongitude = location.getLongitude();

        // String.valueOf on a double never yields null or an empty string, so the branch below
        // runs on every fix.
        mLatitude = String.valueOf(mylatitude);
        mLongitude = String.valueOf(mylongitude);
        LogUtils.d("1000  经纬度" + mLatitude + "  =" + mLongitude);

        if (mLatitude != null && mLatitude != "") {

            double longitude = Double.parseDouble(mLongitude);
            double latitude = Double.parseDouble(mLatitude);
            // Geocoding fills the country, province, city, area and street fields as a side
            // effect. The logging call below geocodes a second time and overwrites them with the
            // new result.
            getAddress(longitude, latitude);
            mActivity.refreshAllView();

            LogUtils.d("getAddress：" + getAddress(longitude, latitude));

            // The listener is removed after the first fix, so later movement does not change the
            // submitted location.
            locationManager.removeUpdates(ApprovalApplyToApproverViewModel.this);
        }
    }

    public String getAddress(double longitude, double latitude) {
        Geocoder mGeocoder = new Geocoder(mActivity);
        Geocoder.isPresent();

        List<Address> address;
        StringBuilder mAddress = new StringBuilder();
        try {
            // Asks for at most one match. This can throw IOException, which is caught below.
            address = mGeocoder.getFromLocation(latitude, longitude, 1);

            if (address != null && address.size() > 0) {

                Address add = address.get(0);

                for (int i = 0; i < add.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        mAddress.append(add.getAddressLine(i));
                        mAddress.append("-");
                    }
                    if (i == 1) {
                        mAddress.append(add.getAddressLine(i));
                        break;
                    }
                }
                // String concatenation turns any missing part into the text "null". This value is
                // returned whenever a match exists, and the line-built string above is then
                // dropped.
                String mCurrentAddress = add.getAdminArea() + add.getLocality() + add.getSubLocality();
                mCountry = add.getCountryName();
                mProvince = add.getAdminArea();
                mCity = add.getLocality();
                mArea = add.getSubLocality();
                mStreet = add.getFeatureName();
                return mCurrentAddress;
            }
        } catch (IOException e) {
            LogUtils.d("定位失败");
            e.printStackTrace();
        }
        // Reached only when there was no match or the lookup threw, so this returns an empty
        // string and the address fields keep their previous values.
        return mAddress.toString();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
