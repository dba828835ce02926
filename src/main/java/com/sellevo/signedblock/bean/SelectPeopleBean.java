package com.sellevo.signedblock.bean;

import java.io.Serializable;

/** Approver or copied person sent with an approval; type 0 = picked from the organisation, 1 = from a flow. */
public class SelectPeopleBean implements Serializable {
    private String userId;
    private String name;
    private String userPic;
    /**
     * type has a setter but no getter, so it leaves this class only when the bean is serialised.
     */
    private int type;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUserPic() { return userPic; }
    public void setUserPic(String userPic) { this.userPic = userPic; }
    public void setType(int type) { this.type = type; }
}
