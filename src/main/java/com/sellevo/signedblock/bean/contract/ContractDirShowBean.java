/*
 * A list row that reuses the channel fields and reports mItemType through MultiItemEntity, so the
 * adapter can pick a layout for each row. A row is built either from a sign order and type, or as
 * a title row that has only a name.
 */
package com.sellevo.signedblock.bean.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Describe: 文件列表目录页面显示的bean
 */
public class ContractDirShowBean extends ContractChannelBean implements MultiItemEntity {

    public ContractDirShowBean(int mItemType, int signOrder, int contractSignType) {
        super(signOrder, contractSignType);
        this.mItemType = mItemType;
    }

    /**
     * Leaves contractSignType at 0, so under the inherited equals every title row equals every
     * other title row.
     */
    public ContractDirShowBean(int mItemType, String mTitleName) {
        this.mItemType = mItemType;
        this.mTitleName = mTitleName;
    }

    private int mItemType;//item类型
    /**
     * Starts at -1 rather than 0, so a count that was never set differs from a real zero.
     */
    private int mCount = -1;//分组标题当中的数量
    private String mTitleName;// 不同item不同的显示标题


    public int getCount() {
        return mCount;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }


    public void setItemType(int mItemType) {
        this.mItemType = mItemType;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public String getTitleName() {
        return mTitleName;
    }

    public void setTitleName(String mTitleName) {
        this.mTitleName = mTitleName;
    }
}
