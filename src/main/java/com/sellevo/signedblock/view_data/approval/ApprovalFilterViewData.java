/*
 * Holds the state of an approval filter screen: the filter options, the chosen approval type and
 * status with their display names, the company picked from the subject list, and a page size of
 * 10.
 */
package com.sellevo.signedblock.view_data.approval;

import com.sellevo.signedblock.bean.approval.ApprovalFilterTypeBean;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.ArrayList;
import java.util.List;

public class ApprovalFilterViewData{
    public List<ApprovalFilterTypeBean> mDatas;
    public String approvalTypeId;
    public String approvalTypeName;
    public int approvalStatus;
    public String approvalStatusName;
    public int mPageSize;
    public String companyId;
    public String companyName;
    public List<SignMainBean> mSignMainList;
    public ApprovalFilterViewData(){
        mDatas = new ArrayList<>();
        mSignMainList = new ArrayList<>();
        this.mPageSize = 10;
    }
}
