/*
 * Holds the state for sending an approval request to approvers: the chosen approvers and copied
 * people, the existing approval flows, the subject list, and the company, file and approval type
 * ids and names. Three int fields mark which way of choosing the user clicked.
 */
package com.sellevo.signedblock.view_data.approval;

import com.sellevo.signedblock.bean.SelectPeopleBean;
import com.sellevo.signedblock.bean.common.PhotoShowListBean;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.ArrayList;
import java.util.List;

public class ApprovalApplyToApproverViewData {
    /* 标记点击任命审批人  */
    public int clickAppointApprover;
    /* 标记点击不选择审批流程 */
    public int clickNnoApprovalProcess;
    /* 标记点击选择已有的审批流程 */
    public int clickSelExistingApprovalProcess;

    public List<SelectPeopleBean> selectTheApproverList; /* 选择审批人 */
    public List<SelectPeopleBean> selectPeopleWhoCopiedList;/* 选择抄送人 */
    public List<PhotoShowListBean> existingApprovalProcessList;/* 已有审批流程， 审批流程列表 */
    public int pagesNum;
    public String[] ccIds;

    /**
     * Only the four lists are created here; ccIds stays null until it is set, so callers must
     * check it before reading its length.
     */
    public ApprovalApplyToApproverViewData() {
        this.selectTheApproverList = new ArrayList<>();
        this.selectPeopleWhoCopiedList = new ArrayList<>();
        this.existingApprovalProcessList = new ArrayList<>();
        this.mSignMainList = new ArrayList<>();
    }

    public List<SignMainBean> mSignMainList;
    public String companyId;
    public String companyName;
    public String fileId;
    public String approvalName;
    public String approvalType;
    public String approvalTypeId;

}
