/*
 * Holds one flowId; subVersion starts at "1.0".
 */
package com.sellevo.signedblock.body;

public class DelFlowBody {

    private String subVersion = "1.0";
    public String flowId;
    public DelFlowBody(String flowId){
        this.flowId = flowId;
    }
}
