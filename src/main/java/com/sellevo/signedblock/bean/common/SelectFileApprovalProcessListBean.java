/*
 * An approval process offered for selection, with its id and flow name. isSelected is public and
 * is also reachable through its accessor pair.
 */
package com.sellevo.signedblock.bean.common;

public class SelectFileApprovalProcessListBean {
    private String id;
    private String flowName;
    public boolean isSelected;

    public String getId() { return id; }
    public String getFlowName() { return flowName; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean isSelected) { this.isSelected = isSelected; }
}
