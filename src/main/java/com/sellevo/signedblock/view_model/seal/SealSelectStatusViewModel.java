/*
 * Holds the seal status screen and redraws it on init; it does no loading of its own.
 */
package com.sellevo.signedblock.view_model.seal;

import com.sellevo.signedblock.activity.seal.SealSelectStatusActivity;

public class SealSelectStatusViewModel {
    private SealSelectStatusActivity mActivity;
    public SealSelectStatusViewModel(SealSelectStatusActivity activity) {
        mActivity = activity;
    }

    public void init() {
        mActivity.refreshView();
    }
}
