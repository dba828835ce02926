/*
 * App version info: a display version string, an int version number that can be compared
 * numerically, and a download URL.
 */
package com.sellevo.signedblock.bean.common;

public class VersionBean {
    private String appVersion;
    private int versionNum;
    private String downloadUrl;

    public String getAppVersion() { return appVersion; }
    public int getVersionNum() { return versionNum; }
    public String getDownloadUrl() { return downloadUrl; }
}
