package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.ContractCountBean;

import java.util.List;
import java.util.UUID;

/**
 * App-wide helpers: server urls, keyboard, version, list comparison.
 */
public class YqlUtils {
    /** Same fixed server as RxManager. */
    private static final String SERVER_URL = "https://api.appserver.example/";

    /** Server root in use: as RxManager, a stored debug server wins in debug builds. */
    private static String getServerUrl() {
        if (BaseApplication.DEBUG) {
            String url = UserSPUtils.getInstance().getDefaultServerUrl();
            // The "/" is added so getRealUrl can append a path and getRealWebViewUrl can trim
            // exactly one character.
            if (!TextUtils.isEmpty(url)) return url.endsWith("/") ? url : url + "/";
        }
        return SERVER_URL;
    }

    /** Full url of a file path the server returns; absolute urls and empty values are returned as they are. */
    public static String getRealUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) return url;
        // A leading "/" is dropped so the url never has a double slash: "files/a.pdf" and
        // "/files/a.pdf" both become the server root + "files/a.pdf".
        return getServerUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }

    /** Root of the server's web pages, without the trailing "/" (callers append "/#/..."). */
    public static String getRealWebViewUrl() {
        String url = getServerUrl();
        // Relies on getServerUrl always ending in "/", which both of its branches ensure.
        return url.substring(0, url.length() - 1);
    }

    public static void hideInputMethod(Activity activity) {
        if (activity != null) KeyboardUtils.hideSoftInput(activity);
    }

    public static void hideInputMethod(View view) {
        if (view != null) KeyboardUtils.hideSoftInput(view);
    }

    /** Focuses the field and opens the keyboard once its window is up (dialogs call this right after show()). */
    public static void showInputMethod(EditText editText) {
        if (editText == null) return;
        editText.requestFocus();
        // A request made before the dialog's window has focus may have no effect; the 200 ms delay
        // gives it time.
        editText.postDelayed(() -> KeyboardUtils.showSoftInput(editText), 200);
    }

    /** Badge count of a contract tab by sign type: 1 waiting for me to sign, 2 waiting for my approval, 5 completed; others have none. */
    public static int getContractCount(ContractCountBean bean, int contractSignType) {
        if (bean == null) return 0;
        switch (contractSignType) {
            case 1:
                return bean.unSignCount;
            case 2:
                return bean.upApproveCount;
            case 5:
                return bean.signedCount;
            default:
                return 0;
        }
    }

    public static int getVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    /** 32 hex characters, no dashes. */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Same elements regardless of order (by equals); null counts as an empty list. */
    public static boolean equestList(List<?> list1, List<?> list2) {
        int size1 = list1 == null ? 0 : list1.size(), size2 = list2 == null ? 0 : list2.size();
        if (size1 != size2) return false;
        // Compares the elements, not how often they occur: [a, a, b] and [a, b, b] count as equal.
        return size1 == 0 || (list1.containsAll(list2) && list2.containsAll(list1));
    }
}
