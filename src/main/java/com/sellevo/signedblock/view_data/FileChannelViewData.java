/*
 * Holds the state of a file-list screen on top of what BaseSignViewData already carries. The list
 * type, auth status, main id and upload type are public fields written directly, while the
 * SignMainBean list is private and reached only through its getter and setter.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.List;

public class FileChannelViewData extends BaseSignViewData {
    /** 1:我的文件 2:归档文件*/
    public int type;
    /** 认证状态 1=未通过 2=审核中 3=通过*/
    public int mAuthStatus = -1;
    public String mainId;
    /** 0：其他页面进入  2:系统印章详情页跳入 */
    public int jumpPage = 0;
    public String uploadType = "";

    private List<SignMainBean> mSignMainList;

    public List<SignMainBean> getSignMainList() {
        return mSignMainList;
    }

    public void setSignMainList(List<SignMainBean> mSignMainList) {
        this.mSignMainList = mSignMainList;
    }

    public int getAuthStatus() {
        return mAuthStatus;
    }

    public void setAuthStatus(int mAuthStatus) {
        this.mAuthStatus = mAuthStatus;
    }
}
