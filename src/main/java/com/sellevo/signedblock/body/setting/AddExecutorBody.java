/*
 * Adds an executor to an approval flow.
 */
package com.sellevo.signedblock.body.setting;

public class AddExecutorBody {

    /**
     * type  2、发起人执行人
     */

    public String executorId;
    public String flowId;
    public String companyId;
    public int type;

    /**
     * flowId comes first here although executorId is declared first, and both are Strings, so
     * swapping them compiles.
     */
    public AddExecutorBody(String flowId, String executorId, String companyId, int type) {
        this.flowId = flowId;
        this.executorId = executorId;
        this.companyId = companyId;
        this.type = type;
    }

    /**
     * Sets only executorId, so flowId and companyId stay null and type stays 0.
     */
    public AddExecutorBody(String executorId) {
        this.executorId = executorId;
    }

}
