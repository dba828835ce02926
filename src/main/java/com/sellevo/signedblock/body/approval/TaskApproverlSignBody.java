/*
 * Carries a task decision: task id and remark, the two ints taskType and status, location fields
 * and seal placements, and can be passed between Android components as a Parcelable. The reading
 * constructor and writeToParcel walk the fields in one shared order, with the two ints in the
 * third and fourth slots. Any new field must go in the same position in both.
 */
package com.sellevo.signedblock.body.approval;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellevo.signedblock.bean.common.SealInfoBean;

import java.util.List;

public class TaskApproverlSignBody implements Parcelable {
    public String taskId;
    public String taskRemark;
    public int taskType;
    public int status;
    public String longitude;
    public String latitude;
    public String country;
    public String province;
    public String city;
    public String area;
    public String address;
    public List<SealInfoBean> sealingLocations;

    public TaskApproverlSignBody(String taskId, String taskRemark, int taskType, int status, String longitude, String latitude, String country, String province, String city, String area, String address, List<SealInfoBean> sealingLocations) {
        this.taskId = taskId;
        this.taskRemark = taskRemark;
        this.taskType = taskType;
        this.status = status;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
        this.sealingLocations = sealingLocations;
    }

    /**
     * Reads taskType and then status as ints, right after the two strings. Swapping these two
     * reads would exchange their values without any error, since both are ints.
     */
    protected TaskApproverlSignBody(Parcel in) {
        taskId = in.readString();
        taskRemark = in.readString();
        taskType = in.readInt();
        status = in.readInt();
        longitude = in.readString();
        latitude = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        // A null list written by writeTypedList comes back null here. Otherwise each element is
        // rebuilt through SealInfoBean.CREATOR.
        sealingLocations = in.createTypedArrayList(SealInfoBean.CREATOR);
    }

    /**
     * The Parcelable contract requires this static field by name to rebuild instances and arrays.
     */
    public static final Creator<TaskApproverlSignBody> CREATOR = new Creator<TaskApproverlSignBody>() {
        @Override
        public TaskApproverlSignBody createFromParcel(Parcel in) {
            return new TaskApproverlSignBody(in);
        }

        @Override
        public TaskApproverlSignBody[] newArray(int size) {
            return new TaskApproverlSignBody[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: both strings, then taskType,
        // then status, then the location strings, then the list.
        dest.writeString(taskId);
        dest.writeString(taskRemark);
        dest.writeInt(taskType);
        dest.writeInt(status);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeTypedList(sealingLocations);
    }
}
