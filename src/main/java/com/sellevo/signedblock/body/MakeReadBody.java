/*
 * Marks items as read: either a contract for a set of user IDs, or a post, optionally with the
 * users who read it. Each constructor fills one group and leaves the others null.
 */
package com.sellevo.signedblock.body;

public class MakeReadBody {

    public String[] userIds;//发送成员userIds
    public String sealingId;//合同ID
    public String postId;//动态帖子Id
    public String[] readUsers; //动态帖子列表详情页

    public MakeReadBody(String[] userIds, String sealingId){
        this.userIds = userIds;
        this.sealingId = sealingId;
    }

    public MakeReadBody(String postId) {
        this.postId = postId;
    }

    public MakeReadBody(String postId, String[] readUsers){
        this.postId = postId;
        this.readUsers = readUsers;
    }

}
