package com.sellevo.signedblock.view_data;

/**
 * Plain holder for the chosen company and its seal order; every field starts unset.
 */
public class ContractSignOrIssuingEntranceViewData {
    /** 企业名称*/
    public String companyName;
    /** 所属id*/
    public String companyId;
    /** 印章顺序 1：有序，签署顺序则签署方顺序排序且单选 2：无序，多选 */
    public int signingOrder;

}
