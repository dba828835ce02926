package com.sellevo.signedblock.utils;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ObjectUtils;

public class CommonUtils {

    /**
     * True for null, an empty CharSequence, collection, map or array (and the other empty
     * containers utilcode knows); any other object is not empty.
     */
    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    /** Short toast; nothing when the context or the message is missing. */
    public static void toast(Context context, CharSequence msg) {
        if (context == null || msg == null || msg.length() == 0) return;
        // The application context keeps the toast from holding an Activity that may finish while
        // the toast is still showing.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
