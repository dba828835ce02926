/*
 * Forwards a tap on the next-step button straight to the view model's submitData, with no checks
 * on this side; other view ids fall through and do nothing.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SealApplyForActivity2;

public class SealApplyForEventProcessor2 {

    private SealApplyForActivity2 mActivity;

    public SealApplyForEventProcessor2(SealApplyForActivity2 activity) {
        mActivity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                // 请求提交数据
                mActivity.getViewModel().submitData();
                break;
        }
    }
}
