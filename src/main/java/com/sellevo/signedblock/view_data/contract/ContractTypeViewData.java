/*
 * Holds the state of a contract type screen behind getters and setters: the folder and source type
 * codes, the page rows, the subject list, the selected subject and an empty flag. The company id
 * is not stored but read from the selected subject on each call.
 */
package com.sellevo.signedblock.view_data.contract;

import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.contract.ContractTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ContractTypeViewData {

    private int folderType;//合同类型
    private int mSourceType;//我的合同 折叠盒类型
    private List<ContractTypeBean> mPageDatas;
    private SignMainBean mSelectedMainBean;
    private List<SignMainBean> mSignMainBeanList;
    private boolean isEmpty;

    public ContractTypeViewData() {
        mPageDatas = new ArrayList<>();
        mSignMainBeanList = new ArrayList<>();
    }

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public int getSourceType() {
        return mSourceType;
    }

    public void setSourceType(int sourceType) {
        mSourceType = sourceType;
    }

    /**
     * Returns the list itself, so callers fill or clear it in place; there is no setter for it.
     */
    public List<ContractTypeBean> getPageDatas() {
        return mPageDatas;
    }

    public List<SignMainBean> getSignMainBeanList() {
        return mSignMainBeanList;
    }

    public SignMainBean getSelectedMainBean() {
        return mSelectedMainBean;
    }

    public void setSelectedMainBean(SignMainBean selectedMainBean) {
        mSelectedMainBean = selectedMainBean;
    }

    /**
     * Returns null until a non-null subject is passed to setSelectedMainBean, so a company id
     * exists only once a subject is selected.
     */
    public String getCompanyId() {
        return mSelectedMainBean == null ? null : mSelectedMainBean.getId();
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
