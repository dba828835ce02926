package com.sellevo.signedblock.bean.approval;

import java.util.List;

/** An approval category with its approval types. */
public class ApprovalParent {
    private String name;
    /**
     * Never initialised here; it stays null unless filled, so check before iterating.
     */
    private List<ApprovalChildResult> approvalTypes;

    public String getName() { return name; }
    public List<ApprovalChildResult> getApprovalTypes() { return approvalTypes; }
}
