/*
 * Prepares the seal-use screen: it copies Intent extras into the activity's view data and asks for
 * network-provider location updates. It reverse-geocodes the first fix into a text address and
 * later uploads seal photos together with encrypted parameters. The location callbacks write
 * currentLocation and uploadMultiFile reads it, so an upload made before any fix has been geocoded
 * carries a null address. The upload serialises the parameters to JSON and encrypts them with a
 * fresh 16-character random key. It then encrypts that key with an SM2 public key, sends both
 * alongside multipart image parts, and shows a success dialog.
 */
package com.sellevo.signedblock.view_model.seal;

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
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.bean.common.UploadFamilyFileBean;
import com.sellevo.signedblock.dialog.IosStyleDialog;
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

public class SmartSealsViewModel implements LocationListener {

    private SmartSealsActivity mActivity;
    /**
     * Latitude and longitude are stored as strings; all location fields stay empty until the first
     * fix is geocoded.
     */
    private String mLatitude= "";//纬度
    private String mLongitude= "";//经度
    private String mCountry= "";//国家
    private String mProvince= "";//省
    private String mCity= "";//城市
    private String mArea= "";//区
    private String mStreet= "";//街道

    private LocationManager locationManager;
    /**
     * Set only when the geocoder returns at least one result; otherwise it stays null.
     */
    private String currentLocation; // 文字显示地址信息

    public SmartSealsViewModel(SmartSealsActivity mActivity){
        this.mActivity = mActivity;
    }

    public void init(){
        Intent intent = mActivity.getIntent();
        String isType = intent.getStringExtra("isType");
        String mac = intent.getStringExtra("mac");
        String esealId = intent.getStringExtra("esealId");
        String companyId = intent.getStringExtra("companyId");
        String contractId = intent.getStringExtra("contractId");
        String inKindLisense = intent.getStringExtra("inKindLisense");

        // Both this and jumpPage default when the extra is absent (false and 0).
        boolean showTipsDialog = intent.getBooleanExtra("showTipsDialog", false);
        mActivity.getViewData().showTipsDialog = showTipsDialog;
        int jumpPage = intent.getIntExtra("jumpPage", 0);
        mActivity.getViewData().inKindType = intent.getIntExtra("inKindType", 0);
        mActivity.getViewData().jumpPage = jumpPage;
        mActivity.getViewData().isType = isType;
        mActivity.getViewData().mac = mac;
        mActivity.getViewData().esealId = esealId;
        mActivity.getViewData().companyId = companyId;
        mActivity.getViewData().contractId = contractId;
        mActivity.getViewData().inKindLisense = inKindLisense;

        Logger.d("SmartSealsViewModel", "companyId ======" + companyId);
        Logger.d("SmartSealsViewModel", "contractId ======" + contractId);
        Logger.d("SmartSealsViewModel", "inKindLisense ======" + inKindLisense);
        // Starting updates here means a fix can arrive while the user is still on the screen,
        // before any upload reads currentLocation.
        requestLocationUpdates();
    }

