/*
 * Carries a pending-process request made of identifiers, a sealing type, location fields and a
 * list of seal placements, and can be passed between Android components as a Parcelable. Callers
 * build it with one of two constructors, and the second also stores the seal list. Neither
 * constructor sets flowId, so it stays null unless a caller assigns the public field. The Parcel
 * constructor and writeToParcel must handle the fields in the same order, so adding or moving a
 * field means editing both together.
 */
package com.sellevo.signedblock.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellevo.signedblock.bean.common.SealInfoBean;

import java.util.List;

public class WaitProcessBody implements Parcelable {
    public String id;
    public String signerId;
    public String flowId;
    public String sealingType;
    public String longitude;
    public String latitude;
    public String country;
    public String province;
    public String city;
    public String area;
    public String address;
    /**
     * Seal placements. This is null when the ten-argument constructor is used, and a null list
     * comes back as null after a parcel round trip.
     */
    public List<SealInfoBean> sealingInfoList;

    public WaitProcessBody(String id, String signerId, String sealingType, String longitude, String latitude, String country, String province, String city, String area, String address) {
        this.id = id;
        this.signerId = signerId;
        this.sealingType = sealingType;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
    }

    public WaitProcessBody(String id, String signerId, String sealingType, String longitude, String latitude, String country, String province, String city, String area, String address, List<SealInfoBean> sealingInfoList) {
        this.id = id;
        this.signerId = signerId;
        this.sealingType = sealingType;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
        this.sealingInfoList = sealingInfoList;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, then flowId, then
     * signerId. Swapping any two reads would silently shift every later string into the wrong
     * field.
     */
    protected WaitProcessBody(Parcel in) {
        id = in.readString();
        flowId = in.readString();
        signerId = in.readString();
        sealingType = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        sealingInfoList = in.createTypedArrayList(SealInfoBean.CREATOR);
    }

    /**
     * The Parcelable contract requires this field under this exact name, and the system uses it to
     * rebuild single instances and arrays.
     */
    public static final Creator<WaitProcessBody> CREATOR = new Creator<WaitProcessBody>() {
        @Override
        public WaitProcessBody createFromParcel(Parcel in) {
            return new WaitProcessBody(in);
        }

        @Override
        public WaitProcessBody[] newArray(int size) {
            return new WaitProcessBody[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(flowId);
        dest.writeString(signerId);
        dest.writeString(sealingType);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        // Written last, so the reading constructor can rebuild it with SealInfoBean.CREATOR after
        // all the strings.
        dest.writeTypedList(sealingInfoList);
    }
}
