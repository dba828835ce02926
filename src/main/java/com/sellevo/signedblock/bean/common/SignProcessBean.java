/*
 * Describes the signing process of a contract as a small tree. The top level holds contract name,
 * file name, description, reason, validity strings and a label list. sealingProcessUserVOList
 * lists the signatories. sealingProcessChildVOList holds each party's step, and each step holds
 * its approvals. No list has an initializer, so each stays null until it is filled.
 */
package com.sellevo.signedblock.bean.common;

import java.util.List;

/** Signing process of a contract: signatories, per-party steps and their approvals. */
public class SignProcessBean {
    private String contractName;
    private String contractFileName;
    private String desc;
    private String reason;
    private String endValid;
    /**
     * Public and without a getter, unlike endValid, so it is read and written directly.
     */
    public String expirationDate;
    public List<String> labelList;
    private List<SealingProcessUserVOListBean> sealingProcessUserVOList;
    private List<SealingProcessChildVOListBean> sealingProcessChildVOList;

    public String getContractName() { return contractName; }
    public String getContractFileName() { return contractFileName; }
    public String getDesc() { return desc; }
    public String getReason() { return reason; }
    public String getEndValid() { return endValid; }
    public List<SealingProcessUserVOListBean> getSealingProcessUserVOList() { return sealingProcessUserVOList; }
    public List<SealingProcessChildVOListBean> getSealingProcessChildVOList() { return sealingProcessChildVOList; }

    /**
     * One signatory row: name, mobile and seal type name, all read-only.
     */
    public static class SealingProcessUserVOListBean {
        private String sealingUserName;
        private String sealingUserMobile;
        private String sealingTypeName;

        public String getSealingUserName() { return sealingUserName; }
        public String getSealingUserMobile() { return sealingUserMobile; }
        public String getSealingTypeName() { return sealingTypeName; }
    }

    /** One party's step; signingStatus 4/5 end the process, approvalExpand is the UI fold state. */
    public static class SealingProcessChildVOListBean {
        private String name;
        private String flowName;
        private String createTime;
        private int signingStatus;
        private List<ApprovalProcessBean> approvalProcess;
        /**
         * No code here sets this flag. It starts false on each new step, so a step begins folded
         * until something sets it.
         */
        public boolean approvalExpand;

        public String getName() { return name; }
        public String getFlowName() { return flowName; }
        public String getCreateTime() { return createTime; }
        public int getSigningStatus() { return signingStatus; }
        public List<ApprovalProcessBean> getApprovalProcess() { return approvalProcess; }
    }

    /**
     * One approval within a step: title, reason, update time and a status kept as a raw int.
     */
    public static class ApprovalProcessBean {
        private String title;
        private String reason;
        private String updateTime;
        private int approvalStatus;

        public String getTitle() { return title; }
        public String getReason() { return reason; }
        public String getUpdateTime() { return updateTime; }
        public int getApprovalStatus() { return approvalStatus; }
    }
}
