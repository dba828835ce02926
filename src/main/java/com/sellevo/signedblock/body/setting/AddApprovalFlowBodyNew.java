/*
 * Creates an approval flow from a name, id, company id and type, and unlike AddApprovalFlowBody it
 * has no subVersion field.
 */
package com.sellevo.signedblock.body.setting;

public class AddApprovalFlowBodyNew {

    public String approvalName;
    public String id;
    public String companyId;
    public int type;

    public AddApprovalFlowBodyNew(String approvalName, String id, String companyId, int type) {
        this.approvalName = approvalName;
        this.id = id;
        this.companyId = companyId;
        this.type = type;
    }

}
