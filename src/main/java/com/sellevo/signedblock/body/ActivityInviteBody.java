/*
 * Carries an activity ID, an array of user IDs and an integer type code, all public and all set
 * together by the single constructor.
 */
package com.sellevo.signedblock.body;

public class ActivityInviteBody {
    public String activityId;//邀请活动ID
    public String[] userId;//邀请人ID
    public int type;//邀请类型:1加入,2退出,3受邀人在receiverId

    public ActivityInviteBody(String activityId, String[] userId, int type){
        this.activityId = activityId;
        this.userId = userId;
        this.type = type;
    }
}
