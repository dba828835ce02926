/*
 * Holds the details of one seal as plain mutable state: its identifiers, name, code, type (as a
 * number and as display text), status numbers, the manager's name, id and picture, three in-kind
 * fields, a list of log entries and a list of ChoosePeople. Each getter returns the field as
 * stored and each setter replaces it. There are no checks, defaults or derived values, so callers
 * must handle nulls and unset numbers themselves.
 */
package com.sellevo.signedblock.bean.seal;

import java.util.List;

/**
 * 印章详情
 */
public class SealDetailsBean {

    /**
     * Like every int field here, this reads as 0 until set, so 0 cannot be told apart from a value
     * that was never supplied.
     */
    private int all;

    private String comment;

    /**
     * Null until setLogs is called. getLogs hands back this same list, so changes made through it
     * show up in the bean.
     */
    private List<LogsBean> logs;

    private String mgrRealName;

    private String mgrUserId;

    private String mgrUserPic;

    private String sealCode;

    private String sealId;

    private String sealName;

    private int sealStatus;

    /**
     * The numeric type and sealTypeText are set separately, and nothing keeps the two in step.
     */
    private int sealType;

    private String sealTypeText;

    private int useStatus;

    private String inKindLisense;

    private String inKindMac;

    private int inKindType;

    public int getInKindType() {
        return inKindType;
    }

    public void setInKindType(int inKindType) {
        this.inKindType = inKindType;
    }

    /**
     * Declared below the in-kind accessors but handled like the other fields. It is null until
     * setUsesList is called, and getUsesList returns the same list reference.
     */
    private List<ChoosePeople> usesList;

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public String getInKindLisense() {
        return inKindLisense;
    }

    public void setInKindLisense(String inKindLisense) {
        this.inKindLisense = inKindLisense;
    }

    public String getInKindMac() {
        return inKindMac;
    }

    public void setInKindMac(String inKindMac) {
        this.inKindMac = inKindMac;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<LogsBean> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    public String getMgrRealName() {
        return mgrRealName;
    }

    public void setMgrRealName(String mgrRealName) {
        this.mgrRealName = mgrRealName;
    }

    public String getMgrUserId() {
        return mgrUserId;
    }

    public void setMgrUserId(String mgrUserId) {
        this.mgrUserId = mgrUserId;
    }

    public String getMgrUserPic() {
        return mgrUserPic;
    }

    public void setMgrUserPic(String mgrUserPic) {
        this.mgrUserPic = mgrUserPic;
    }

    public String getSealCode() {
        return sealCode;
    }

    public void setSealCode(String sealCode) {
        this.sealCode = sealCode;
    }

    public String getSealId() {
        return sealId;
    }

    public void setSealId(String sealId) {
        this.sealId = sealId;
    }

    public String getSealName() {
        return sealName;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public int getSealStatus() {
        return sealStatus;
    }

    public void setSealStatus(int sealStatus) {
        this.sealStatus = sealStatus;
    }

    public int getSealType() {
        return sealType;
    }

    public void setSealType(int sealType) {
        this.sealType = sealType;
    }

    public String getSealTypeText() {
        return sealTypeText;
    }

    public void setSealTypeText(String sealTypeText) {
        this.sealTypeText = sealTypeText;
    }

    public List<ChoosePeople> getUsesList() {
        return usesList;
    }

    public void setUsesList(List<ChoosePeople> usesList) {
        this.usesList = usesList;
    }

    /**
     * One log entry: a creation time kept as a string, a description and a numeric log type. As a
     * non-static inner class, each instance is tied to an enclosing SealDetailsBean.
     */
    public class LogsBean {

        private String createTime;
        private String desc;
        private int logType;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getLogType() {
            return logType;
        }

        public void setLogType(int logType) {
            this.logType = logType;
        }
    }

}
