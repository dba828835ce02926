/*
 * Describes one row of a multi-type list. getItemType, from the library's MultiItemEntity, tells
 * the adapter which layout to use, and the other fields feed that layout. The three constructors
 * match three kinds of row: a text row with name, value and paddings, an image row with height,
 * paddings and icon URL, and a bare row with only its type. Fields a constructor skips keep Java
 * defaults, null or 0.
 */
package com.sellevo.signedblock.bean.sign;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CheckSignItemBean implements MultiItemEntity {
    private int mItemType;
    private int mHeight;//单位dp
    private int mPaddingTop;//单位dp
    private int mPaddingBottom;//单位dp
    private String mIconUrl;
    private String mName;
    private String mValue;

    @Override
    public int getItemType() {
        return mItemType;
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }

    /**
     * Text row: height stays 0 and the icon URL stays null.
     */
    public CheckSignItemBean(int mItemType, String mName, String mValue, int mPaddingTop, int mPaddingBottom) {
        this.mItemType = mItemType;
        this.mName = mName;
        this.mValue = mValue;
        this.mPaddingTop = mPaddingTop;
        this.mPaddingBottom = mPaddingBottom;
    }

    /**
     * Image row: name and value stay null.
     */
    public CheckSignItemBean(int mItemType, int mHeight, int mPaddingTop, int mPaddingBottom, String mIconUrl) {
        this.mItemType = mItemType;
        this.mHeight = mHeight;
        this.mPaddingTop = mPaddingTop;
        this.mPaddingBottom = mPaddingBottom;
        this.mIconUrl = mIconUrl;
    }

    /**
     * Only the type is set; paddings and height are 0.
     */
    public CheckSignItemBean(int mItemType) {
        this.mItemType = mItemType;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getPaddingTop() {
        return mPaddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        mPaddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return mPaddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        mPaddingBottom = paddingBottom;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }
}
