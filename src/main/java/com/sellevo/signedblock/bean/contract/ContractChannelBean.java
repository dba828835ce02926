/*
 * Describes one channel entry keyed by an integer contractSignType, plus signOrder, sourceType,
 * companyId and flags for selection and dragging. convertName maps the type to a label from a
 * string array resource, and defaultConfig sets both flags from the type alone. equals and
 * hashCode use only contractSignType, so entries of the same type count as duplicates in sets,
 * maps and list lookups, whatever their other fields hold.
 */
package com.sellevo.signedblock.bean.contract;

import android.content.Context;

import com.sellevo.signedblock.R;

import java.util.Objects;

/**
 * Describe: 我的合同页面,不同栏目原值
 */
public class ContractChannelBean {
    /**
     * Values below 1 give an empty label; any other value is a 1-based index into the tabs array.
     */
    protected int contractSignType;
    protected boolean isSelected; // 是否被选择 筛选栏目使用
    protected boolean disableMove; // 排序抬起不生效, 禁止移动
    protected int signOrder;
    protected int sourceType;
    protected String companyId;

    /**
     * All numbers start at 0, so convertName returns an empty string until a type is set.
     */
    public ContractChannelBean() {

    }

    /**
     * Arguments come as signOrder first, then type; sourceType stays 0.
     */
    public ContractChannelBean(int signOrder, int contractSignType) {
        this.contractSignType = contractSignType;
        this.signOrder = signOrder;
    }

    public ContractChannelBean(int sourceType, int signOrder, int contractSignType) {
        this.signOrder = signOrder;
        this.sourceType = sourceType;
        this.contractSignType = contractSignType;
    }


    /**
     * Type 5 with signOrder 1, 2 or 3 gets a fixed label before the array lookup, while type 5
     * with signOrder 4 falls through to tabsArray[4]. Any other type uses index type minus 1, so
     * type 3 reads tabsArray[2], and a type past the array's end throws
     * ArrayIndexOutOfBoundsException.
     */
    public String convertName(Context context) {
        String[] tabsArray = context.getResources().getStringArray(R.array.constract_convert_tabs);

        if (this.contractSignType < 1) {
            return "";
        }

        if (this.contractSignType == 5 && this.signOrder == 1) {
            return "已签署文件";
        } else if (this.contractSignType == 5 && this.signOrder == 2) {
            return "已签发文件";
        } else if (this.contractSignType == 5 && this.signOrder == 3) {
            return "已审批文件";
        }

        return tabsArray[this.contractSignType - 1];
    }

    public int getContractSignType() {
        return contractSignType;
    }

    public void setContractSignType(int contractSignType) {
        this.contractSignType = contractSignType;
    }

    /**
     * Overwrites both flags and discards earlier setter calls: types 12 and 13 start unselected
     * and all others selected, and types 1, 2, 5, 10 and 11 cannot be moved.
     */
    public void defaultConfig() {
        if (contractSignType == 12 || contractSignType == 13) {
            isSelected = false;
        } else {
            isSelected = true;
        }
        if (contractSignType == 1 || contractSignType == 2 || contractSignType == 5 || contractSignType == 10 || contractSignType == 11) {
            disableMove = true;
        } else {
            disableMove = false;
        }

    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isDisableMove() {
        return disableMove;
    }

    public void setDisableMove(boolean disableMove) {
        this.disableMove = disableMove;
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a base instance of
     * the same type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContractChannelBean that = (ContractChannelBean) o;
        return contractSignType == that.contractSignType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(contractSignType);
    }

    public int getSignOrder() {
        return signOrder;
    }

    public void setSignOrder(int signOrder) {
        this.signOrder = signOrder;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public String toString() {
        return "ContractChannelBean{" +
                "contractSignType=" + contractSignType +
                ", isSelected=" + isSelected +
                ", disableMove=" + disableMove +
                ", signOrder=" + signOrder +
                ", sourceType=" + sourceType +
                ", companyId='" + companyId + '\'' +
                '}';
    }
}
