/*
 * Pairs a level number with its list of FlowRoleBean roles and lets the pair cross an Android
 * Parcel, writing the list first and then the level.
 */
package com.sellevo.signedblock.bean.setting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FlowLevelBean implements Parcelable {
    public List<FlowRoleBean> flowRoles;
    public int level;

    public FlowLevelBean() {
    }

    protected FlowLevelBean(Parcel in) {
        // Reads in the same order writeToParcel writes; a null list comes back as null.
        flowRoles = in.createTypedArrayList(FlowRoleBean.CREATOR);
        level = in.readInt();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<FlowLevelBean> CREATOR = new Creator<FlowLevelBean>() {
        @Override
        public FlowLevelBean createFromParcel(Parcel in) {
            return new FlowLevelBean(in);
        }

        @Override
        public FlowLevelBean[] newArray(int size) {
            return new FlowLevelBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(flowRoles);
        dest.writeInt(level);
    }
}
