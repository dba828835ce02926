/*
 * Edits the levels of an approval flow by flow id and approval id, without the company id or
 * subVersion used by EditApprovalFlowBody.
 */
package com.sellevo.signedblock.body.setting;

import java.util.List;

public class EditApprovalFlowBodyNew {

    public String flowId;
    public String approvalId;
    public List<EditApprovalLevelBodyNew> flowLevel;

    public EditApprovalFlowBodyNew(String flowId, String approvalId, List<EditApprovalLevelBodyNew> flowLevel) {
        this.flowId = flowId;
        this.approvalId = approvalId;
        this.flowLevel = flowLevel;
    }

    /**
     * Built field by field, so level defaults to 0 and roleIds to null.
     */
    public static class EditApprovalLevelBodyNew {
        public int level;
        public List<String> roleIds;
    }
}
