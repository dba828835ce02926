package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of the pending-process screen.
 */
public class WaitProcessViewData {
    public String esealId;
    public int selSealType;//选中的签名或者印章类型 0是签名 1是印章
    public String inKindLisense;//授权码(专用)
    public int inKindType;//公版专用 token(签名原文获取session)

    public CheckSignBean mCheckSignBean;
    public String mac;
    public boolean commitEnable;//提交的按钮是否可以点击(true-可点击 false-不可点击)
    public ContractListBean mContractListBean;
    public String mSavePath;
    /**
     * Defaults to 2 because this screen always leads to a flow-node seal.
     */
    public int mType = 2;//打开待我处理界面的来源(0-合同相关页->新建流程 2-待我处理界面) 一定会进入到流程节点印章所以默认是2

    /**
     * Starts true, like the signing screen, until the flow says otherwise.
     */
    public boolean isSealEnable = true;//是否可点击签名和印章的判断(true-可点击 false-不可点击)
    public String sealingBodyId;//用印主体Id
    public boolean isFace;//是否完成人脸识别(true-已经完成人脸认证 false-没有完成人脸认证)
    public int issueStaus;//二维码是否已互动过(0-未互动 1-已互动)
    public boolean sealApproval;//流程节点 详情是否返回需要审批(true-需要 false-不需要)
    public List<SignOrSealListBean> mSignOrSealData = new ArrayList<>();//印章或者印签的集合
    public String mEnterpriseId, mEnterpriseName;//选择的签约主体
}
