/*
 * A signing party of the user, passed between Android components as a Parcelable. It carries id,
 * name, type, userType, authStatus, logo URL and a selection flag. Identity depends on type and id
 * alone, so the bean can be looked up in lists or hashed collections whatever its selection state.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/** A signing party of the user (himself or an organisation); equal when id and type match. */
public class SignMainBean implements Parcelable {
    public String id;
    public String name;
    public int type;
    public int userType;
    private int authStatus;
    public String logoUrl;
    public boolean isSelected;

    /**
     * Compares type and id only; name, userType, authStatus, logoUrl and isSelected are ignored.
     * Two entries that differ only in selection therefore count as equal. A null id equals only
     * another null id of the same type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SignMainBean)) return false;
        SignMainBean b = (SignMainBean) o;
        return type == b.type && (id == null ? b.id == null : id.equals(b.id));
    }

    /**
     * Built from the same two fields as equals, so equal beans share a hash. Example: type 2 with
     * a null id gives 31 * 2 + 0 = 62.
     */
    @Override
    public int hashCode() { return 31 * type + (id == null ? 0 : id.hashCode()); }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getUserType() { return userType; }
    public int getAuthStatus() { return authStatus; }
    public String getLogoUrl() { return logoUrl; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean isSelected) { this.isSelected = isSelected; }

    public SignMainBean() { }

    /**
     * The field order must match writeToParcel. The boolean is carried as one byte, and any
     * nonzero byte is read as true.
     */
    protected SignMainBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readInt();
        userType = in.readInt();
        authStatus = in.readInt();
        logoUrl = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(userType);
        dest.writeInt(authStatus);
        dest.writeString(logoUrl);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<SignMainBean> CREATOR = new Creator<SignMainBean>() {
        @Override public SignMainBean createFromParcel(Parcel in) { return new SignMainBean(in); }
        @Override public SignMainBean[] newArray(int size) { return new SignMainBean[size]; }
    };
}
