/*
 * Holds a contract record's fields, set through setters or directly through the many public
 * fields, and flattens them into an Android Parcel so an instance can be passed in an Intent or
 * Bundle. writeToParcel and the protected Parcel constructor are a pair: they must handle the same
 * values in the same order with matching read and write calls, and CREATOR is the entry point
 * Android uses to rebuild objects from that stream. sealingUserJson is stored as raw JSON text and
 * is parsed into a list of SealingUserBean only when its getter runs.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A mutable holder with no validation: every setter stores its argument as given, including null.
 */
public class ContractListBean implements Parcelable {

    private String contractFileUrl;
    private String contractTargetFileUrl;
    private String contractName;
    private String contractStatusLabel;
    private String createByName;
    private String createTime;
    private String id;
    private String sealingBodyId;
    private String sealingBodyLabel;
    private int sealingType;
    private String esealId;
    private int contractStatus;
    private String desc;
    private String contractFileId;
    private String endValid;
    private String contractFileName;
    private int contractType;

    /**
     * Raw JSON text rather than a parsed list, so it can be parcelled as a single string;
     * getSealingUserJson parses it on each call.
     */
    private String sealingUserJson;
    public String  expirationDate;

    public String signName;

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    private int    signNum;

    /**
     * Declared as ArrayList because the Parcel constructor fills it from createStringArrayList,
     * which returns an ArrayList.
     */
    public ArrayList<String> labelList;

    public ContractListBean() {
    }

    public int getSigningOrder() {
        return signingOrder;
    }

    public void setSigningOrder(int signingOrder) {
        this.signingOrder = signingOrder;
    }

    private int              signingOrder;

    public String approvalId;

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    //是否链上
    public int  inKind;

    public int getInKind() {
        return inKind;
    }

