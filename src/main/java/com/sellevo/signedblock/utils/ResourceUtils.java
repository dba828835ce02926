/*
 * Reads a resource value into one shared TypedValue under a lock and truncates complexToFloat of
 * its data to int, e.g. 2.7 becomes 2.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;
import android.util.TypedValue;

public class ResourceUtils {
    private static TypedValue mTmpValue = new TypedValue();

    private ResourceUtils() {
    }

    public static int getXmlDef(Context context, int id) {
        synchronized (mTmpValue) {
            TypedValue value = mTmpValue;
            context.getResources().getValue(id, value, true);
            return (int) TypedValue.complexToFloat(value.data);
        }
    }
}
