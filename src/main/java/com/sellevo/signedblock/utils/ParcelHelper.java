package com.sellevo.signedblock.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Deep copies through a Parcel, so edits to the copy leave the original alone.
 */
public class ParcelHelper {

    public static <T extends Parcelable> T copy(T src) {
        if (src == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(src, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(src.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
