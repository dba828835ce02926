/*
 * Carries the extra details of one seal placement on a contract: seal, company, contract file and
 * folder ids, the endValid and expirationDate strings, labels, page, signing order, seal type,
 * comments, flow id, contract name and a list of extra signing users. It is a plain holder in
 * which every setter stores its argument unchanged and every getter returns it, with no parsing of
 * the date or page strings.
 */
package com.sellevo.signedblock.bean.common;

import java.util.List;

/**
 * 印章信息扩展类
 */

public class SealExpandViewBean {

    // 印章ID
    private String sealingId;
    // 主体ID
    private String companyId;
    // 合同文件Id
    private String contractFileId;
    // 截至日期
    private String endValid;
    // 到期时间
    private String expirationDate;
    // 文件夹Id
    private String folderId;
    // 签章标签
    private List<String> labelList;
    // 所在合同页数
    private String pagesNum;
    // 签章顺序
    private Integer signingOrder;
    // 印章类型 0:竖版;1:横版;2:椭圆;3:圆形骑缝章;4:方形单排;5:方形双排;6:方形三排;7:方形四排
    private Integer type;
    // 留言
    private String comments;
    // 印章主体ID
    private String sealingBodyId;
    /**
     * 扩展签章用户的信息list
     */
    private List<MainPartViewBean> expandUser;

    /**
     * The backing flowId field is declared just below these accessors.
     */
    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    private String flowId;

    private  String contractName;
    public String getContractName() {
        return contractName;
    }
    public void setContractName(String contractName) {
        this.contractName = contractName;
    }
    public String getSealingId() {
        return sealingId;
    }

    public void setSealingId(String sealingId) {
        this.sealingId = sealingId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getContractFileId() {
        return contractFileId;
    }

    public void setContractFileId(String contractFileId) {
        this.contractFileId = contractFileId;
    }

    public String getEndValid() {
        return endValid;
    }

    public void setEndValid(String endValid) {
        this.endValid = endValid;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through getLabelList.
     */
    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    /**
     * The page number is kept as a String, so callers convert it themselves.
     */
    public String getPagesNum() {
        return pagesNum;
    }

    public void setPagesNum(String pagesNum) {
        this.pagesNum = pagesNum;
    }



    /**
     * Integer rather than int, so this returns null until set, and unboxing that null into an int
     * throws NullPointerException.
     */
    public Integer getSigningOrder() {
        return signingOrder;
    }

    public void setSigningOrder(Integer signingOrder) {
        this.signingOrder = signingOrder;
    }

    /**
     * Also a boxed Integer that stays null until setType is called.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getSealingBodyId() {
        return sealingBodyId;
    }

    public void setSealingBodyId(String sealingBodyId) {
        this.sealingBodyId = sealingBodyId;
    }

    public List<MainPartViewBean> getExpandUser() {
        return expandUser;
    }

    /**
     * Keeps the given list reference as is, so edits made through it are visible here.
     */
    public void setExpandUser(List<MainPartViewBean> expandUser) {
        this.expandUser = expandUser;
    }
}
