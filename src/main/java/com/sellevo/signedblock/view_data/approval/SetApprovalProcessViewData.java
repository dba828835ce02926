/*
 * Holds the state for setting up an approval flow: the flow and approval ids, approver roles and
 * users, the step level, the company and the flow entries.
 */
package com.sellevo.signedblock.view_data.approval;

import com.sellevo.signedblock.bean.SelectPeopleBean;
import com.sellevo.signedblock.bean.common.SelectFileApprovalProcessListBean;

import java.util.ArrayList;
import java.util.List;

public class SetApprovalProcessViewData {
    public String flowId;
    public String approvalId;
    public List<Integer> approvalRoles;
    public List<SelectFileApprovalProcessListBean> mDatas;
    public List<String> roleIs;
    public int level;
    public String companyId;
    public List<SelectPeopleBean> approvalUserVos;
    public int sealApproval;
    /**
     * Only mDatas is created; the other lists stay null until assigned.
     */
    public SetApprovalProcessViewData() {
        this.mDatas = new ArrayList<>();
    }
}
