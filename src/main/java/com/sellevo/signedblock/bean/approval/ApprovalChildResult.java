/*
 * One approval type within a category: its id, display name and icon, with getters only.
 */
package com.sellevo.signedblock.bean.approval;

public class ApprovalChildResult {
    private String id;
    private String name;
    private String icon;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
}
