/*
 * Read-only other party of a contract: user id, name and an int type.
 */
package com.sellevo.signedblock.bean.result;

public class OtherPartResult {
    private String userId;
    private String name;
    private int type;

    public String getUserId() { return userId; }
    public String getName() { return name; }
    public int getType() { return type; }
}
