/*
 * Holds the display name of one approval template type.
 */
package com.sellevo.signedblock.bean.common;

public class SelApprovalTemplateTypeBean {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
