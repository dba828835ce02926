package com.sellevo.signedblock.bean.common;

import java.util.List;

/** Blockchain check of an approval file: code, name, time, hashes and the signature details. */
public class ApprovalCheckSignBean {
    private String approvalCode;
    private String contractName;
    private String createTime;
    private String fileHashes;
    /**
     * Unlike CheckSignBean this bean is not Parcelable, so it cannot go into an Intent as it is.
     */
    private List<SealingListBean2> details;

    public String getApprovalCode() { return approvalCode; }
    public String getContractName() { return contractName; }
    public String getCreateTime() { return createTime; }
    public String getFileHashes() { return fileHashes; }
    public List<SealingListBean2> getDetails() { return details; }
}
