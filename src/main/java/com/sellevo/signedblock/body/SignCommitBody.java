/*
 * Holds what is needed to start a contract signing (company, contract and file ids, signing type
 * and order, validity, location, signers, seal placements, labels and approval options) and can
 * travel between Android components in a Parcel. Values come in either through the 26-argument
 * constructor or through CREATOR, which rebuilds an instance with the Parcel constructor.
 * writeToParcel and that constructor walk the fields in one fixed order that differs from
 * declaration order. All fields are public, so callers can change them after construction.
 */
package com.sellevo.signedblock.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SealInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起签署提交对象
 */
public class SignCommitBody implements Parcelable {

    /**
     * 公司ID
     */
    public String companyId;

    public String id;
    /**
     * 签署类型 ff8080819296f07c0192973a0a0501ab 签署 签收 ff8080819296f07c0192973a4421021a
     */
    public String type;
    /**
     * 印章Id
     */
    public String sealingBodyId;
    /**
     * 合同名称
     */
    public String    contract_name;
    public String contractFileId;
    /**
     * 签署顺序
     * 0并列，1顺序，必传
     */
    public int signingOrder;
    /**
     * 总页数
     */
    public String pagesNum;
    /**
     * 合同有效期
     */
    public String endValid;
    /**
     * 签署备注
     */
    public String comments;

    /**
     * The seven location fields are plain strings and travel through the Parcel one after another,
     * between comments and the signer list.
     */
    public String longitude;
    public String latitude;
    public String country;
    public String province;
    public String city;
    public String area;
    public String address;

    /**
     * 合同签署人
     */
    public List<MainPartViewBean> sealinguserlist;
    public ArrayList<SealInfoBean> sealingInfoList;

    /**
     * 有效日期
     */
    public String expirationDate;
    /**
     * 合同标签
     */
    public ArrayList<String> labelList; //合同标签
    /**
     * 是否跳过审批
     */
    public boolean skipApproval;  //用传flowId不传

    /**
     * 提交审批用
     * 审批主表或者合同审批表id
     */
    public String approvalId;

    /**
     * 提交审批用
     * 是否可以用印
     */
    public boolean sealApproval;

    /**
     * 提交审批用
     * 工作流id
     */
    public String flowId;

    /**
     * Declared last but written and read third, right after id. Moving it in only one of the two
     * Parcel methods would shift every later value.
     */
    public int folderId;

    /**
     * Stores every argument as given with no checks, and keeps the lists by reference, so later
     * changes to the caller's lists show up here.
     */
    public SignCommitBody(String companyId, String id,int folderId, String type, String sealingBodyId, String contract_name, String contractFileId, int signingOrder, String pagesNum, String endValid, String comments, String longitude, String latitude, String country, String province, String city, String area, String address, List<MainPartViewBean> sealinguserlist, ArrayList<SealInfoBean> sealingInfoList, String expirationDate, ArrayList<String> labelList,boolean skipApproval,String approvalId,boolean sealApproval,String flowId) {
        this.companyId = companyId;
        this.id = id;
        this.folderId = folderId;
        this.type = type;
        this.sealingBodyId = sealingBodyId;
        this.contract_name = contract_name;
        this.contractFileId = contractFileId;
        this.signingOrder = signingOrder;
        this.pagesNum = pagesNum;
        this.endValid = endValid;
        this.comments = comments;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
        this.sealinguserlist = sealinguserlist;
        this.sealingInfoList = sealingInfoList;
        this.expirationDate = expirationDate;
        this.labelList = labelList;
        this.skipApproval = skipApproval;
        this.approvalId = approvalId;
        this.sealApproval = sealApproval;
        this.flowId = flowId;
    }

    /**
     * Reads exactly what writeToParcel writes, in the same order: strings with two ints at fixed
     * spots, two typed lists, a string list, then each flag followed by its string.
     */
    protected SignCommitBody(Parcel in) {
        companyId = in.readString();
        id = in.readString();
        folderId = in.readInt();
        type = in.readString();
        sealingBodyId = in.readString();
        contract_name = in.readString();
        contractFileId = in.readString();
        signingOrder = in.readInt();
        pagesNum = in.readString();
        endValid = in.readString();
        comments = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        // Rebuilds each list as a new ArrayList through the element type's CREATOR, and a list
        // written as null comes back null.
        sealinguserlist = in.createTypedArrayList(MainPartViewBean.CREATOR);
        sealingInfoList = in.createTypedArrayList(SealInfoBean.CREATOR);
        expirationDate = in.readString();
        // Matches writeStringList below, so a null label list round-trips as null.
        labelList = in.createStringArrayList();
        // The boolean is read as a byte on every API level, matching the write below.
        skipApproval = in.readByte() != 0;
        // approvalId comes after the boolean, so both sides must use the same layout
        // or this value shifts.
        approvalId = in.readString();
        // Uses the same one-byte layout as skipApproval, so any nonzero byte reads as true.
        sealApproval = in.readByte() != 0;
        flowId = in.readString();
    }

    public static final Creator<SignCommitBody> CREATOR = new Creator<SignCommitBody>() {
        @Override
        public SignCommitBody createFromParcel(Parcel in) {
            return new SignCommitBody(in);
        }

        @Override
        public SignCommitBody[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new SignCommitBody[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells Android the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyId);
        dest.writeString(id);
        dest.writeInt(folderId);
        dest.writeString(type);
        dest.writeString(sealingBodyId);
        dest.writeString(contract_name);
        dest.writeString(contractFileId);
        dest.writeInt(signingOrder);
        dest.writeString(pagesNum);
        dest.writeString(endValid);
        dest.writeString(comments);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        // sealinguserlist is declared as a List but comes back as an ArrayList, because
        // createTypedArrayList builds one.
        dest.writeTypedList(sealinguserlist);
        dest.writeTypedList(sealingInfoList);
        dest.writeString(expirationDate);
        dest.writeStringList(labelList);
        // Written as a byte, because Parcel.writeBoolean exists only from API 29.
        // The reader uses the same layout.
        dest.writeByte((byte) (skipApproval ? 1 : 0));
        dest.writeString(approvalId);
        // Each flag is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (sealApproval ? 1 : 0));
        dest.writeString(flowId);
    }
}
