/*
 * Drives the personal info settings screen: it reads launch flags into view data, fetches the
 * user's profile, and uploads either a new head portrait or a new sex value. An upload first
 * builds an encrypted parameter map on a background single-thread pool, then sends the request
 * from the UI thread. The result goes to one of three callbacks, which write into the activity's
 * view data and call refreshAllView.
 */
package com.sellevo.signedblock.view_model.setting;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.sellevo.signedblock.activity.setting.PersonalInfoSettingActivity;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalInfoSettingViewModel {
    /**
     * Package-visible so the upload and profile callbacks can write the activity's view data and
     * redraw it directly.
     */
    PersonalInfoSettingActivity mActivity;
    private static final int REQUEST_CODE_TAKE_PICTURE_BACK = 44;

    public PersonalInfoSettingViewModel(PersonalInfoSettingActivity pActivity) {
        super();
        mActivity = pActivity;
    }

    public void init() {
        // Both extras fall back when they are absent: the flag becomes false and the name becomes
        // null.
        mActivity.getViewData().isShowChooseDialog = mActivity.getIntent().getBooleanExtra("isShowChooseDialog",false);
        mActivity.getViewData().groupMame = mActivity.getIntent().getStringExtra("groupMame");
    }

    /**
     * A non-empty filePath selects the portrait upload, which sends the file as a multipart part
     * named file. Otherwise only the sex value is sent. In both cases the same encrypted map
     * carries sex_new.
     */
    public void uploadHeadPortraitOrSex(String filePath, int sex_new) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            Map<String,String> map_ = new HashMap();
            map_.put("sex",sex_new + "");
            String json_ =  new Gson().toJson(map_);
            // The 16-length value from RandomUtil is passed to the AES step and is then itself
            // SM2-encrypted. The two results travel as the key and value entries of the map.
            String randNum = RandomUtil.getRandom(16);
            String data = null;
            // If either encryption step throws, the stack trace is printed and the matching map
            // entry stays null. The request below is still sent.
            try {
                data = AESOperator.getInstance().encrypt(randNum,json_, "1571925183403747");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String res = null;
            try {
                res = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"),randNum.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String,String> map = new HashMap();
            map.put("key",res);
            map.put("value",data);

            ThreadUtils.runOnUiThread(()->{
                // The activity may have closed while encryption ran on the pool thread; in that
                // case no request is started.
                if (mActivity == null || mActivity.isDestroyed()) return;
                if (!CommonUtils.isEmpty(filePath)) {
                    //此时上传的是头像
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(filePath);
                    MultipartBody.Part body = null;
                    if (!CommonUtils.isEmpty(filePath)) {
                        File file = new File(filePath);//创建RequestBody，其中file为要上传的文件
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    }
                    RxManager.getMethod().uploadHeadPortrait(map, body)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new UserPicUploadCallback(this, mActivity));
                } else {
                    //此时上传的是 性别
                    RxManager.getMethod().uploadSexStatus(map)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new SexStatusUploadCallback(this, mActivity));
                }
            });
        });
    }

    public void getPersonalInfo() {
        ThreadUtils.runOnUiThread(()->{
            // The profile request needs no body, so it goes straight to the UI thread instead of
            // through the pool.
            if (mActivity == null || mActivity.isDestroyed()) return;
            RxManager.getMethod().userInfo()
                    .compose(RxUtil.schedulers(mActivity))
                    .subscribe(new UserInfoCallback(this, mActivity));
        });
    }
}
