/*
 * Holds the state for starting a process on a file: the chosen flow, the file path and name, the
 * contract name, comments and dates, the folder, and the company picked from a subject list.
 */
package com.sellevo.signedblock.view_data.approval;

import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;

import java.util.ArrayList;
import java.util.List;

public class SelectIssueProcessViewData {
    public String flowId;
    public String filePath;
    public String fileName;
    public String approvalTypeId;
    public List<ApprovalFlowBean> mDatas;
    public List<String> subjectTermList;
    public List<MainPartViewBean> sealinguserlist;
    public SignMainBean mSignMainBean;
    public String contractName;
    public String comments;
    public String contractExpirationDate;
    public String companyId;
    public String companyName;
    public List<SignMainBean> mSignMainList;
    public int folderId;
    public String contractOverdueTime;
    /**
     * subjectTermList and sealinguserlist are not created here and stay null until assigned,
     * unlike mDatas and mSignMainList.
     */
    public SelectIssueProcessViewData() {
        this.mDatas = new ArrayList<>();
        this.mSignMainList = new ArrayList<>();

    }
}
