/*
 * Describes one role by id and name with a selection flag. It passes between components as an
 * Android Parcel and compares by id and name.
 */
package com.sellevo.signedblock.bean.setting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class FlowRoleBean implements Parcelable {
    public String roleId;
    public String roleName;
    /**
     * Not written to a Parcel, so a copy read back has it false. It is also ignored by equals and
     * hashCode.
     */
    public boolean isSelected;

    public FlowRoleBean() {
    }

    protected FlowRoleBean(Parcel in) {
        // Reads roleId then roleName, the order writeToParcel writes them.
        roleId = in.readString();
        roleName = in.readString();
    }

    public static final Creator<FlowRoleBean> CREATOR = new Creator<FlowRoleBean>() {
        @Override
        public FlowRoleBean createFromParcel(Parcel in) {
            return new FlowRoleBean(in);
        }

        @Override
        public FlowRoleBean[] newArray(int size) {
            return new FlowRoleBean[size];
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
        if (!(o instanceof FlowRoleBean)) return false;
        FlowRoleBean that = (FlowRoleBean)o;
        // Two beans with the same id and name are equal even if only one is selected;
        // Objects.equals treats two nulls as equal.
        return Objects.equals(roleId, that.roleId) &&
                Objects.equals(roleName, that.roleName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(roleId, roleName);
    }
}
