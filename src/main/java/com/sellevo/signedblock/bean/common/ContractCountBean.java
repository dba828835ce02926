package com.sellevo.signedblock.bean.common;

/** Contract counters of the home page and of the contract tabs. */
public class ContractCountBean {
    public int unSignCount;
    public int upApproveCount;
    public int signedCount;
    public int thirdSignCount;
    public int thirdFileSignCount;
    public int thirdFileApproveCount;
    /**
     * These four counters arrive as strings, unlike the int ones; parse before doing arithmetic.
     */
    public String daiqian;
    public String daishen;
    public String daiyue;
    public String wancheng;
}
