/*
 * Handles the notification settings screen: the back button finishes the activity. The SMS and
 * push switches each write their setting through the view model, as a channel code plus a 1/0
 * state.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;
import android.widget.CompoundButton;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.NotifySettingActivity;

/**
 * @description 通知设置事件处理类
 */
public class NotifySettingEventProcessor implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    private String TAG = "NotifySettingEventProcessor";

    private NotifySettingActivity mActivity;

    public NotifySettingEventProcessor(NotifySettingActivity activity){
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                mActivity.finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            // SMS uses channel 1 and push uses channel 0; checked becomes 1 and unchecked 0. For
            // example, turning push off calls setNotifySetting(0, 0).
            case R.id.notify_setting_sb_sms:
                mActivity.getViewModel().setNotifySetting(1,isChecked ? 1 : 0);
                break;
            case R.id.notify_setting_sb_push:
                mActivity.getViewModel().setNotifySetting(0,isChecked ? 1 : 0);
                break;
        }
    }
}
