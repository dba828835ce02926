/*
 * Holds an approval id, a flow id, a level and two lists, approvalRoles of integers and roleIs of
 * strings. All are private and set only through the constructor, and both lists are kept by
 * reference rather than copied.
 */
package com.sellevo.signedblock.body.approval;

import java.util.List;

public class SetApprovalProcessSubmitBody {
    private String approvalId;
    private String flowId;
    private int level;
    private List<Integer> approvalRoles;
    private List<String> roleIs;

    public SetApprovalProcessSubmitBody(String approvalId, String flowId, int level, List<Integer> approvalRoles, List<String> roleIs) {
        this.approvalId = approvalId;
        this.flowId = flowId;
        this.level = level;
        this.approvalRoles = approvalRoles;
        this.roleIs = roleIs;
    }
}
