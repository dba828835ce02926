/*
 * Holds the state of a physical seal request list: which list is shown, set by queryType, the
 * loaded rows, the type and status filters with display names, and the company chosen from the
 * subject list.
 */
package com.sellevo.signedblock.view_data.physical_seal_apply_for;

import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.physical_seal_apply_for.PhysicalSealMainListResult;

import java.util.ArrayList;
import java.util.List;

public class PhysicalSealApplyForListViewData {
    public int queryType; /*  0申请的审批列表，  1 已审批，  2待申请的列表*/
    public String companyId;
    public List<PhysicalSealMainListResult> mDatas;
    public int approvalStatus;
    public String approvalTypeId;
    public String approvalStatusName;
    public String approvalTypeName;
    public String companyName;
    public int pageSize;
    public List<SignMainBean> mSignMainList;

    /**
     * Rows come 10 per page by default, and both lists start empty.
     */
    public PhysicalSealApplyForListViewData() {
        this.mDatas = new ArrayList<>();
        this.pageSize = 10;
        this.mSignMainList = new ArrayList<>();
    }

}
