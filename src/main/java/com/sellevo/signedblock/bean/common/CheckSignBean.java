/*
 * Carries a contract's blockchain check result between screens as a Parcelable, including its list
 * of seal entries. The four strings and signingOrder are written first. The list follows as a
 * typed list, rebuilt with SealingListBean.CREATOR, so each entry goes through that bean's own
 * parcel methods.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** Blockchain check of a contract: code, name, time, hashes and the signatures on it. */
public class CheckSignBean implements Parcelable {
    private String contractCode;
    private String contractName;
    private String createTime;
    private String fileHashes;
    private int signingOrder;
    private List<SealingListBean> sealingList;

    public String getContractCode() { return contractCode; }
    public String getContractName() { return contractName; }
    public String getCreateTime() { return createTime; }
    public String getFileHashes() { return fileHashes; }
    public int getSigningOrder() { return signingOrder; }
    public List<SealingListBean> getSealingList() { return sealingList; }

    public CheckSignBean() { }

    protected CheckSignBean(Parcel in) {
        contractCode = in.readString();
        contractName = in.readString();
        createTime = in.readString();
        fileHashes = in.readString();
        signingOrder = in.readInt();
        // createTypedArrayList returns null when a null list was written, so sealingList can be
        // null after a round trip.
        sealingList = in.createTypedArrayList(SealingListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contractCode);
        dest.writeString(contractName);
        dest.writeString(createTime);
        dest.writeString(fileHashes);
        dest.writeInt(signingOrder);
        // Each entry is written by its own writeToParcel, after a count that lets the reader size
        // the list.
        dest.writeTypedList(sealingList);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<CheckSignBean> CREATOR = new Creator<CheckSignBean>() {
        @Override public CheckSignBean createFromParcel(Parcel in) { return new CheckSignBean(in); }
        @Override public CheckSignBean[] newArray(int size) { return new CheckSignBean[size]; }
    };
}
