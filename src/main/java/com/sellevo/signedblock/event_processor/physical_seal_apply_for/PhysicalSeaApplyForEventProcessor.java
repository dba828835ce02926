/*
 * Validates and submits the physical seal application form and opens the pickers it needs. On
 * submit it copies the file name, takeout address and reason from the edit texts into the shared
 * view data, checks them, sets takeWay, and only then calls the view model's submitData. The two
 * time rows fill takeoutStartTime and takeoutBackTime in that same view data through a date
 * picker. The seal row starts a selection screen whose result returns to the activity under
 * request code 74.
 */
package com.sellevo.signedblock.event_processor.physical_seal_apply_for;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.suke.widget.SwitchButton;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.physical_seal_apply_for.PhysicalSeaApplyForActivity;
import com.sellevo.signedblock.activity.seal.SelectTheSealListActivity;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.view_data.physical_seal_apply_for.PhysicalSeaApplyForViewData;

public class PhysicalSeaApplyForEventProcessor {
    private PhysicalSeaApplyForActivity mActivity;

    public PhysicalSeaApplyForEventProcessor(PhysicalSeaApplyForActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                PhysicalSeaApplyForViewData viewData = mActivity.getViewData();
                EditText et_file_name = mActivity.findViewById(R.id.et_file_name);
                SwitchButton swb_like = mActivity.findViewById(R.id.switch_button_is_takeout);
                EditText takeoutAddress = mActivity.findViewById(R.id.et_takeout_address);
                EditText input_reason = mActivity.findViewById(R.id.et_input_reason);
                // Trimmed text is stored before any check, so a field holding only spaces counts
                // as empty.
                viewData.fileName = et_file_name.getText().toString().trim();
                viewData.takeoutAddress = takeoutAddress.getText().toString().trim();
                viewData.applyReason = input_reason.getText().toString().trim();
                String please_input = mActivity.getString(R.string.please_input);
                String please_sel = mActivity.getString(R.string.please_sel);
                // Each failed check shows one toast built from a prefix plus the field label, for
                // example please_input followed by file_name, and returns without submitting, so
                // checking stops at the first failure.
                if (TextUtils.isEmpty(viewData.fileName)) {
                    ToastUtils.showShort(please_input + mActivity.getString(R.string.file_name));
                    return;
                }
                // Start time, back time and address are required only when the takeout switch is
                // on, which also sets takeWay to 1; with it off takeWay is 0 and those fields are
                // not checked.
                if (swb_like.isChecked()) {
                    mActivity.getViewData().takeWay = 1;
                    // These times are set only by the picker callbacks below, so they stay empty
                    // until the user picks one.
                    if (TextUtils.isEmpty(mActivity.getViewData().takeoutStartTime)) {
                        ToastUtils.showShort(please_sel + mActivity.getString(R.string.takeout_start_time));
                        return;
                    }
                    if (TextUtils.isEmpty(mActivity.getViewData().takeoutBackTime)) {
                        ToastUtils.showShort(please_sel + mActivity.getString(R.string.takeout_back_time));
                        return;
                    }
                    if (TextUtils.isEmpty(mActivity.getViewData().takeoutAddress)) {
                        ToastUtils.showShort(please_input + mActivity.getString(R.string.takeout_address));
                        return;
                    }
                } else {
                    mActivity.getViewData().takeWay = 0;
                }

                mActivity.getViewModel().submitData();
                break;
            case R.id.cl_takeout_start_time:
                ViewUtils.showYMDMSPickerView(mActivity, (date, v1) -> {
                    // The chosen date is formatted with the format_date_symbol_ymd_hm pattern
                    // string, then updateTime is called so the activity can show the new value.
                    mActivity.getViewData().takeoutStartTime = DateUtils.format(StringUtils.getString(R.string.format_date_symbol_ymd_hm), date.getTime());
                    mActivity.updateTime();
                });
                break;

            case R.id.cl_takeout_back_time:
                ViewUtils.showYMDMSPickerView(mActivity, (date, v1) -> {
                    mActivity.getViewData().takeoutBackTime = DateUtils.format(StringUtils.getString(R.string.format_date_symbol_ymd_hm), date.getTime());
                    mActivity.updateTime();
                });

                break;
            case R.id.cl_sel_seal:
                // Passes the current companyId with jumpPage 82 and useAll 1; the picked seal
                // comes back through the activity's onActivityResult with request code 74.
                Intent intent = new Intent(mActivity, SelectTheSealListActivity.class);
                intent.putExtra("companyId",mActivity.getViewData().companyId);
                intent.putExtra("jumpPage", 82);
                intent.putExtra("useAll", 1);
                mActivity.startActivityForResult(intent, 74);
                break;
            default:
                break;

        }
    }
}
