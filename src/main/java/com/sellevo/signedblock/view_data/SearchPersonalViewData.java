/*
 * Holds the person search and select screen: result rows, selected parties, keyword and input,
 * main type, button and search flags, activity id, package bean, a disabled main id, mode and jump
 * values.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.PackageListBean;

import java.util.ArrayList;
import java.util.List;

public class SearchPersonalViewData  {
    public List<AddPersonSignBean> mDatas = new ArrayList<>();
    /**
     * Not initialised, unlike mDatas, so it is null until assigned.
     */
    public List<MainPartViewBean> mSelectedList;
    /**
     * Set to Integer.MAX_VALUE, so adding even 1 to it overflows to a negative number.
     */
    public int mPageSize = Integer.MAX_VALUE;
    public String mSearchKeyword;
    public String mInputContent;
    /**
     * Starts at 1 and the jump value starts at 0.
     */
    public int mMainType = 1;
    public boolean mBtnEnable;
    public boolean isShowSearchBtn;
    public String activityId;
    public PackageListBean mPackageListBean;
    public String mDisableMainId;
    public int mModeType;
    public boolean isClosePrePage;
    public int mJumpPage = 0;
}
