/*
 * Holds an order type code with a caller-supplied subVersion.
 */
package com.sellevo.signedblock.body;

public class MyOrderBody {
    private String subVersion;
    private int type;

    public MyOrderBody(String subVersion, int type){
        this.subVersion = subVersion;
        this.type = type;
    }
}
