/*
 * Holds one person's entry: name, user id, mobile, signing status as a code and as text, and an
 * isClickMakeRead flag, with plain accessors and no logic.
 */
package com.sellevo.signedblock.bean.result;

public class UnviewedListResult {
    private int isClickMakeRead;
    private String realName;
    /**
     * A boxed Integer, so it can be null when absent, unlike isClickMakeRead, which reads 0;
     * unboxing null into an int throws NullPointerException.
     */
    private Integer signingStatus;
    private String signingStatusText;
    private String userId;
    private String userMobile;

    public int getIsClickMakeRead() {
        return isClickMakeRead;
    }

    public void setIsClickMakeRead(int isClickMakeRead) {
        this.isClickMakeRead = isClickMakeRead;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * May return null; compare with equals or check for null before unboxing.
     */
    public Integer getSigningStatus() {
        return signingStatus;
    }

    public void setSigningStatus(Integer signingStatus) {
        this.signingStatus = signingStatus;
    }

    public String getSigningStatusText() {
        return signingStatusText;
    }

    public void setSigningStatusText(String signingStatusText) {
        this.signingStatusText = signingStatusText;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