    public void requestLocationUpdates() {
        // Updates are requested only when the device is not reported as rooted and fine-location
        // permission was already granted. No permission prompt is shown here, so in the other
        // cases currentLocation stays null.
        if (!DeviceUtils.isDeviceRooted()) {
            // 检查ACCESS_FINE_LOCATION权限是否已授予
            if (ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，获取位置信息
                locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                // 在权限已授予的情况下，使用locationManager进行位置更新操作
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,20, 100,this);
                ToastUtils.showShort("requestLocationUpdates");
            }
        }
    }

    /**
     * Ids come from the passed activity's view data, while the address comes from this object's
     * geocoded state. A request is built and sent only when isMultiPort is true.
     */
    public void uploadMultiFile(ClickUseSealActivity clickUseSealActivity,List<String> mUploadFilePath, boolean isMultiPort){
        Logger.d("uploadMultiFile", "esealId" + clickUseSealActivity.getViewData().esealId);
        Logger.d("uploadMultiFile", "contractId" + clickUseSealActivity.getViewData().contractId);
        Logger.d("uploadMultiFile", "companyId" + clickUseSealActivity.getViewData().companyId);
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Gson omits null map values by default, so an address that was never resolved is left
            // out of the JSON.
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("companyId", clickUseSealActivity.getViewData().companyId);
            paramMap.put("esealId", clickUseSealActivity.getViewData().esealId);
            paramMap.put("contractId", clickUseSealActivity.getViewData().contractId);
            paramMap.put("address", currentLocation);

            Gson gson = new Gson();
            String jsonData = gson.toJson(paramMap);
            String encryptedKey = null;
            // 随机生成的AES密钥
            String randomString = RandomUtil.getRandom(16);

            // If AES encryption throws, aesData stays null and is still placed under "value".
            String aesData = null;
            try {
                AESOperator.getInstance();
                aesData = AESOperator.encrypt(randomString, jsonData, "1571925183403747");
            }catch (Exception e) {
                e.printStackTrace();
            }
            // Hex text converted to bytes and used as the SM2 public key that wraps the random AES
            // key.
            String secKeyHex ="0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5";
            byte[] bytes = Util.hexToByte(secKeyHex);

            // If SM2 encryption throws IOException, encryptedKey stays null and is still sent
            // under "key".
            try {
                // 用SM2公钥加密随机密钥
                encryptedKey = SM2Utils.encrypt(bytes, randomString.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Pairs the wrapped random key with the AES ciphertext of the parameter JSON; both
            // travel with the image parts.
            Map<String, String> encryptData = new HashMap<>();
            encryptData.put("key", encryptedKey);
            encryptData.put("value", aesData);

            // 上传文件的媒体类型
            MediaType MEDIA_TYPE_IMAGE = MediaType.parse("multipart/form-data");


            if(isMultiPort){
                // 多图模式
                Map<String, RequestBody> photoList = new LinkedHashMap<>();
                for (int i = 0; i < mUploadFilePath.size(); i++) {
                    String filePath = mUploadFilePath.get(i);
                    File file = new File(filePath);
                    // The map key closes the quoted part name and appends a filename attribute.
                    // Each part is therefore named inKindImg and carries its file's own name.
                    // Files with the same name map to the same key, so a later one replaces an
                    // earlier one. LinkedHashMap keeps the remaining files in list order.
                    photoList.put("inKindImg\"; filename=\"" + file.getName(), RequestBody.create(MEDIA_TYPE_IMAGE, file));

                    Logger.d("uploadMultiFile", "isMultiPort");
                }

                // The observable is created on the pool thread, but subscription is moved to the
                // UI thread below.
                Observable<BaseResponse<List<UploadFamilyFileBean>>> observable = RxManager.getMethod().addSealPhoto(encryptData,photoList);
                ThreadUtils.runOnUiThread(()->{

                    // The target activity may have closed while the files were being prepared. The
                    // upload is then abandoned.
                    if(clickUseSealActivity == null || clickUseSealActivity.isDestroyed()){
                        return;
                    }

                    observable.compose(RxUtil.schedulers(clickUseSealActivity)).subscribe(new RxCallback<List<UploadFamilyFileBean>>(clickUseSealActivity){
                        @Override
                        public void onStart() {
                            super.onStart();
                            // Progress display is switched on before the request starts.
                            setShowProgress(true);
                        }

                        @Override
                        public void onSuccess(List<UploadFamilyFileBean> o, String toastString) {

                            // On success, the positive button returns to MainActivity and finishes
                            // the seal screen. The negative button's listener does nothing,
                            // leaving the user on the screen.
                            new IosStyleDialog(clickUseSealActivity).builder()
                                    .setTitle("")
                                    .setMsg(clickUseSealActivity.getString(R.string.seal_success))
                                    .setPositiveButton(clickUseSealActivity.getString(R.string.back_home), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ToastUtils.showShort(clickUseSealActivity.getString(R.string.upload_file_success));
                                            MainActivity.open(clickUseSealActivity);
                                            clickUseSealActivity.finish();
                                        }
                                    })
                                    .setNegativeButton(clickUseSealActivity.getString(R.string.cancel), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                        }
                    });
                });

            }
        });
    }

    /**
     * Only the first fix is used: after geocoding, updates are removed, so later location changes
     * no longer reach this listener.
     */
    @Override
    public void onLocationChanged(Location location) {
        // 纬度
        double latitude = location.getLatitude();
        // 经度
        double longitude = location.getLongitude();
        String latitudeStr =String.valueOf(latitude);
        String longitudeStr = String.valueOf(longitude);

        mLatitude = latitudeStr;
        mLongitude = longitudeStr;
        LogUtils.d("1000  经纬度"+mLatitude+ "  ="+mLongitude);
        if (latitudeStr != null && latitudeStr != ""){
            double lng =  Double.parseDouble(mLongitude);
            double lat =  Double.parseDouble(mLatitude);
            // The call's main effect is filling currentLocation and the address component fields.
            getAddress(lng,lat);
            LogUtils.d("getAddress：" + getAddress(lng,lat));

            // 移除定位监听， 只是在当前位置点一次，
           locationManager.removeUpdates(this);
        }
    }

    /**
     * Parameters are ordered longitude then latitude, and are swapped back into the geocoder's
     * latitude-first order at the lookup below.
     */
    public String getAddress(double lng,double lat) {
        String addressLine = null;
        Geocoder geocoder = new Geocoder(mActivity);
        boolean isOpen = Geocoder.isPresent();//判断是否可用
        StringBuilder builder = new StringBuilder();
        try {
            // Asks for at most one result. An IOException is thrown when the platform geocoder
            // cannot be reached, which skips every field update.
            List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
            if (addressList != null && addressList.size() > 0) {
                Address place = addressList.get(0);
                for (int i = 0; i < place.getMaxAddressLineIndex(); i++) {
                    if(i==0){
                        builder.append(place.getAddressLine(i));
                        builder.append("-");
                    }
                    if(i==1){
                        builder.append(place.getAddressLine(i));
                        break;
                    }
                }
                //getAdminArea：省
                //getLocality：市
                //getSubLocality：区
                //getFeatureName：地点名称

                if (CommonUtils.isEmpty(place.getFeatureName())){
                    // Parts are joined without separators, and a null part is concatenated as
                    // "null". For example, "Guangdong", "Shenzhen" and "Nanshan" give
                    // "GuangdongShenzhenNanshan".
                    currentLocation =place.getAdminArea()+ place.getLocality() + place.getSubLocality();
                }else {
                    currentLocation =place.getAdminArea()+ place.getLocality() + place.getSubLocality() + place.getFeatureName();
                }

                // The structured components are cached separately from the combined text.
                mCountry = place.getCountryName();
                mProvince = place.getAdminArea();
                mCity = place.getLocality();
                mArea = place.getSubLocality();
                mStreet = place.getFeatureName();
                addressLine = place.getAddressLine(0);
                LogUtils.d("定位失败"+ mStreet);
                LogUtils.d("address"+ place );
                return place.getAddressLine(0);

            }
        } catch (IOException e) {
            LogUtils.d( "定位失败");
            e.printStackTrace();
        }
        // Reached only when there was no result or geocoding failed. The builder is then empty, so
        // the caller gets an empty string.
        return   builder.toString();


    }

    /**
     * Provider state changes are ignored. If the network provider is off, no fix arrives and
     * currentLocation stays null.
     */
    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
