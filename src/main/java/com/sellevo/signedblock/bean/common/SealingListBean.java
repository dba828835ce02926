/*
 * Holds one signing record for parceling: certificate and signer strings, an int type, validity
 * strings, addresses and two lists. One list holds SealingInfoListBean placements and the other
 * SealingApprovalBean approvers. writeToParcel flattens the strings, the int and the lists in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that exact
 * order. Each list element writes and rebuilds itself through its own CREATOR. The public
 * no-argument constructor leaves every field null or 0 for callers that fill it through setters.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellevo.signedblock.bean.sign.SealingApprovalBean;

import java.util.List;

public class SealingListBean implements Parcelable {

    private String cardNo;
    private String certificateNumber;
    private String certificationAuthority;
    private String esealId;
    private String esealUrl;
    private String identificationAlgorithm;
    private String legalRepresentativeName;
    private String name;
    private String sealCode;
    private String signingTime;
    private String socialCreditCode;
    /**
     * The only scalar int, written with writeInt between socialCreditCode and userName.
     */
    private int type;
    private String userName;

    private List<SealingInfoListBean> sealingInfoList;

    private String startValid;
    private String endValid;
    private String address;

    private List<SealingApprovalBean> approverList;

    private String inKindAddress;
    private String inKindDate;

    public SealingListBean() {
    }

    /**
     * Reads must mirror writeToParcel step for step. The two lists come right after userName here,
     * although they are declared among the later fields, so the Parcel order is the one to keep,
     * not the declaration order.
     */
    protected SealingListBean(Parcel in) {
        cardNo = in.readString();
        certificateNumber = in.readString();
        certificationAuthority = in.readString();
        esealId = in.readString();
        esealUrl = in.readString();
        identificationAlgorithm = in.readString();
        legalRepresentativeName = in.readString();
        name = in.readString();
        sealCode = in.readString();
        signingTime = in.readString();
        socialCreditCode = in.readString();
        type = in.readInt();
        userName = in.readString();
        // Uses SealingInfoListBean.CREATOR to rebuild each placement. A list written as null
        // (count -1) comes back null, so callers must not assume an empty list.
        sealingInfoList = in.createTypedArrayList(SealingInfoListBean.CREATOR);
        // Rebuilt with SealingApprovalBean.CREATOR, so it depends on that class reading exactly
        // what its own writeToParcel wrote.
        approverList = in.createTypedArrayList(SealingApprovalBean.CREATOR);
        startValid = in.readString();
        endValid = in.readString();
        address = in.readString();

        // The two in-kind strings are the last values in the Parcel. New fields appended after
        // them must also be added at the end of writeToParcel.
        inKindAddress = in.readString();
        inKindDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNo);
        dest.writeString(certificateNumber);
        dest.writeString(certificationAuthority);
        dest.writeString(esealId);
        dest.writeString(esealUrl);
        dest.writeString(identificationAlgorithm);
        dest.writeString(legalRepresentativeName);
        dest.writeString(name);
        dest.writeString(sealCode);
        dest.writeString(signingTime);
        dest.writeString(socialCreditCode);
        dest.writeInt(type);
        dest.writeString(userName);
        // writeTypedList writes the element count, then each element in list order through its own
        // writeToParcel. The list order is kept on read.
        dest.writeTypedList(sealingInfoList);
        dest.writeTypedList(approverList);
        dest.writeString(startValid);
        dest.writeString(endValid);
        dest.writeString(address);

        dest.writeString(inKindAddress);
        dest.writeString(inKindDate);
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so this is zero.
        return 0;
    }

    /**
     * Lets Parcel, Bundle and Intent code rebuild this class and arrays of it. createFromParcel
     * just runs the protected constructor.
     */
    public static final Creator<SealingListBean> CREATOR = new Creator<SealingListBean>() {
        @Override
        public SealingListBean createFromParcel(Parcel in) {
            return new SealingListBean(in);
        }

        @Override
        public SealingListBean[] newArray(int size) {
            return new SealingListBean[size];
        }
    };

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getCertificationAuthority() {
        return certificationAuthority;
    }

    public void setCertificationAuthority(String certificationAuthority) {
        this.certificationAuthority = certificationAuthority;
    }

    public String getEsealId() {
        return esealId;
    }

    public void setEsealId(String esealId) {
        this.esealId = esealId;
    }

    public String getEsealUrl() {
        return esealUrl;
    }

    public void setEsealUrl(String esealUrl) {
        this.esealUrl = esealUrl;
    }

    public String getIdentificationAlgorithm() {
        return identificationAlgorithm;
    }

    public void setIdentificationAlgorithm(String identificationAlgorithm) {
        this.identificationAlgorithm = identificationAlgorithm;
    }

    public String getLegalRepresentativeName() {
        return legalRepresentativeName;
    }

    public void setLegalRepresentativeName(String legalRepresentativeName) {
        this.legalRepresentativeName = legalRepresentativeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSealCode() {
        return sealCode;
    }

    public void setSealCode(String sealCode) {
        this.sealCode = sealCode;
    }

    public String getSigningTime() {
        return signingTime;
    }

    public void setSigningTime(String signingTime) {
        this.signingTime = signingTime;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object and in later
     * parceling.
     */
    public List<SealingInfoListBean> getSealingInfoList() {
        return sealingInfoList;
    }

    public void setSealingInfoList(List<SealingInfoListBean> sealingInfoList) {
        this.sealingInfoList = sealingInfoList;
    }

    public String getStartValid() {
        return startValid;
    }

    public void setStartValid(String startValid) {
        this.startValid = startValid;
    }

    public String getEndValid() {
        return endValid;
    }

    public void setEndValid(String endValid) {
        this.endValid = endValid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<SealingApprovalBean> getApproverList() {
        return approverList;
    }

    /**
     * Stores the given reference as is. A null here is parceled as count -1 and read back as null.
     */
    public void setApproverList(List<SealingApprovalBean> approverList) {
        this.approverList = approverList;
    }

    public String getInKindAddress() {
        return inKindAddress;
    }

    public void setInKindAddress(String inKindAddress) {
        this.inKindAddress = inKindAddress;
    }

    public String getInKindDate() {
        return inKindDate;
    }

    public void setInKindDate(String inKindDate) {
        this.inKindDate = inKindDate;
    }
}
