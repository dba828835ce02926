/*
 * Holds nine strings describing a contract, its file and a sealing body, each exposed through a
 * plain getter and setter that store values as given, including null. Unlike the contract list
 * beans it does not implement Parcelable, so it cannot be put in an Intent or Bundle as a
 * Parcelable.
 */
package com.sellevo.signedblock.bean.common;

public class LaunchSignSuccessBean {

    private String comments;
    private String companyName;
    private String contractCertId;
    private String contractFileId;
    private String contractFileUrl;
    private String contractName;
    /**
     * A single string; nothing here splits, checks or decodes it.
     */
    private String fileHashes;
    private String id;
    private String sealingBodyId;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContractCertId() {
        return contractCertId;
    }

    public void setContractCertId(String contractCertId) {
        this.contractCertId = contractCertId;
    }

    public String getContractFileId() {
        return contractFileId;
    }

    public void setContractFileId(String contractFileId) {
        this.contractFileId = contractFileId;
    }

    public String getContractFileUrl() {
        return contractFileUrl;
    }

    public void setContractFileUrl(String contractFileUrl) {
        this.contractFileUrl = contractFileUrl;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getFileHashes() {
        return fileHashes;
    }

    public void setFileHashes(String fileHashes) {
        this.fileHashes = fileHashes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSealingBodyId() {
        return sealingBodyId;
    }

    public void setSealingBodyId(String sealingBodyId) {
        this.sealingBodyId = sealingBodyId;
    }
}
