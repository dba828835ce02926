/*
 * Holds a key and value string pair that can travel through an Android Parcel. writeToParcel
 * writes key and then value, and the Parcel constructor reads them back in that same order, so the
 * two must stay in step or the values swap.
 */
package com.sellevo.signedblock.body;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalBody implements Parcelable {

    private String key;
    private String value;

    public GlobalBody(String key, String value) {
        this.key = key;
        this.value = value;
    }

    protected GlobalBody(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<GlobalBody> CREATOR = new Creator<GlobalBody>() {
        @Override
        public GlobalBody createFromParcel(Parcel in) {
            return new GlobalBody(in);
        }

        @Override
        public GlobalBody[] newArray(int size) {
            return new GlobalBody[size];
        }
    };
}
