/*
 * Holds the state for choosing an approval flow for a file: the selected flow id, the file and
 * approval type, the flow options, and the company chosen from the subject list, with both lists
 * starting empty.
 */
package com.sellevo.signedblock.view_data.approval;

import com.sellevo.signedblock.bean.common.SelectFileApprovalProcessListBean;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.ArrayList;
import java.util.List;

public class SelectFileApprovalProcessViewData {
    public String flowId;
    public String fileId;
    public String approvalType;
    public String approvalName;
    public List<SelectFileApprovalProcessListBean> mDatas;
    public List<SignMainBean> mSignMainList;
    public String companyId;
    public String companyName;
    public String approvalTypeId;
    public SelectFileApprovalProcessViewData() {
        this.mDatas = new ArrayList<>();
        this.mSignMainList = new ArrayList<>();
    }
}
