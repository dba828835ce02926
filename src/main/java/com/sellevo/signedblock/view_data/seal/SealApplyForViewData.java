/*
 * Carries the full set of inputs for a seal application: contract details, timing, take-out
 * fields, signers, approval counts and attachment lists. It is a mutable field bag with no logic.
 * Any reader must allow for the reference fields that have no initializer, which stay null until
 * set.
 */
package com.sellevo.signedblock.view_data.seal;

import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SealExpandViewBean;
import com.sellevo.signedblock.bean.common.SealExpandViewBean2;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.ArrayList;
import java.util.List;

public class SealApplyForViewData {

    /**
     * mType has no initializer, so it is 0 until assigned.
     */
    public int mType;

    public int jumpPage;

    public String contractPath;
    public String companyId;
    public String content;
    public String applyReason;
    public String signtoryName;
    public int userType;
    //合同到期时间
    public String contractOverdueTime;
    public String fileName;
    //合同的到期时间
    public String contractExpirationDate;
    //电子公章Id
    public String esealId;
    //用印方式
    public int takeWay;
    public String takeoutStartTime;
    public String takeoutBackTime;
    public String takeoutAddress;
    //合同名称
    public String contractName;
    //合同链接
    public String serverPdfFileId;
    public String sealCode;
    //印章名称
    public String sealName;
    /**
     * signList and subjectTermList have no initializer and stay null until assigned, unlike the
     * two path lists below, which start empty.
     */
    public ArrayList<MainPartViewBean> signList;
    public SignMainBean mSignMainBean;
    public int sealType;
    /**
     * This is declared as a concrete ArrayList, so it can only be assigned an ArrayList, not
     * another List implementation.
     */
    public ArrayList<String> subjectTermList;
    public int folderId;

    /**
     * 跳转到新版审批流程验证选择是两个流程还是一个流程
     */
    public int approvalFlowCount;
    //审批流程中该用印申请所处的审批次序
    public int signOrder;
    /**
     * 新老集合对比列表
     */
    public List<String> selLocalPathList = new ArrayList<>();
    /**
     * 新老集合对比列表
     */
    public List<String> photoFileIdsList = new ArrayList<>();

    /**
     * Both expand beans are created eagerly, so they are non-null unless something reassigns them
     * to null.
     */
    public SealExpandViewBean2 sealExpandBean = new SealExpandViewBean2();
    public SealExpandViewBean contractExpandBean = new SealExpandViewBean();
    public String mMainId;
}
