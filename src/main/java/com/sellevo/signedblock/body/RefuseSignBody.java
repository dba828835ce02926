/*
 * Records a decision on one or more attachments: an id string, an int contractStatus code, a
 * reason and a sealingType, all fixed by the constructor.
 */
package com.sellevo.signedblock.body;

public class RefuseSignBody {
    /**
     * subVersion : 1.0
     * id : 附件ids 逗号隔开
     * contractStatus : 2 同意 3 拒签
     * reason : 拒签理由
     */

    private String subVersion;
    private String id;
    private int contractStatus;
    private String reason;
    private String sealingType;

    public RefuseSignBody(String subVersion, String id, int contractStatus, String reason, String sealingType) {
        this.subVersion = subVersion;
        this.id = id;
        this.contractStatus = contractStatus;
        this.reason = reason;
        this.sealingType = sealingType;
    }
}
