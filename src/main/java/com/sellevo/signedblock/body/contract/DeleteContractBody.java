/*
 * Names one contract by id and carries its own fixed subVersion of "1.0".
 */
package com.sellevo.signedblock.body.contract;

public class DeleteContractBody {

    private String subVersion = "1.0";
    public String id;

    public DeleteContractBody(String id) {
        this.id = id;
    }
}
