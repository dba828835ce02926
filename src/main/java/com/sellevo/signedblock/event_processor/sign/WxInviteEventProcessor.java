/*
 * Checks the participant rows of the invite form before another row may be added. isCanAddItem
 * first rejects duplicate mobile numbers across all rows. It then checks each row in turn for a
 * name, a mobile number and an exact mobile format, and shows a toast for the first problem found.
 */
package com.sellevo.signedblock.event_processor.sign;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.WxInviteFragment;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WxInviteEventProcessor {
    private static final String TAG = "WxInviteEventProcessor";
    private WxInviteFragment mFragment;

    public WxInviteEventProcessor(WxInviteFragment fragment) {
        mFragment = fragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    // 添加参与人是否有重复手机号
    public boolean isCanAddItem() {
        // Returns true when a toast was shown for a problem, and false only when every row passes,
        // including when there are no rows at all.
        List<String> list = new ArrayList<>();
        for (MainPartViewBean viewData : mFragment.getViewData().mData) {
            list.add(viewData.getUserMobile());
        }
        // Duplicates make the set smaller than the list: mobiles a, a, b give a set of 2 against a
        // list of 3. Two rows with null mobiles also count as duplicates, because a HashSet keeps
        // a single null.
        Boolean boo = new HashSet<String>(list).size() == list.size();
        Logger.d(TAG, "size" + list.size());
        if (boo) {
            Logger.d(TAG, "没有重复元素");
            //没有参与非成员,验证另一个不为空
            for (MainPartViewBean viewData : mFragment.getViewData().mData) {

                Log.d(TAG, "值 Name：" + viewData.getName());
                Log.d(TAG, "值 phone：" + viewData.getUserMobile());

                // Checking stops at the first failing row, and within a row the name is checked
                // before the mobile, and the mobile before its format.
                if (TextUtils.isEmpty(viewData.getName())) {
                    ToastUtils.showShort(mFragment.getString(R.string.please_input_name));
                    return true;
                }
                if (TextUtils.isEmpty(viewData.getUserMobile())) {
                    ToastUtils.showShort(mFragment.getString(R.string.please_input_phone_number));
                    return true;
                }
                if (!RegexUtils.isMobileExact(viewData.getUserMobile())) {
                    ToastUtils.showShort(mFragment.getString(R.string.phone_no_specification));
                    return true;
                }

            }
        } else {
            ToastUtils.showShort(mFragment.getString(R.string.phone_number_exist_cannot_be_added_again));
            return true;
        }
        return false;
    }
}
