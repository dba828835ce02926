/*
 * Pairs an approval flow id with an approvalName so that flow can be modified.
 */
package com.sellevo.signedblock.body.setting;

public class ModifyApprovalFlowBody {

    public String  id;
    public String approvalName;

    public ModifyApprovalFlowBody( String id,String approvalName ) {
        this.id = id;
        this.approvalName = approvalName;
    }

}
