/*
 * Holds a smaller set of the same contract fields as ContractListBean and flattens them into a
 * Parcel, with the same pattern: writeToParcel and the protected Parcel constructor must keep an
 * identical value order, and CREATOR rebuilds instances. The stream has no contractTargetFileUrl
 * and stops after isSelected, so the two layouts differ from the fourth value on and a parcel
 * written by one class can't be read by the other. sealingUserJson is held as JSON text and parsed
 * only when its getter is called.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ContractListBean2 implements Parcelable {

    private String contractFileUrl;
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
     * Raw JSON text, parcelled as one string and parsed on demand by getSealingUserJson.
     */
    private String sealingUserJson;
    public String  expirationDate;

    private int    signNum;

    /**
     * Typed as List, but after unparcelling it holds the ArrayList from createStringArrayList, or
     * null if a null list was written.
     */
    public List<String> labelList;

    public ContractListBean2() {
    }

    private int              signingOrder;

    public  String userCompanyId;
    public  String userCompanyName;

    public String companyId;

    public String level;
    public String roleId;

    /**
     * Public flag with no accessor, parcelled as a single byte.
     */
    public boolean isSelected;

    /**
     * Not written to the parcel, so it is null on any instance rebuilt by CREATOR.
     */
    public ContractExpandDataBean contractExpandData ;

    public ContractExpandDataBean getContractExpandData() {
        return contractExpandData;
    }

    public void setContractExpandData(ContractExpandDataBean contractExpandData) {
        this.contractExpandData = contractExpandData;
    }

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
     * Must keep the exact name CREATOR and stay public static final so Android can find it through
     * reflection when unparcelling.
     */
    public static final Creator<ContractListBean2> CREATOR = new Creator<ContractListBean2>() {
        @Override
        public ContractListBean2 createFromParcel(Parcel source) {
            return new ContractListBean2(source);
        }

        @Override
        public ContractListBean2[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new ContractListBean2[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public String getcontractName() {
        return contractName;
    }

    public void setcontractName(String contractName) {
        this.contractName = contractName;
    }

    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getContractStatusLabel() {
        return contractStatusLabel;
    }

    public void setContractStatusLabel(String contractStatusLabel) {
        this.contractStatusLabel = contractStatusLabel;
    }

    public String getcontractFileUrl() {
        return contractFileUrl;
    }

    public void setcontractFileUrl(String contractFileUrl) {
        this.contractFileUrl = contractFileUrl;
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

    public String getcontractFileId() {
        return contractFileId;
    }

    public void setcontractFileId(String contractFileId) {
        this.contractFileId = contractFileId;
    }

    public String getEndValid() {
        return endValid;
    }

    public void setEndValid(String endValid) {
        this.endValid = endValid;
    }

    /**
     * Gives null for a null or empty string and otherwise builds a new list on every call with a
     * new Gson. Edits to the returned list are not stored back, and text that isn't a JSON array
     * makes Gson throw JsonSyntaxException; "[]" gives an empty list rather than null.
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

    public int getSigningOrder() {
        return signingOrder;
    }

    public void setSigningOrder(int signingOrder) {
        this.signingOrder = signingOrder;
    }

    public String getContractFileName() {
        return contractFileName;
    }

    public void setContractFileName(String contractFileName) {
        this.contractFileName = contractFileName;
    }

    /**
     * Replays exactly the order of writeToParcel: thirteen strings, five ints, then the remaining
     * strings, list and flag. Reading one value out of turn shifts every later value into the
     * wrong field.
     */
    protected ContractListBean2(Parcel in) {
        this.contractName = in.readString();
        this.contractStatusLabel = in.readString();
        this.contractFileUrl = in.readString();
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

        this.sealingType = in.readInt();
        this.signNum = in.readInt();
        this.contractType = in.readInt();
        this.contractStatus = in.readInt();
        this.signingOrder = in.readInt();

        this.sealingUserJson = in.readString();
        this.expirationDate = in.readString();
        // A null list written by writeStringList comes back as null here.
        this.labelList = in.createStringArrayList();
        this.userCompanyId = in.readString();
        this.userCompanyName = in.readString();
        this.companyId = in.readString();
        this.level = in.readString();
        this.roleId = in.readString();
        // Any non-zero byte is read as true; the writer sends only 1 or 0.
        this.isSelected = in.readByte() != 0;
    }

    /**
     * The order here is the wire format the Parcel constructor depends on; a new field must be
     * added at the same place in both methods. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractName);
        dest.writeString(this.contractStatusLabel);
        dest.writeString(this.contractFileUrl);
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
        // The five ints follow the thirteen strings; changing a read or write type on one side
        // breaks every value after it.
        dest.writeInt(this.sealingType);
        dest.writeInt(this.signNum);
        dest.writeInt(this.contractType);
        dest.writeInt(this.contractStatus);
        dest.writeInt(this.signingOrder);
        dest.writeString(this.sealingUserJson);
        dest.writeString(this.expirationDate);
        dest.writeStringList(this.labelList);
        dest.writeString(this.userCompanyId);
        dest.writeString(this.userCompanyName);
        dest.writeString(this.companyId);
        dest.writeString(this.level);
        dest.writeString(this.roleId);
        // isSelected is the last value written and closes the stream.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }


}
