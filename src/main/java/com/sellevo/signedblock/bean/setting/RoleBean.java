/*
 * A role of an organisation, passed between Android components as a Parcelable. It carries id,
 * company id, role name, an edit-mode flag and actionType.
 */
package com.sellevo.signedblock.bean.setting;

import android.os.Parcel;
import android.os.Parcelable;

/** A role of an organisation; actionType is the screen mode it was opened for. */
public class RoleBean implements Parcelable {
    public String id;
    public String companyId;
    public String roleName;
    public boolean isEditMode;
    private int actionType;

    public int getActionType() { return actionType; }
    public void setActionType(int actionType) { this.actionType = actionType; }

    public RoleBean() { }

    /**
     * Reads the three strings, then the flag as one byte, then actionType last, matching
     * writeToParcel. Changing either order without the other shifts every later field.
     */
    protected RoleBean(Parcel in) {
        id = in.readString();
        companyId = in.readString();
        roleName = in.readString();
        isEditMode = in.readByte() != 0;
        actionType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(companyId);
        dest.writeString(roleName);
        dest.writeByte((byte) (isEditMode ? 1 : 0));
        dest.writeInt(actionType);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android uses this factory to rebuild roles from a Parcel and to allocate typed arrays.
     */
    public static final Creator<RoleBean> CREATOR = new Creator<RoleBean>() {
        @Override public RoleBean createFromParcel(Parcel in) { return new RoleBean(in); }
        @Override public RoleBean[] newArray(int size) { return new RoleBean[size]; }
    };
}
