/*
 * Holds the state of a paged staff list where staff can be picked: the loaded rows, search text,
 * chosen entries, the type filter and the company, with the page size set to 50 on creation.
 */
package com.sellevo.signedblock.view_data.approval;

import com.sellevo.signedblock.bean.setting.StaffBean;

import java.util.ArrayList;
import java.util.List;

public class ApprovalAdminSettingListViewData {

    public List<StaffBean> mDatas;
    public String searchText;
    public List<String> mSelectedList;
    public int mPageSize;
    //1是印章给管理员审批，2是代盖印，3是代用印申请，4是印章外带申请,5是合同权限审批,6是印章调用申请,7空白模板待办,8 创建合同待办
    public List<Integer> typesList;
    public String companyId;

    /**
     * The three lists start empty, not null, so callers can add to them or read their size right
     * after construction.
     */
    public ApprovalAdminSettingListViewData(){
        this.mDatas = new ArrayList<>();
        this.mSelectedList = new ArrayList<>();
        this.typesList = new ArrayList<>();
        this.mPageSize = 50;
    }

}
