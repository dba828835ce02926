/*
 * Holds the state of choosing a contract subject, on top of the shared sign view data: the subject
 * rows, upload type, auth status, type and jump page.
 */
package com.sellevo.signedblock.view_data.contract;

import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.view_data.BaseSignViewData;

import java.util.ArrayList;
import java.util.List;

public class SelectContractSubjectViewData extends BaseSignViewData {

    public List<SignMainBean> mDatas;
    public String uploadType;
    public int mAuthStatus;
    public int type;
    public int jumpPage;

    private List<SignMainBean> mSignMainList;

    /**
     * mSignMainList is not created here and stays null until setSignMainList is called.
     */
    public SelectContractSubjectViewData(){
        this.mDatas = new ArrayList<>();
        this.mAuthStatus = -1;
        this.jumpPage = 0;
        this.uploadType = "";
    }

    public List<SignMainBean> getSignMainList() {
        return mSignMainList;
    }

    public void setSignMainList(List<SignMainBean> signMainList) {
        mSignMainList = signMainList;
    }
}
