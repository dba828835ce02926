/*
 * Carries one signatory of a contract between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel share one field order: four strings, then two ints. Parcel reads
 * values by position, so a new field must go into both methods at the same place. typeName has a
 * setter but no getter, so it is read back only from the parcel.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/** A signatory of a contract: signer id, name, mobile; type 1 = person, else organisation. */
public class MainPartViewBean implements Parcelable {
    private String signerId;
    private String name;
    private String userMobile;
    private String typeName;
    private int type;
    private int signingUserType;

    public String getSignerId() { return signerId; }
    public void setSignerId(String signerId) { this.signerId = signerId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUserMobile() { return userMobile; }
    public void setUserMobile(String userMobile) { this.userMobile = userMobile; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getSigningUserType() { return signingUserType; }
    public void setSigningUserType(int signingUserType) { this.signingUserType = signingUserType; }

    public MainPartViewBean() { }

    /**
     * Rebuilds a bean from data written by writeToParcel. The reads mirror the write order
     * exactly; any other order puts values in the wrong fields.
     */
    protected MainPartViewBean(Parcel in) {
        signerId = in.readString();
        name = in.readString();
        userMobile = in.readString();
        typeName = in.readString();
        type = in.readInt();
        signingUserType = in.readInt();
    }

    /**
     * Writes signerId, name, userMobile and typeName as strings, then type and signingUserType as
     * ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signerId);
        dest.writeString(name);
        dest.writeString(userMobile);
        dest.writeString(typeName);
        dest.writeInt(type);
        dest.writeInt(signingUserType);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android uses this factory to recreate beans from a Parcel and to allocate typed arrays.
     */
    public static final Creator<MainPartViewBean> CREATOR = new Creator<MainPartViewBean>() {
        @Override public MainPartViewBean createFromParcel(Parcel in) { return new MainPartViewBean(in); }
        @Override public MainPartViewBean[] newArray(int size) { return new MainPartViewBean[size]; }
    };
}
