/*
 * Holds the state of an approval list: which list is shown, set by queryType, the loaded results,
 * the type and status filters with their names, and the company; pages hold 10 rows unless
 * changed.
 */
package com.sellevo.signedblock.view_data.approval;

import com.sellevo.signedblock.bean.result.ApprovalMainListResult;

import java.util.ArrayList;
import java.util.List;

public class ApprovalMainListViewData {
    public int queryType; /*  0待审批，  1 已审批，  2待申请的列表状态 3已拒绝的列表*/
    public String companyId;
    public List<ApprovalMainListResult> mDatas;
    public int approvalStatus;
    public String approvalTypeId;
    public String approvalStatusName;
    public String approvalTypeName;
    public String companyName;
    public int pageSize;
    public ApprovalMainListViewData(){
        this.mDatas = new ArrayList<>();
        this.pageSize = 10;
    }
}
