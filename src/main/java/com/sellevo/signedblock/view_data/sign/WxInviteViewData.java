/*
 * Holds the list of main-part entries for the invite screen, starting empty.
 */
package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.bean.common.MainPartViewBean;

import java.util.ArrayList;
import java.util.List;

public class WxInviteViewData {
    public List<MainPartViewBean> mData = new ArrayList<>();
}
