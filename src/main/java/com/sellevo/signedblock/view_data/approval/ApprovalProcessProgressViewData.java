/*
 * Holds the progress entries of one approval within one company, loaded in pages of 10; the list
 * starts empty so rows can be appended at once.
 */
package com.sellevo.signedblock.view_data.approval;

import com.sellevo.signedblock.bean.result.ApprovalProcessProgressList;

import java.util.ArrayList;
import java.util.List;

public class ApprovalProcessProgressViewData {
    public String companyId;
    public String approvalId;
    public List<ApprovalProcessProgressList> mDatas;
    public int mPageSize;
    public ApprovalProcessProgressViewData(){
        this.mDatas = new ArrayList<>();
        this.mPageSize = 10;
    }
}
