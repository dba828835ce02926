/*
 * Holds the levels of one approval flow, the selected roles, level counts, ids and the body list
 * used for editing. mDatas and selList start empty, while levelList starts explicitly null. The
 * count fields start at 0 until set.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.bean.setting.FlowLevelBean;
import com.sellevo.signedblock.bean.setting.FlowRoleBean;
import com.sellevo.signedblock.body.setting.EditApprovalFlowBodyNew;

import java.util.ArrayList;
import java.util.List;

public class ApprovalLevelViewData {
    //    按钮是否可用
    public boolean mBtnEnable;
    //    审批名称
    public String apointApprovalName;
    public List<FlowLevelBean> mDatas = new ArrayList<>();
    public CertificateBean mCertificateBean;
    public String approvalId;
    public int jumpPage;
    public ApprovalFlowBean mApprovalFlowBean;
    /**
     * selList is typed as the concrete ArrayList, so only an ArrayList can be assigned to it.
     */
    public ArrayList<FlowRoleBean> selList = new ArrayList<>();
    /**
     * mMaxLevelCount and addLevelCount default to 0.
     */
    public int mMaxLevelCount;
    public int addLevelCount;
    public String userId;
    /**
     * levelList is explicitly null, so code that reads it must check for null first.
     */
    public List<EditApprovalFlowBodyNew.EditApprovalLevelBodyNew> levelList = null;
    public String flowId;
    public String id;
}
