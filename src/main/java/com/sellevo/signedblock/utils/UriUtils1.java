package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

public class UriUtils1 {

    /**
     * The file behind a picked Uri; content the app cannot reach by path is copied into the
     * cache first. Null when the Uri cannot be read.
     */
    public static File uri2File(Activity activity, Uri uri) {
        return uri == null ? null : UriUtils.uri2File(uri);
    }
}
