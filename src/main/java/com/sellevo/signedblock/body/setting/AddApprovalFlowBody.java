/*
 * Creates an approval flow from an id, a company id and a name, with a private subVersion fixed at
 * "1.0".
 */
package com.sellevo.signedblock.body.setting;

public class AddApprovalFlowBody {

    private String subVersion = "1.0";
    public String id;
    public String companyId;
    public String flowName;

    public AddApprovalFlowBody(String id, String companyId, String flowName) {
        this.id = id;
        this.companyId = companyId;
        this.flowName = flowName;
    }

}
