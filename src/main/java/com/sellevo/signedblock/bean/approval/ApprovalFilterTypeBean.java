/*
 * Approval type filter option: id and name come from the reply, and the screen sets the selection
 * flag.
 */
package com.sellevo.signedblock.bean.approval;

public class ApprovalFilterTypeBean {
    private String id;
    private String name;
    /**
     * Public, and also reached through isSelected and setSelected; both use the same field.
     */
    public boolean isSelected;

    public String getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean isSelected) { this.isSelected = isSelected; }
}
