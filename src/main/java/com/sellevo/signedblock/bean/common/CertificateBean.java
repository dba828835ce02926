/*
 * Adds a subject's id and status codes to the enterprise certificate data and makes the whole
 * object Parcelable. Its own five fields are written first, then eight inherited values through
 * the parent's getters. The constructor reads them back in the same order through the parent's
 * setters. A field added to the parent is carried by the parcel only if both methods name it.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A signing subject of the user (an organisation or the person) with its certificate data.
 * status: 0 not certified, 1 certified, 2 certifying, 3 rejected, 4 in review; authStatus 0 =
 * legal person not yet certified.
 */
public class CertificateBean extends EnterpriseCertificateListBean implements Parcelable {
    private String companyId;
    private int status;
    private int authStatus;
    private int userType;
    private int companyType;

    public String getCompanyId() { return companyId; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }
    public int getStatus() { return status; }
    public int getAuthStatus() { return authStatus; }
    public int getUserType() { return userType; }
    public int getCompanyType() { return companyType; }

    public CertificateBean() { }

    /**
     * The inherited values come back through setters in the order writeToParcel wrote them:
     * authType as an int, then seven strings from cardNo to validityCertificate.
     */
    protected CertificateBean(Parcel in) {
        companyId = in.readString();
        status = in.readInt();
        authStatus = in.readInt();
        userType = in.readInt();
        companyType = in.readInt();
        setAuthType(in.readInt());
        setCardNo(in.readString());
        setCertificateNumber(in.readString());
        setCompanyName(in.readString());
        setIssuingBody(in.readString());
        setRealName(in.readString());
        setSocialCreditCode(in.readString());
        setValidityCertificate(in.readString());
    }

    /**
     * The order is companyId, four int codes, authType, then the inherited strings; any change
     * here needs the same change in the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyId);
        dest.writeInt(status);
        dest.writeInt(authStatus);
        dest.writeInt(userType);
        dest.writeInt(companyType);
        dest.writeInt(getAuthType());
        dest.writeString(getCardNo());
        dest.writeString(getCertificateNumber());
        dest.writeString(getCompanyName());
        dest.writeString(getIssuingBody());
        dest.writeString(getRealName());
        dest.writeString(getSocialCreditCode());
        dest.writeString(getValidityCertificate());
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<CertificateBean> CREATOR = new Creator<CertificateBean>() {
        @Override public CertificateBean createFromParcel(Parcel in) { return new CertificateBean(in); }
        @Override public CertificateBean[] newArray(int size) { return new CertificateBean[size]; }
    };
}
