package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.umeng.socialize.UMShareListener;

/**
 * Shares through the system share sheet (WeChat directly when installed). The listener gets
 * onStart, and onError when nothing can take the share; the outcome in the other app is not
 * reported back, so onResult is not called. The platform argument is null.
 */
public class ShareUtil {
    private static final String WECHAT = "com.tencent.mm";

    /**
     * Shares an invitation to the mini program page at path (with its query, e.g. the contract
     * id), with url as the web fallback when given.
     */
    public static void shareMINApp(Activity activity, String url, String title, String description, String path, UMShareListener listener) {
        StringBuilder text = new StringBuilder(title == null ? "" : title);
        if (!TextUtils.isEmpty(description) && !description.equals(title)) text.append('\n').append(description);
        if (!TextUtils.isEmpty(url)) text.append('\n').append(url);
        if (!TextUtils.isEmpty(path)) text.append('\n').append(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (listener != null) listener.onStart(null);
        try {
            if (AppUtils.isAppInstalled(WECHAT)) {
                try {
                    activity.startActivity(new Intent(intent).setPackage(WECHAT));
                    return;
                } catch (ActivityNotFoundException ignored) {
                    // WeChat has no text share entry here: fall back to the chooser
                }
            }
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(null, e);
        }
    }
}
