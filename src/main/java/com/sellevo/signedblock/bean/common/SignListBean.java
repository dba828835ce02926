/*
 * Plain holder for one signature entry: ids, an image url and two separate default markers, one
 * boolean and one int, with getters and setters.
 */
package com.sellevo.signedblock.bean.common;

public class SignListBean {
    /**
     * Kept apart from ifDefault. setDefault changes only this boolean and setIfDefault only the
     * int, so callers must keep the two in step themselves.
     */
    private boolean isDefault;
    private String userId;
    private String id;
    private String signUrl;
    private int ifDefault;
    private String signId;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIfDefault() {
        return ifDefault;
    }

    public void setIfDefault(int ifDefault) {
        this.ifDefault = ifDefault;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
