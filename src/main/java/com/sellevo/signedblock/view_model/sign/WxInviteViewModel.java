package com.sellevo.signedblock.view_model.sign;

import com.sellevo.signedblock.activity.sign.WxInviteFragment;
import com.sellevo.signedblock.bean.common.MainPartViewBean;

/**
 * Rows of the WeChat invite page: each row is a personal signer typed in by name and mobile.
 */
public class WxInviteViewModel {
    private WxInviteFragment mFragment;

    public WxInviteViewModel(WxInviteFragment fragment) {
        mFragment = fragment;
    }

    /**
     * A new empty personal invitee row (type 1), filled in by the adapter's text watchers; signing
     * user type 1 marks a WeChat invitee (SignSettingEventProcessor.isWxInvite). An invitee has no
     * account yet, so its signer id is empty, not null: existsSignEntity compares each row's id.
     */
    public MainPartViewBean addBean() {
        MainPartViewBean bean = new MainPartViewBean();
        // Type 1 is the party kind, personal, which the label below names. Signing user type 1 is
        // a separate flag that marks the row as a WeChat invitee.
        bean.setType(1);
        bean.setSigningUserType(1);
        bean.setSignerId("");
        // This label belongs to type 1 and must change together with setType.
        bean.setTypeName("个人");
        bean.setName("");
        bean.setUserMobile("");
        return bean;
    }
}
