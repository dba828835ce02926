package com.sellevo.signedblock.bean.common;

/**
 * The signed-in user as the login / userInfo calls return it (field names = JSON names). Also the
 * greenDAO entity stored by UserManager (table USER_BEAN, key userId, see db.UserBeanDao), and an
 * EventBus event when the profile changes.
 */
public class UserBean {
    /**
     * Key column of USER_BEAN; renaming or retyping it breaks the generated UserBeanDao.
     */
    public String userId;
    /**
     * Only the token has a setter, so it is the one field meant to change after login.
     */
    public String userToken;
    public String userMobile;
    public String realName;
    public String userPic;
    /** Base URL of the file server that seal / signature image paths are relative to. */
    public String fileUrl;
    /**
     * Several status fields are long while others are int; keep each type, since the stored
     * columns follow them.
     */
    public long sex;
    /** Personal real-name status, 0 = not authenticated. */
    public long authenticationStatus;
    /** 0 = face recognition is used for identity checks. */
    public long auditingType;
    public boolean isAdmin;
    public int pushOpen;
    public int smsOpen;
    /** Remaining personal / company signing counts. */
    public int userNum;
    /**
     * companyNum is the remaining company signing count, userNum the personal one.
     */
    public int companyNum;
    public int pointCount;
    public long permanentPartner;
    public int agentLevel;
    public int buyAgentStatus;
    public long isOpen;
    public String myInvitationCode;
    public String shareUrl;
    public String shareContent;
    public String memberLevelId;
    public String backPic1;
    public String agentId;

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public long getSex() {
        return sex;
    }

    public long getAuthenticationStatus() {
        return authenticationStatus;
    }

    public long getAuditingType() {
        return auditingType;
    }

    public int getPointCount() {
        return pointCount;
    }

    public long getPermanentPartner() {
        return permanentPartner;
    }

    public int getAgentLevel() {
        return agentLevel;
    }

    public int getBuyAgentStatus() {
        return buyAgentStatus;
    }

    public long getIsOpen() {
        return isOpen;
    }

    public String getMyInvitationCode() {
        return myInvitationCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }
}
