/*
 * Handles taps on the personal-info screen. The head portrait asks the activity to choose an image
 * source, the nickname row opens an input dialog, and the sex row opens SettingSexActivity with
 * request code 5 and the current sexStatus. takePicture and selectPicture are the two image
 * sources, and each dismisses the activity's dialog.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.Manifest;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.PersonalInfoSettingActivity;
import com.sellevo.signedblock.activity.setting.SettingSexActivity;
import com.sellevo.signedblock.dialog.SetNikeNameDialog;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.YqlIntentUtils;

public class PersonalInfoSettingEventProcessor implements View.OnClickListener {
    private PersonalInfoSettingActivity mActivity;

    public PersonalInfoSettingEventProcessor(PersonalInfoSettingActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.cl_head_portrait:
                mActivity.chooseImageAction();
                break;
            case R.id.cl_nike_name:
                new SetNikeNameDialog(mActivity, mActivity.getViewData().nikeName, new View.OnClickListener() {//设置昵称弹窗
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.input_name_tv_confirm:
                                // The confirmed nickname comes from the confirm view's tag under
                                // R.id.obj and must be a String. It is written to the view data
                                // and to shared preferences; any other dialog click changes
                                // nothing.
                                String nikeName = (String) (view.getTag(R.id.obj));
                                mActivity.getViewData().nikeName = nikeName;
                                SPUtils.getInstance().put("nike_name ",nikeName);
                                break;
                        }
                    }
                }).showDialog();
                break;
            case R.id.cl_sex://设置性别
                // Request code 5 is passed first, so the chosen sex returns through the activity's
                // result handling.
                ActivityStartManager.startActivity(5, mActivity, SettingSexActivity.class, "sexStatus", mActivity.getViewData().sexStatus);
                break;
        }
    }

    public void takePicture() {
        // The camera opens only once the storage permission is granted; a denial or an error shows
        // a toast instead. The dialog is dismissed in every path.
        new RxPermissions(mActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(o -> {
            mActivity.dismissDialog();
            if (!o) {
                ToastUtils.showShort(R.string.please_open_permission);
                return;
            }
            // The photo comes back with request code 188, compressed at quality 60.
            PictureSelector.create(mActivity)
                    .openCamera(PictureMimeType.ofImage())
                    .compressQuality(60)
                    .compress(true)
                    .forResult(188);
        }, throwable -> {
            ToastUtils.showShort(R.string.please_open_permission);
            mActivity.dismissDialog();
        });
    }

    public void selectPicture() {
        // The argument 1 goes to the selector, and the dialog is dismissed right after the launch
        // rather than when a result arrives.
        YqlIntentUtils.startPhotoSelectorCompress(mActivity, 1);
        mActivity.dismissDialog();
    }
}
