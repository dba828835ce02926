/*
 * Shows one staff member's name, phone, no-clock switch, hire date and departure date, leaving
 * loading and click handling to helper objects. The activity creates a StaffInfoSettingViewModel
 * and a StaffInfoSettingEventProcessor, each given this activity, plus a StaffInfoSettingViewData
 * that holds the shown values. initData starts the view model, and public getters expose all three
 * to other code. refreshAllView copies the view data into the views; clicks on confirm and the two
 * date rows go to the processor.
 */
package com.sellevo.signedblock.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.setting.StaffInfoSettingEventProcessor;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.view_data.setting.StaffInfoSettingViewData;
import com.sellevo.signedblock.view_model.setting.StaffInfoSettingViewModel;

/**
 * description: 员工信息设置
 */
public class StaffInfoSettingActivity extends BaseActivity {

    private StaffInfoSettingViewModel mViewModel = new StaffInfoSettingViewModel(this);
    private StaffInfoSettingEventProcessor mProcessor = new StaffInfoSettingEventProcessor(this);
    private StaffInfoSettingViewData mViewData = new StaffInfoSettingViewData();

    ////////////////////////////////////// 变量 /////////////////////////////////////////////
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.img_default_head)
    ImageView img_default_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_hire_date)
    TextView tv_hire_date;
    @BindView(R.id.tv_departure_date)
    TextView tv_departure_date;
    @BindView(R.id.switch_button_no_clock)
    SwitchButton switchButtonNoClock;

    ////////////////////////////////////// initView /////////////////////////////////////////////
    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.staff_info_setting);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    public void refreshAllView() {
        // Data comes from staffBean when it is present. Otherwise realName and phone are used, but
        // only when personnBean is present; if neither is present, the name and phone views stay
        // as they were.
        if (!CommonUtils.isEmpty(mViewData.staffBean)) {
            tv_name.setText(mViewData.staffBean.realName);
            tv_phone.setText(mViewData.staffBean.userMobile);
            // The switch is checked only for clockStatus 0; any other value clears it.
            if (mViewData.staffBean.clockStatus == 0) {
                switchButtonNoClock.setChecked(true);
            } else {
                switchButtonNoClock.setChecked(false);
            }
            tv_hire_date.setText(mViewData.hireDate);
            tv_departure_date.setText(mViewData.departureDate);
        } else {
            if (!CommonUtils.isEmpty(mViewData.personnBean)) {
                tv_name.setText(mViewData.realName);
                tv_phone.setText(mViewData.phone);
            }
        }

        // updateTime runs after the branch above and rewrites both date views, so the plain date
        // text set in the first branch is replaced by its placeholder-and-colour version.
        updateTime();

        // jumpPage 36: departure date is hidden
        if (36 == mViewData.jumpPage) {
            findViewById(R.id.cl_departure_date).setVisibility(View.GONE);
        }

    }

    public StaffInfoSettingViewData getViewData() {
        return mViewData;
    }

    public StaffInfoSettingViewModel getViewModel() {
        return mViewModel;
    }

    public StaffInfoSettingEventProcessor getProcessor() {
        return mProcessor;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_staff_info_setting;
    }

    ////////////////////////////////////// 点击事件 /////////////////////////////////////////////
    @OnClick({R.id.btn_confirm, R.id.cl_hire_date, R.id.cl_departure_date})
    public void click(View view) {
        // All three bound views share this handler, and the processor tells them apart.
        mProcessor.onClick(view);
    }


    public void updateTime() {
        // An empty date shows the please_sel placeholder and leaves the text colour as it was; a
        // set date switches the colour to c_333333 before showing the text.
        if (CommonUtils.isEmpty(mViewData.hireDate)) {
            tv_hire_date.setText(R.string.please_sel);
        } else {
            tv_hire_date.setTextColor(getColor(R.color.c_333333));
            tv_hire_date.setText(mViewData.hireDate);
        }
        if (CommonUtils.isEmpty(mViewData.departureDate)) {
            tv_departure_date.setText(R.string.please_sel);
        } else {
            tv_departure_date.setTextColor(getColor(R.color.c_333333));
            tv_departure_date.setText(mViewData.departureDate);
        }
    }
}
