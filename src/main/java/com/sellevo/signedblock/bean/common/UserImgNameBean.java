/*
 * Serializable holder of a user id, name and image. Because it is Serializable, it can be placed
 * in an Intent or Bundle as an extra. userImg can be set but has no getter.
 */
package com.sellevo.signedblock.bean.common;

import java.io.Serializable;

public class UserImgNameBean implements Serializable {
    private String userId;
    private String userName;
    private String userImg;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setUserImg(String userImg) { this.userImg = userImg; }
}
