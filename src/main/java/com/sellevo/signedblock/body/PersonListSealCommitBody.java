/*
 * Carries one sealing submission (user, company, file, sign type, device type and a list of
 * SininSealInfoBean entries) so it can pass through an Android Parcel. writeToParcel writes six
 * strings and then the typed list. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order. A Parcel holds no field names, so the two sequences must stay in step
 * or every later value shifts.
 */
package com.sellevo.signedblock.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellevo.signedblock.bean.common.SininSealInfoBean;

import java.util.List;

public class PersonListSealCommitBody implements Parcelable {
    /**
     * 用户id
     */
    public String userId;
    public String companyId;
    //签署类型0：企业签署，1：个人用印
    public String type;
    /**
     * fileId : 文件id
     * signType : 签名类型，授权签，经济人签完追授金额后签，机构追授金额后签
     * deviceType : 设备类型
     * sealingInfoList : 用印信息
     */

    public String fileId;
    public String signType;
    public String deviceType;
    public List<SininSealInfoBean> sealingInfoList;

    public PersonListSealCommitBody(String userId, String companyId, String type, String fileId, String signType, String deviceType, List<SininSealInfoBean> sealingInfoList) {
        this.userId = userId;
        this.companyId = companyId;
        this.type = type;
        this.fileId = fileId;
        this.signType = signType;
        this.deviceType = deviceType;
        this.sealingInfoList = sealingInfoList;
    }

    protected PersonListSealCommitBody(Parcel in) {
        userId = in.readString();
        companyId = in.readString();
        type = in.readString();
        fileId = in.readString();
        signType = in.readString();
        deviceType = in.readString();
        // Each element is rebuilt by SininSealInfoBean.CREATOR into a new ArrayList, and a list
        // written as null reads back as null rather than empty.
        sealingInfoList = in.createTypedArrayList(SininSealInfoBean.CREATOR);
    }

    public static final Creator<PersonListSealCommitBody> CREATOR = new Creator<PersonListSealCommitBody>() {
        @Override
        public PersonListSealCommitBody createFromParcel(Parcel in) {
            return new PersonListSealCommitBody(in);
        }

        @Override
        public PersonListSealCommitBody[] newArray(int size) {
            return new PersonListSealCommitBody[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(companyId);
        dest.writeString(type);
        dest.writeString(fileId);
        dest.writeString(signType);
        dest.writeString(deviceType);
        // The list goes last because the reader consumes it after the six strings.
        dest.writeTypedList(sealingInfoList);
    }
}
