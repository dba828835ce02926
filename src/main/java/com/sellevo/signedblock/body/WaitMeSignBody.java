/*
 * Carries one signer's submission for a contract: contract and signer ids, a sealing type, a
 * location and the list of seal placements. It can cross Android component boundaries in a Parcel.
 * writeToParcel writes ten strings and then the list, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same sequence.
 */
package com.sellevo.signedblock.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellevo.signedblock.bean.common.SealInfoBean;

import java.util.List;

/**
 * 提交签署的提交对象
 */

public class WaitMeSignBody implements Parcelable {

    /**
     * id : f694ba6e52934dd3a5d05cb1959bb4d1
     * signerId : 92d9f54eda8740a5bcf29fad2f31cc77
     * sealingType : 2
     * longitude : 126
     * latitude : 42
     * country : 中国
     * province : 吉林
     * city : 通化
     * area : 市区
     * address : 提交补充上size
     * sealingInfoList : [{"fileId":"c4cbb8d0e4f711e98afec3b000b9d3ab","seq":0,"signature":"135","signatureType":2,"signerId":"92d9f54eda8740a5bcf29fad2f31cc77","size":"","type":1}]
     */

    public String id;
    public String signerId;
    public String sealingType;
    public String longitude;
    public String latitude;
    public String country;
    public String province;
    public String city;
    public String area;
    public String address;
    public List<SealInfoBean> sealingInfoList;

    /**
     * Stores each argument as given and keeps the list by reference, so edits to the caller's list
     * also affect this object.
     */
    public WaitMeSignBody(String id, String signerId, String sealingType, String longitude, String latitude, String country, String province, String city, String area, String address, List<SealInfoBean> sealingInfoList) {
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

    protected WaitMeSignBody(Parcel in) {
        id = in.readString();
        signerId = in.readString();
        sealingType = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        // Rebuilds each entry through SealInfoBean.CREATOR into a new ArrayList, and a null list
        // written by writeTypedList reads back as null.
        sealingInfoList = in.createTypedArrayList(SealInfoBean.CREATOR);
    }

    public static final Creator<WaitMeSignBody> CREATOR = new Creator<WaitMeSignBody>() {
        @Override
        public WaitMeSignBody createFromParcel(Parcel in) {
            return new WaitMeSignBody(in);
        }

        @Override
        public WaitMeSignBody[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new WaitMeSignBody[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(signerId);
        dest.writeString(sealingType);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        // The list must stay after the ten strings, because the reader consumes it last.
        dest.writeTypedList(sealingInfoList);
    }
}
