/*
 * Holds a single invitation code string, stored as the constructor receives it.
 */
package com.sellevo.signedblock.body;

/**
 * describe:邀请码
 */


public class InviteCodeBody {
    private String invitationCode;

    public InviteCodeBody(String invitationCode){
        this.invitationCode = invitationCode;
    }
}
