/*
 * Same shape as FlowRoleBean: a role id and name plus a selection flag, Parcelable through
 * Android's Parcel and compared by id and name only.
 */
package com.sellevo.signedblock.bean.setting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class FlowRoleBeanNew implements Parcelable {
    public String roleId;
    public String roleName;
    /**
     * Left out of writeToParcel and the Parcel constructor, so it is false after a round trip. It
     * is also left out of equals and hashCode.
     */
    public boolean isSelected;

    public FlowRoleBeanNew() {
    }

    protected FlowRoleBeanNew(Parcel in) {
        roleId = in.readString();
        roleName = in.readString();
    }

    public static final Creator<FlowRoleBeanNew> CREATOR = new Creator<FlowRoleBeanNew>() {
        @Override
        public FlowRoleBeanNew createFromParcel(Parcel in) {
            return new FlowRoleBeanNew(in);
        }

        @Override
        public FlowRoleBeanNew[] newArray(int size) {
            return new FlowRoleBeanNew[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roleId);
        dest.writeString(roleName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FlowRoleBeanNew)) return false;
        FlowRoleBeanNew that = (FlowRoleBeanNew)o;
        // Objects.equals and Objects.hash accept nulls, so beans with a null id or name can still
        // be compared and hashed, and equal beans always give the same hash.
        return Objects.equals(roleId, that.roleId) &&
                Objects.equals(roleName, that.roleName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(roleId, roleName);
    }
}
