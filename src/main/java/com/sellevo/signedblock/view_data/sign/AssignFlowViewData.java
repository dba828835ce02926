/*
 * Mutable state for choosing an approval flow before committing. It holds the commit body or
 * pending-process body to send, the creator, the file path, the request type, the flows loaded at
 * 10 per page, a placeholder empty flow and the current selection. It also carries seal selection
 * and license fields, the default enterprise, and the folder, draft and company data used when
 * sharing to a company. Only the flow list and the page size are initialised.
 */
package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.body.SignCommitBody;
import com.sellevo.signedblock.body.WaitProcessBody;

import java.util.ArrayList;
import java.util.List;

public class AssignFlowViewData {
    public String esealId;
    public SignCommitBody mSignCommitBody;//提交印签的body
    public WaitProcessBody mWaitProcessBody;//待我处理提交的body

    public SignMainBean mSignMainBean;//创建人

    public String mFilePath;//文件路径

    public int mReqType;//提交的类型(印章提交审批,审批通过的二次提交...)

    public List<ApprovalFlowBean> mDatas = new ArrayList<>();//审批流的集合

    public int mPageSize = 10;//每页个数

    public ApprovalFlowBean mEmptyFlowBean;//空审批流程对象,用于判断选择的审批流个数是否大于0 (空白不属于任何审批流程)

    public ApprovalFlowBean mSelectFlow;//当前选中的审批流程

    public boolean commitEnable;//提交按钮可否点击
    public boolean isEmptyCommit;//是否是空流程提交

    public boolean isFace;//是否人脸识别以后进行的提交
    public String mac;
    public int order;
    public int selSealType;
    public String inKindLisense;//授权码(专用)
    public int inKindType;//公版专用 token(签名原文获取session)
    public String mEnterpriseId,mEnterpriseName;//默认的选中合同主体

    //分享到单位  成员文件夹id
    public int folderId;
    public String draftId;
    public String companyId;
    public int userType;
    public String folderName;
    //分享到单位  选填内容
    public String mFileName;

}