    public void setInKind(int inKind) {
        this.inKind = inKind;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String folderId;

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
    public  String userCompanyId;

    public String getUserCompanyId() {
        return userCompanyId;
    }

    public void setUserCompanyId(String userCompanyId) {
        this.userCompanyId = userCompanyId;
    }
    public  String userCompanyName;

    public String getUserCompanyName() {
        return userCompanyName;
    }

    public void setUserCompanyName(String userCompanyName) {
        this.userCompanyName = userCompanyName;
    }

    public String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String level;
    public String roleId;

    /**
     * Has no getter or setter; callers read and flip it directly, and it travels through the
     * parcel as one byte.
     */
    public boolean isSelected;

    public List<MainPartViewBean> getSigntoryList() {
        return signtoryList;
    }

    public void setSigntoryList(List<MainPartViewBean> signtoryList) {
        this.signtoryList = signtoryList;
    }

    /**
     * Parcelled with writeTypedList and rebuilt with MainPartViewBean.CREATOR, so its element type
     * has to stay Parcelable.
     */
    private List<MainPartViewBean> signtoryList;

    public String  sealingId;

    /**
     * Not written by writeToParcel, so a copy rebuilt from a parcel holds null here.
     */
    public ContractExpandDataBean contractExpandData ;

    public ContractExpandDataBean getContractExpandData() {
        return contractExpandData;
    }

    public void setContractExpandData(ContractExpandDataBean contractExpandData) {
        this.contractExpandData = contractExpandData;
    }

    public String getSealingId() {
        return sealingId;
    }

    public void setSealingId(String sealingId) {
        this.sealingId = sealingId;
    }

    public boolean isSealApproval() {
        return sealApproval;
    }

    public void setSealApproval(boolean sealApproval) {
        this.sealApproval = sealApproval;
    }

    public boolean  sealApproval;//是否发过印控申请 true-可以签署 false-需要申请
    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public int getSignNum() {
        return signNum;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    /**
     * Android finds this through reflection by the exact name CREATOR, so it must stay public,
     * static and final with that name.
     */
    public static final Creator<ContractListBean> CREATOR = new Creator<ContractListBean>() {
        @Override
        public ContractListBean createFromParcel(Parcel source) {
            return new ContractListBean(source);
        }

        @Override
        public ContractListBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the framework fills
            // them.
            return new ContractListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcelled form holds no file descriptors.
        return 0;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    /**
     * Pairs with getContractStatus further down; the int is stored as given with no range check.
     */
    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getContractStatusLabel() {
        return contractStatusLabel;
    }

    public void setContractStatusLabel(String contractStatusLabel) {
        this.contractStatusLabel = contractStatusLabel;
    }

    public String getContractFileUrl() {
        return contractFileUrl;
    }

    public void setContractFileUrl(String contractFileUrl) {
        this.contractFileUrl = contractFileUrl;
    }

    public String getContractTargetFileUrl() {
        return contractTargetFileUrl;
    }

    public void setContractTargetFileUrl(String contractTargetFileUrl) {
        this.contractTargetFileUrl = contractTargetFileUrl;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getSealingBodyLabel() {
        return sealingBodyLabel;
    }

    public void setSealingBodyLabel(String sealingBodyLabel) {
        this.sealingBodyLabel = sealingBodyLabel;
    }

    public int getSealingType() {
        return sealingType;
    }

    public void setSealingType(int sealingType) {
        this.sealingType = sealingType;
    }

    public String getEsealId() {
        return esealId;
    }

    public void setEsealId(String esealId) {
        this.esealId = esealId;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    /**
     * Returns null when the stored text is null or empty, so callers must check for null before
     * iterating. Otherwise a new Gson parses the text on every call and returns a fresh list, so
     * changes to that list are not saved back into this object. Stored text "[]" gives an empty
     * list, not null. Text that is not a JSON array of objects makes Gson throw
     * JsonSyntaxException. The setter takes the raw string, so getter and setter do not use the
     * same type.
     */
    public List<SealingUserBean> getSealingUserJson() {
        if (TextUtils.isEmpty(sealingUserJson)) {
            return null;
        }
        return new Gson().fromJson(sealingUserJson, new TypeToken<List<SealingUserBean>>(){}.getType());
    }

    public void setSealingUserJson(String sealingUserJson) {
        this.sealingUserJson = sealingUserJson;
    }

    public String getContractFileName() {
        return contractFileName;
    }

    public void setContractFileName(String contractFileName) {
        this.contractFileName = contractFileName;
    }

    /**
     * Reads values in the exact order writeToParcel wrote them. A mismatch shifts every later
     * read: if writeToParcel gained a new string between desc and contractFileId while this
     * constructor did not, contractFileId would receive endValid's text and every value after it
     * would be off by one slot.
     */
    protected ContractListBean(Parcel in) {
        this.contractName = in.readString();
        this.contractStatusLabel = in.readString();
        this.contractFileUrl = in.readString();
        this.contractTargetFileUrl = in.readString();
        this.createByName = in.readString();
        this.createTime = in.readString();
        this.id = in.readString();
        this.sealingBodyId = in.readString();
        this.sealingBodyLabel = in.readString();
        this.esealId = in.readString();
        this.desc = in.readString();
        this.contractFileId = in.readString();
        this.endValid = in.readString();
        this.contractFileName = in.readString();

        // The five ints come after the fourteen strings in the same order as writeToParcel;
        // reading one with readString here would break all later reads.
        this.sealingType = in.readInt();
        this.signNum = in.readInt();
        this.contractType = in.readInt();
        this.contractStatus = in.readInt();
        this.signingOrder = in.readInt();

        this.sealingUserJson = in.readString();
        this.expirationDate = in.readString();
        // Gives null when a null list was written, so labelList can still be null after
        // unparcelling.
        this.labelList = in.createStringArrayList();
        this.userCompanyId = in.readString();
        this.userCompanyName = in.readString();
        this.companyId = in.readString();
        this.level = in.readString();
        this.roleId = in.readString();
        // Any non-zero byte counts as true; writeToParcel only ever writes 1 or 0.
        this.isSelected = in.readByte() != 0;

        // These values follow isSelected in the stream; any new value must be added at the same
        // place in both methods.
        this.isEnd = in.readInt();
        this.isDown = in.readInt();
        this.endDate = in.readString();
        this.sourceType = in.readInt();
        this.isReadCount = in.readInt();
        this.totalCount = in.readInt();
        this.issueStatus = in.readInt();
        this.sealApproval = in.readByte() != 0;
        this.sealingId = in.readString();

        // Rebuilds each element through MainPartViewBean.CREATOR; a null list written by
        // writeTypedList comes back as null.
        this.signtoryList = in.createTypedArrayList(MainPartViewBean.CREATOR);
        this.folderId = in.readString();
        this.approvalId = in.readString();
        // inKind is the last value in the stream and must stay last unless writeToParcel changes
        // in step.
        this.inKind = in.readInt();
    }

    public int isEnd;
    public int isDown;
    public String endDate;
    public int sourceType;
    public int isReadCount;//未读总数
    public int totalCount;
    /**
     * Not written by writeToParcel, so a rebuilt copy holds 0 here whatever the sender had.
     */
    public int sortListType;
    public int issueStatus;
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractName);
        dest.writeString(this.contractStatusLabel);
        dest.writeString(this.contractFileUrl);
        dest.writeString(this.contractTargetFileUrl);
        dest.writeString(this.createByName);
        dest.writeString(this.createTime);
        dest.writeString(this.id);
        dest.writeString(this.sealingBodyId);
        dest.writeString(this.sealingBodyLabel);
        dest.writeString(this.esealId);
        dest.writeString(this.desc);
        dest.writeString(this.contractFileId);
        dest.writeString(this.endValid);
        dest.writeString(this.contractFileName);
        // Ints start here, after all fourteen strings, in the order the constructor reads them
        // back.
        dest.writeInt(this.sealingType);
        dest.writeInt(this.signNum);
        dest.writeInt(this.contractType);
        dest.writeInt(this.contractStatus);
        dest.writeInt(this.signingOrder);
        dest.writeString(this.sealingUserJson);
        dest.writeString(this.expirationDate);
        // writeStringList accepts a null list and marks it so the reader gets null back.
        dest.writeStringList(this.labelList);
        dest.writeString(this.userCompanyId);
        dest.writeString(this.userCompanyName);
        dest.writeString(this.companyId);
        dest.writeString(this.level);
        dest.writeString(this.roleId);
        // Booleans are sent as one byte, 1 for true and 0 for false, to match readByte() != 0 on
        // the read side.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isEnd);
        dest.writeInt(this.isDown);
        dest.writeString(this.endDate);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.isReadCount);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.issueStatus);
        // sealApproval uses the same one-byte boolean encoding as isSelected.
        dest.writeByte(this.sealApproval ? (byte) 1 : (byte) 0);
        dest.writeString(this.sealingId);
        // Each element writes itself through its own writeToParcel; a null list is written as a
        // marker, not skipped.
        dest.writeTypedList(this.signtoryList);
        dest.writeString(this.folderId);
        dest.writeString(this.approvalId);
        dest.writeInt(this.inKind);
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public int getIsDown() {
        return isDown;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getIsReadCount() {
        return isReadCount;
    }

    public void setIsReadCount(int isReadCount) {
        this.isReadCount = isReadCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSortListType() {
        return sortListType;
    }

    public void setSortListType(int sortListType) {
        this.sortListType = sortListType;
    }

    public int getIssueStatus() {
        return issueStatus;
    }

    public void setIssueStatus(int issueStatus) {
        this.issueStatus = issueStatus;
    }

}
