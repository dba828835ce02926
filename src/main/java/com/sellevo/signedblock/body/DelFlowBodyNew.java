/*
 * Identifies an approval flow together with its company; unlike DelFlowBody it has no subVersion
 * field.
 */
package com.sellevo.signedblock.body;

public class DelFlowBodyNew {

    public String approvalFlowId;
    public String companyId;

    public DelFlowBodyNew(String approvalFlowId, String companyId){
        this.approvalFlowId = approvalFlowId;
        this.companyId = companyId;
    }
}
