package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of the contract signing detail screen.
 */
public class SealViewData {
    public String mac;//token(签名原文获取session)
    public int order;//攻击次数
    public String esealId;
    public String mMainId;//合同id
    public String serverPdfFileId;//服务端原文件id(此字段与contentPdfPath:选则其中一个即可)
    public String inKindLisense;//授权码(专用)
    public String fileName;//文件名称
    public String content;//内容
    public int selSealType;//选中的签名或者印章类型 0是签名 1是印章
    public int inKindType;//公版专用 token(签名原文获取session)
    public boolean isSelectApprovalFlow;//是否需要选择审批流程(true-不显示 false-显示)
    public int approvalFlowCount;//审批流程的数量(0-时,显示空白,大于0时,显示已选择的审批流数量)
    /**
     * Starts true, so signing and sealing can be tapped until something turns it off.
     */
    public boolean isSealEnable = true;//是否可点击签名和印章的判断(true-可点击 false-不可点击)
    public int pageCount;

    public String contractExpirationDate;//合同到期日期

    public ArrayList<String> subjectTermList;//要素集合
    public ArrayList<MainPartViewBean> signatoryList;//全部签约主体的集合

    public List<SignOrSealListBean> mSignOrSealData = new ArrayList<>();//印章或者印签的集合

    //进入签署合同详情的类型  0-从单位主页(印章申请) 1-从合同界面(申请签署合同) 2-从空间界面(签署待签合同) 3-发送签署请求
    public int mType;

    public int mCommitStyleType;//提交的按钮样式(0-直接提交 1-提交到下一步)
    public boolean mCommitEnalbe;//提交按钮是否可以被点击(true-可以被点击 false-不可以被点击)

    public SignMainBean mSignMainBean;//当前选中的签约主体

    /**
     * Filled from the contract flow response, separate from the locally selected subject.
     */
    public String mFlowEnterpriseId,mFlowEnterpriseName;//合同流程 接口返回主体Id和名称

    //分享到单位  成员文件夹id
    public int folderId;
    public String draftId;
    public String contractOverdueTime;//合同到期提醒时间
    public String contractPath;
    public String contractName;
    public int userType;
    public String folderName;
}
