/*
 * Identifies one contract by id, with a subVersion, in two fields fixed at construction.
 */
package com.sellevo.signedblock.body;

public class RushSignBody {

    /**
     * subVersion : 1.0
     * id : 合同id
     */

    private String subVersion;
    private String id;

    public RushSignBody(String subVersion, String id) {
        this.subVersion = subVersion;
        this.id = id;
    }
}
