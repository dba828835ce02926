/*
 * Replaces the levels of one approval flow, where each level holds a level number and its role
 * ids.
 */
package com.sellevo.signedblock.body.setting;

import java.util.List;

public class EditApprovalFlowBody {

    private String subVersion = "1.0";
    public String companyId;
    public String flowId;
    public List<EditApprovalLevelBody> flowLevel;

    public EditApprovalFlowBody(String companyId, String flowId, List<EditApprovalLevelBody> flowLevel) {
        this.companyId = companyId;
        this.flowId = flowId;
        this.flowLevel = flowLevel;
    }

    /**
     * It has no constructor, so callers set level and roleIds directly, and roleIds is null until
     * assigned.
     */
    public static class EditApprovalLevelBody {
        public int level;
        public List<String> roleIds;
    }
}
