package com.sellevo.signedblock.bean.contract;

/**
 * Plain pair of a sign order and a display name, with unchecked getters and setters; unset values
 * read 0 and null.
 */
public class ContractTypeBean {
    private int mSignOrder;
    private String mName;

    public int getSignOrder() {
        return mSignOrder;
    }

    public void setSignOrder(int mSignOrder) {
        this.mSignOrder = mSignOrder;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }
}
