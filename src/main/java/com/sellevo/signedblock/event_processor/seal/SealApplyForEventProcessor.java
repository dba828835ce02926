/*
 * Handles the seal application form. The two time rows open a date picker that stores the chosen
 * moment as a formatted string in the view data and redraws the shown times. Submit copies the
 * text fields into the view data, validates them and calls submitData. Checks run in order, and
 * the first missing value shows a toast made of a "please input" or "please select" prefix plus
 * the field label. The takeout switch sets takeWay to 1 or 0, and only when it is on are the start
 * time, return time and address required.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.suke.widget.SwitchButton;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SealApplyForActivity;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.view_data.seal.SealApplyForViewData;

public class SealApplyForEventProcessor {

    private SealApplyForActivity mActivity;

    public SealApplyForEventProcessor(SealApplyForActivity activity) {
        mActivity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_takeout_start_time:
                //时间选择器
                ViewUtils.showYMDMSPickerView(mActivity, (date, v1) -> {
                    // The time is kept as text in the format_date_symbol_ymd_hm pattern, and
                    // updateTime redraws the labels from the view data.
                    mActivity.getViewData().takeoutStartTime = DateUtils.format(StringUtils.getString(R.string.format_date_symbol_ymd_hm), date.getTime());
                    mActivity.updateTime();
                });
                break;
            case R.id.cl_takeout_back_time:
                //时间选择器
                ViewUtils.showYMDMSPickerView(mActivity, (date, v1) -> {
                    mActivity.getViewData().takeoutBackTime = DateUtils.format(StringUtils.getString(R.string.format_date_symbol_ymd_hm), date.getTime());
                    mActivity.updateTime();
                });
                break;
            case R.id.tv_submit:
                SealApplyForViewData viewData = mActivity.getViewData();
                EditText et_seal_code = mActivity.findViewById(R.id.et_seal_code);
                EditText et_contract_name = mActivity.findViewById(R.id.et_contract_name);
                SwitchButton switch_button_is_takeout = mActivity.findViewById(R.id.switch_button_is_takeout);
                EditText et_takeout_address = mActivity.findViewById(R.id.et_takeout_address);
                EditText et_input_reason = mActivity.findViewById(R.id.et_input_reason);
                // Only the four text fields are copied; the switch is read directly at check time
                // rather than stored.
                viewData.sealCode = (et_seal_code.getText().toString().trim());
                viewData.contractName = (et_contract_name.getText().toString().trim());

                viewData.takeoutAddress = (et_takeout_address.getText().toString().trim());
                viewData.applyReason = (et_input_reason.getText().toString().trim());
                //空:请输入/选择
                String please_input = mActivity.getString(R.string.please_input);
                String please_sel = mActivity.getString(R.string.please_sel);
                if (TextUtils.isEmpty(viewData.sealCode)) {
                    ToastUtils.showShort(please_input + mActivity.getString(R.string.seal_code));
                    return;
                }

                if (TextUtils.isEmpty(viewData.contractName)) {
                    ToastUtils.showShort(please_input + mActivity.getString(R.string.contract_name));
                    return;
                }

                //是否外带
                if (switch_button_is_takeout.isChecked()) {
                    // takeWay is set before the takeout checks, so it stays 1 even when a later
                    // check stops the submit.
                    mActivity.getViewData().takeWay = 1;
                    if (TextUtils.isEmpty(mActivity.getViewData().takeoutStartTime)) {
                        ToastUtils.showShort(please_sel + mActivity.getString(R.string.takeout_start_time));
                        return;
                    }
                    if (TextUtils.isEmpty(mActivity.getViewData().takeoutBackTime)) {
                        ToastUtils.showShort(please_sel + mActivity.getString(R.string.takeout_back_time));
                        return;
                    }

                    // The address was just copied from its field, so this checks current input,
                    // while the two times come from earlier picker choices.
                    if (TextUtils.isEmpty(mActivity.getViewData().takeoutAddress)) {
                        ToastUtils.showShort(please_input + mActivity.getString(R.string.takeout_address));
                        return;
                    }
                } else {
                    // With takeout off, none of the takeout fields are checked, and any earlier
                    // times or address remain in the view data.
                    mActivity.getViewData().takeWay = 0;
                }

                // Reached only after every required field has passed.
                mActivity.getViewModel().submitData();

                break;
        }
    }
}
