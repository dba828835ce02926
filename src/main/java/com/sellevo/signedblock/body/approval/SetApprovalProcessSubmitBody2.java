/*
 * Holds an approval id and a flow id as private fields plus a public approver list. Callers can
 * read or replace that list after construction, and it is stored by reference.
 */
package com.sellevo.signedblock.body.approval;

import com.sellevo.signedblock.bean.SelectPeopleBean;

import java.util.List;

public class SetApprovalProcessSubmitBody2 {
    private String approvalId;
    private String flowId;
    public List<SelectPeopleBean> approvalUserVos;

    public SetApprovalProcessSubmitBody2(String approvalId, String flowId, List<SelectPeopleBean> approvalUserVos) {
        this.approvalId = approvalId;
        this.flowId = flowId;
        this.approvalUserVos = approvalUserVos;
    }
}
