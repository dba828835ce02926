/*
 * Wraps one invitee user ID with the subVersion inherited from BaseBody.
 */
package com.sellevo.signedblock.body;

public class InviteAgencyBody extends BaseBody {

    public String userId;//受邀人员Id

    public InviteAgencyBody(String userId){
        this.userId = userId;
    }
}
