/*
 * Holds the data of one signing process: file names, a reason, a list of users that carry only a
 * name, and a list of approval steps, each with a status code, status text, remark and date. The
 * nested types are plain holders with no logic. Any filtering or ordering of steps is left to the
 * code that fills and reads them.
 */
package com.sellevo.signedblock.bean.common;

import java.util.List;

public class SignProcessBean2 {

    private String fileName;
    private String approvalFileName;
    private String reason;
    /**
     * Stored as approvalUsers but reached only through getSealingProcessUserVOList and
     * setSealingProcessUserVOList, so tools that map by accessor name see a different property
     * name than tools that map by field name.
     */
    private List<SealingProcessUserVOListBean> approvalUsers;
    /**
     * The getter returns this field and the setter stores the list it is given, so both share the
     * caller's list reference; changing that list from outside changes this bean too.
     */
    private List<ApprovalProcessBean2> userMinis;

    public List<ApprovalProcessBean2> getUserMinis() {
        return userMinis;
    }

    public void setUserMinis(List<ApprovalProcessBean2> userMinis) {
        this.userMinis = userMinis;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getApprovalFileName() {
        return approvalFileName;
    }

    public void setApprovalFileName(String approvalFileName) {
        this.approvalFileName = approvalFileName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<SealingProcessUserVOListBean> getSealingProcessUserVOList() {
        return approvalUsers;
    }

    public void setSealingProcessUserVOList(List<SealingProcessUserVOListBean> approvalUsers) {
        this.approvalUsers = approvalUsers;
    }

    public static class SealingProcessUserVOListBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Keeps its own userMinis list, separate from the outer class's field of the same name;
     * setting one does not touch the other.
     */
    public static class SealingProcessChildVOListBean2 {
        private List<ApprovalProcessBean2> userMinis;

        public List<ApprovalProcessBean2> getUserMinis() {
            return userMinis;
        }

        public void setUserMinis(List<ApprovalProcessBean2> userMinis) {
            this.userMinis = userMinis;
        }
    }

    public static class ApprovalProcessBean2 {

        /**
         * approvalStatus and approvalStatusText are each set on their own, and nothing here keeps
         * the text in step with the numeric code, so whoever fills the bean must set both.
         */
        private int approvalStatus;
        private String name;
        private String remark;
        private String approvalStatusText;
        private String approvalDate;

        public int getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(int approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getApprovalDate() {
            return approvalDate;
        }

        public void setApprovalDate(String approvalDate) {
            this.approvalDate = approvalDate;
        }

        public String getApprovalStatusText() {
            return approvalStatusText;
        }

        public void setApprovalStatusText(String approvalStatusText) {
            this.approvalStatusText = approvalStatusText;
        }
    }
}
