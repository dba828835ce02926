package com.sellevo.signedblock.body;

/**
 * Request body that lists seals of one type.
 */
public class SealManageBody {
    /**
     * esealType : 印章类型  1企业  2政府  3经办人
     */

    private int esealType;

    public SealManageBody(int esealType) {
        this.esealType = esealType;
    }
}
