/*
 * Sets up the seal-user screen from its intent, choosing between "all members may use" and an
 * explicit member list, which it passes to the processor when not empty.
 */
package com.sellevo.signedblock.view_model.seal;

import android.content.Intent;

import com.sellevo.signedblock.activity.seal.SealCanUserActivity;
import com.sellevo.signedblock.utils.CommonUtils;

import java.util.ArrayList;

/**
 * @Description 用章人员
 */
public class SealCanUserViewModel {
    private SealCanUserActivity mActivity;

    public SealCanUserViewModel(SealCanUserActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        //   1全部可用  0选择成员
        int all = intent.getIntExtra("all", 1);
        String companyId = intent.getStringExtra("companyId");
        // Without a usesList extra (a new seal) the empty list of the view data stays.
        ArrayList usesList = (ArrayList) intent.getSerializableExtra("usesList");
        mActivity.getViewData().mCompanyId = companyId;
        // Replaces the view data list only when the extra is present.
        if (usesList != null) mActivity.getViewData().selList = usesList;
        if (all == 1) {
            mActivity.setSelectedView(true);
        } else {
            mActivity.setSelectedView(false);
            // 选择成员
            if (!CommonUtils.isEmpty(mActivity.getViewData().selList)) {
                // Only the member-choice mode with a non-empty list asks the processor to show the
                // chosen users.
                mActivity.getProcessor().setSealUser();
            }
        }
    }
}
