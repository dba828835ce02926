/*
 * Passes a PDF file path and a tag string between Android components as a Parcelable. The fields
 * are public and also have accessors.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

public class TakeFileBean implements Parcelable {
    public String pdfFilePath;
    public String tag;

    public TakeFileBean() {
    }

    protected TakeFileBean(Parcel in) {
        // Reads pdfFilePath and then tag, matching the order writeToParcel writes them; swapping
        // either side would swap the two values.
        pdfFilePath = in.readString();
        tag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pdfFilePath);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<TakeFileBean> CREATOR = new Creator<TakeFileBean>() {
        @Override
        public TakeFileBean createFromParcel(Parcel in) {
            return new TakeFileBean(in);
        }

        @Override
        public TakeFileBean[] newArray(int size) {
            return new TakeFileBean[size];
        }
    };

    public String getPdfFilePath() {
        return pdfFilePath;
    }

    public void setPdfFilePath(String pdfFilePath) {
        this.pdfFilePath = pdfFilePath;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
