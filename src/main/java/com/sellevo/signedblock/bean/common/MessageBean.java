/*
 * Holds one message record with its contract, folder, family and activity fields, and lets Android
 * pass it between components as a Parcelable. The protected Parcel constructor, reached through
 * CREATOR, reads the values back in exactly the sequence writeToParcel writes them, so those two
 * methods form one wire format that must change together. Identity for equals and hashCode rests
 * on id alone, so hash-based collections treat two beans with the same id as one message whatever
 * their other fields hold.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class MessageBean implements Parcelable {
    /**
     * 对谁可见(供app端展示用)
     */
    public String byUserId;
    /**
     * 留言内容
     */
    public String comments;
    /**
     * 公司id
     */
    public String companyId;
    /**
     * 消息内容
     */
    public String content;
    /**
     * 合同id
     */
    public String contractId;
    /**
     * 消息发送时间
     */
    public String createTime;
    /**
     * Id
     */
    public String id;
    /**
     * 是否已读:0：未读,1:已读
     */
    public int ifRead;
    /**
     * 消息类型:0:邀请消息 1:通知消息
     */
    public int messageType;
    /**
     * 人员姓名
     */
    public String name;
    /**
     * 消息标签:0:个人章(默认)1:公章2:渠道 5:系统推送
     */
    public int sealingType;
    /**
     * 消息标题
     */
    public String title;
    /**
     * 消息类型：合同：0，千视通：1
     */
    private int type;
    /**
     * 当前所属用户id
     */
    public String userId;

    /**
     * 设签署份数，2份2签
     */
    public int contractTypeCompany;
    /**
     * 合同类型 ：未签署0，已签署1，未完成合同2
     */
    public int contractType;

    /**
     * The three family fields are the last values in the parcel, after activityId; a new parcelled
     * field must be added at the same position in both the constructor and writeToParcel.
     */
    public String familyName;

    /**
     * folderId
     */
    public int folderId;

    public int familyNum;

    public String familyId;
    /**
     * folderType
     */
    public int folderType;

    /**
     * Parcelled as a single byte, 1 for true and 0 for false, so the flag survives a round trip
     * through a Parcel.
     */
    public boolean isSelected;


    /**
     * folderName
     */
    public String folderName;


    public String activityId;

    /**
     * Leaves every String null, every int 0 and isSelected false, for callers that fill the public
     * fields directly.
     */
    public MessageBean() {
    }

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel,
     * because a Parcel carries no field names and one shifted read misreads every later value.
     */
    protected MessageBean(Parcel in) {
        byUserId = in.readString();
        comments = in.readString();
        companyId = in.readString();
        content = in.readString();
        contractId = in.readString();
        createTime = in.readString();
        id = in.readString();
        ifRead = in.readInt();
        messageType = in.readInt();
        name = in.readString();
        sealingType = in.readInt();
        title = in.readString();
        type = in.readInt();
        userId = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isSelected = in.readByte() != 0;

        folderName = in.readString();
        folderId = in.readInt();
        folderType = in.readInt();
        contractType = in.readInt();
        contractTypeCompany = in.readInt();

        activityId = in.readString();

        familyName = in.readString();
        familyId = in.readString();
        familyNum = in.readInt();
    }
    @Override
    public int describeContents() {
        // Zero, because none of the parcelled values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format; for example id is the seventh value and ifRead
        // the eighth, matching the reads in the constructor.
        dest.writeString(byUserId);
        dest.writeString(comments);
        dest.writeString(companyId);
        dest.writeString(content);
        dest.writeString(contractId);
        dest.writeString(createTime);
        dest.writeString(id);
        dest.writeInt(ifRead);
        dest.writeInt(messageType);
        dest.writeString(name);
        dest.writeInt(sealingType);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(userId);
        dest.writeByte((byte) (isSelected ? 1 : 0));

        dest.writeString(folderName);
        dest.writeInt(folderId);
        dest.writeInt(folderType);
        dest.writeInt(contractType);
        dest.writeInt(contractTypeCompany);
        dest.writeString(activityId);

        dest.writeString(familyName);
        dest.writeString(familyId);
        dest.writeInt(familyNum);
    }
    /**
     * Android rebuilds beans from a Parcel through createFromParcel; newArray supplies typed
     * arrays when an array of beans is parcelled.
     */
    public static final Parcelable.Creator<MessageBean> CREATOR = new Parcelable.Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel in) {
            return new MessageBean(in);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain MessageBean.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MessageBean messageBean = (MessageBean) o;
        // Only id is compared; two beans whose ids are both null also count as equal, since
        // Objects.equals treats two nulls as equal.
        return Objects.equals(id, messageBean.id);
    }
    @Override
    public int hashCode() {
        // Hashes id alone to stay consistent with equals; a null id hashes to 31, because
        // Objects.hash wraps it in a one-element array and computes 31 * 1 + 0.
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // Null strings appear as the text null in the result.
        return "MessageBean{" +
                "byUserId='" + byUserId + '\'' +
                ", comments='" + comments + '\'' +
                ", companyId='" + companyId + '\'' +
                ", content='" + content + '\'' +
                ", contractId='" + contractId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", id='" + id + '\'' +
                ", ifRead=" + ifRead +
                ", messageType=" + messageType +
                ", name='" + name + '\'' +
                ", sealingType=" + sealingType +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", userId='" + userId + '\'' +
                ", isSelected=" + isSelected +
                ", folderName=" + folderName +
                ", folderId=" + folderId +
                ", folderType=" + folderType +
                ", contractType=" + contractType +
                ", contractTypeCompany=" + contractTypeCompany +
                ", activityId=" + activityId +
                '}';
    }

    public String getId() {
        return id;
    }

    /**
     * Changing id changes equality and hash, so a bean must not be re-keyed while it sits in a
     * HashSet or serves as a HashMap key.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }
    public String getFamilyId() {
        return familyId;
    }

    public int getFamilyNum() {
        return familyNum;
    }
    public void setFamilyNum(int familyNum) {
        this.familyNum = familyNum;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public int getContractTypeCompany() {
        return contractTypeCompany;
    }

    public void setContractTypeCompany(int contractTypeCompany) {
        this.contractTypeCompany = contractTypeCompany;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getType() {
        return type;
    }

    /**
     * type is the one private field, so these accessors and the parcel methods are its only ways
     * in and out.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getFolderId() {
        return folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public int getcontractType() {
        return contractType;
    }

    public void setcontractType(int contractType) {
        this.contractType = contractType;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
