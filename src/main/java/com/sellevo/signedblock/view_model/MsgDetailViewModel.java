/*
 * Shows one message passed in the launching intent under the MessageBean key and handles its
 * action button.
 */
package com.sellevo.signedblock.view_model;

import com.sellevo.signedblock.activity.MsgDetailActivity;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.mine.my_package.BuyPackageActivity;

public class MsgDetailViewModel {
    private MsgDetailActivity mActivity;

    public MsgDetailViewModel(MsgDetailActivity activity) {
        mActivity = activity;
    }

    public void init() {
        MessageBean messageBean = mActivity.getIntent().getParcelableExtra("MessageBean");
        mActivity.getViewData().mMessageBean = messageBean;
        mActivity.refreshView();
    }

    /**
     * Reads the bean that init stored, so init must run first. A null bean or any type but 3 does
     * nothing, and type 3 opens BuyPackageActivity with 0.
     */
    public void clickOperateBtn() {
        MessageBean msgBean = mActivity.getViewData().mMessageBean;
        if (msgBean == null){
            return;
        }
        if (msgBean.getType() == 3){
            BuyPackageActivity.open(mActivity, 0);
        }
    }
}
