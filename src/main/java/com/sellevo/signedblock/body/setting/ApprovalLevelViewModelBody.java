/*
 * Names one approval flow by id so its levels can be read.
 */
package com.sellevo.signedblock.body.setting;

public class ApprovalLevelViewModelBody {

    public String flowId;

    public ApprovalLevelViewModelBody(String flowId) {
        this.flowId = flowId;
    }

}
