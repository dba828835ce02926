/*
 * Drives the staff info form. Two rows open date pickers whose chosen dates are formatted and
 * stored in the shared view data, and updateTime is called after each pick. The confirm button
 * requires a hire date, maps a switch state to clockStatus, and then asks the view model to
 * submit.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.suke.widget.SwitchButton;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.StaffInfoSettingActivity;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.view_data.setting.StaffInfoSettingViewData;

public class StaffInfoSettingEventProcessor implements View.OnClickListener {

    private String TAG = "StaffInfoSettingEventProcessor";
    private StaffInfoSettingActivity mActivity;

    public StaffInfoSettingEventProcessor(StaffInfoSettingActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        StaffInfoSettingViewData viewData = mActivity.getViewData();
        switch (view.getId()) {
            case R.id.cl_hire_date:
                ViewUtils.showDatePickerView(mActivity, mActivity.getString(R.string.hire_date), (date, v) -> {
                    // The picked Date is formatted with the app's year-month-day pattern string,
                    // so hireDate holds text, not a timestamp.
                    viewData.hireDate = DateUtils.format(mActivity.getString(R.string.format_date_symbol_ymd), date.getTime());
                    mActivity.updateTime();
                });
                break;
            case R.id.cl_departure_date:
                ViewUtils.showDatePickerView(mActivity, mActivity.getString(R.string.departure_date), (date, v) -> {
                    viewData.departureDate = DateUtils.format(mActivity.getString(R.string.format_date_symbol_ymd), date.getTime());
                    mActivity.updateTime();
                });
                break;
            case R.id.btn_confirm:
                // An empty hire date shows "please select" joined with the hire date label and
                // stops. The departure branch has no effect, so submission goes on without a
                // departure date.
                String pleaseSel = mActivity.getString(R.string.please_sel);
                boolean isClock;
                SwitchButton switchButton = mActivity.findViewById(R.id.switch_button_no_clock);
                if (CommonUtils.isEmpty(viewData.hireDate)) {
                    ToastUtils.showShort(pleaseSel + mActivity.getString(R.string.hire_date));
                    return;
                } else if (CommonUtils.isEmpty(viewData.departureDate)) {
                    //离职时间可以为空
                }
                isClock = switchButton.isChecked();

                // The mapping is inverted: a checked switch gives clockStatus 0 and an unchecked
                // one gives 1.
                if (isClock) {
                    viewData.clockStatus = 0;
                } else {
                    viewData.clockStatus = 1;
                }
                mActivity.getViewModel().submit();
                break;
            default:
                break;
        }
    }
}
