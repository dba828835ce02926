/*
 * Shows two switches whose clicks go to one shared NotifySettingEventProcessor, with the view
 * model loading the stored states. initSwitchButtonStatus copies pushOpened and smsOpened from
 * mViewData onto the switches; a value of 1 means on. The getters expose the view model, the
 * processor and the view data to other code.
 */
package com.sellevo.signedblock.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.NotifySettingEventProcessor;
import com.sellevo.signedblock.view_data.setting.NotifySettingViewData;
import com.sellevo.signedblock.view_model.NotifySettingViewModel;

/**
 * Notification settings: push-message and SMS switches, saved on the server.
 */
public class NotifySettingActivity extends BaseActivity {
    private CompoundButton mSbPush;
    private CompoundButton mSbSms;

    private NotifySettingViewModel mViewModel = new NotifySettingViewModel(this);
    private NotifySettingEventProcessor mProcessor = new NotifySettingEventProcessor(this);
    private NotifySettingViewData mViewData = new NotifySettingViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_notify_setting_switches;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.notify_setting_title);
        mSbPush = findViewById(R.id.notify_setting_sb_push);
        mSbSms = findViewById(R.id.notify_setting_sb_sms);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // The same processor instance listens to both switches.
        mSbPush.setOnCheckedChangeListener(mProcessor);
        mSbSms.setOnCheckedChangeListener(mProcessor);
    }

    /**
     * Shows the stored states; the listeners are detached meanwhile so that no request is sent.
     */
    public void initSwitchButtonStatus() {
        // setChecked fires the OnCheckedChangeListener, so the listeners are removed before the
        // states are set.
        mSbPush.setOnCheckedChangeListener(null);
        mSbSms.setOnCheckedChangeListener(null);
        // Any value other than 1, such as 0, shows the switch as off.
        mSbPush.setChecked(mViewData.pushOpened == 1);
        mSbSms.setChecked(mViewData.smsOpened == 1);
        // initEvent sets the listener again, which replaces the old one, so calling it repeatedly
        // adds no duplicates.
        initEvent();
    }

    public NotifySettingViewModel getViewModel() {
        return mViewModel;
    }

    public NotifySettingEventProcessor getProcessor() {
        return mProcessor;
    }

    public NotifySettingViewData getViewData() {
        return mViewData;
    }
}
