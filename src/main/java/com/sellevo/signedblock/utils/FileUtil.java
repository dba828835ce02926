/*
 * Opens a file in another app. A remote url goes straight into a VIEW intent. A local file becomes
 * a content Uri with read permission, typed by its extension. A chooser then lets the user pick
 * the app, and a missing file or no capable app is reported by toast.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.Locale;

/**
 * Hands a file to another app able to show it.
 */
public class FileUtil {

    /**
     * Opens a local path, or a remote http(s) url, with the app registered for the type
     * guessed from fileName's extension.
     */
    public static void openFile(Activity activity, String path, String fileName) {
        if (path == null) return;
        String type = getMimeType(fileName != null ? fileName : path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Remote urls carry only the data and no type, so the computed type is used for local
        // files only.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            intent.setData(Uri.parse(path));
        } else {
            File file = new File(path);
            if (!file.exists()) {
                ToastUtils.showShort("文件不存在");
                return;
            }
            // file2Uri yields a shareable Uri, and the read grant lets the receiving app open it.
            intent.setDataAndType(UriUtils.file2Uri(file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            activity.startActivity(Intent.createChooser(intent, fileName));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可以打开该文件的应用");
        }
    }

    private static String getMimeType(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type != null ? type : "*/*";
    }
}
