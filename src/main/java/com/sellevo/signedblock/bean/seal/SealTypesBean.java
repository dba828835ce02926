/*
 * A seal type choice: an int type code, a display name, and a public selection flag with
 * accessors.
 */
package com.sellevo.signedblock.bean.seal;

public class SealTypesBean {
    private int type;
    private String typeName;
    public boolean isSelected;

    public int getType() { return type; }
    public String getTypeName() { return typeName; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean isSelected) { this.isSelected = isSelected; }
}
