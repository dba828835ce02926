/*
 * Loads and changes the push and SMS notification switches. init reads both stored statuses on the
 * shared single thread pool into NotifySettingViewData, then asks the activity to set its switches
 * on the UI thread. setNotifySetting sends an encrypted change to the server. Only on success does
 * it update the view data and the stored status; on failure it redraws the switches from the
 * unchanged view data.
 */
package com.sellevo.signedblock.view_model;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.activity.NotifySettingActivity;
import com.sellevo.signedblock.bean.setting.NotifySettingBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.view_data.setting.NotifySettingViewData;

public class NotifySettingViewModel {
    private String TAG = NotifySettingViewModel.class.getSimpleName();
    NotifySettingActivity mActivity;

    public NotifySettingViewModel(NotifySettingActivity activity){
        mActivity = activity;
    }

    public void init() {

        // Both statuses are read off the UI thread. The destroyed check guards against the screen
        // closing before the posted task runs.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            int pushMsgOpenedStatus = UserSPUtils.getInstance().getPushMsgOpenedStatus();
            int smsNotifyOpenedStatus = UserSPUtils.getInstance().getSmsNotifyOpenedStatus();

            NotifySettingViewData viewData = mActivity.getViewData();
            viewData.pushOpened = pushMsgOpenedStatus;
            viewData.smsOpened = smsNotifyOpenedStatus;

            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()){
                    return;
                }
                mActivity.initSwitchButtonStatus();
            });
        });

    }

    public void setNotifySetting(final int type, final int opened) {

        //type: 0-推送消息
        //      1-短信通知

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Any type other than 0 or 1 is dropped without a request or any callback.
            if (type != 0 && type != 1){
                return;
            }

            final NotifySettingBody body = new NotifySettingBody(type, opened);

            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()){
                    return;
                }
                // The body is passed through CustomEncryptUtil.customEncrypt before sending. The
                // request starts from the UI thread, and only after the destroyed check.
                RxManager.getMethod().setNotifySetting(CustomEncryptUtil.customEncrypt(body)).compose(
                        RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object object, String msg) {

                        // viewData and UserSPUtils change only after the server accepts, so both
                        // keep the old value when the request fails.
                        NotifySettingViewData viewData = mActivity.getViewData();
                        switch (type) {
                            case 0:
                                viewData.pushOpened = opened;
                                ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                                    UserSPUtils.getInstance().setPushMsgOpenedStatus(opened);
                                });
                                break;
                            case 1:
                                viewData.smsOpened = opened;
                                ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                                    UserSPUtils.getInstance().setSmsNotifyOpenedStatus(opened);
                                });
                                break;
                        }
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        super.onFinish(hasError);
                        // On error, viewData still holds the pre-request value, because only
                        // onSuccess updates it. Calling initSwitchButtonStatus again re-applies
                        // the switches, which lets a switch the user toggled be put back. The
                        // destroyed check skips this once the screen has closed.
                        if (hasError && !mActivity.isDestroyed()) {
                            mActivity.initSwitchButtonStatus();
                        }
                    }
                });
            });

        });

    }
}
