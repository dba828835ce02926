/*
 * A person row in permission settings: id, real name, an int eselState and a selection flag.
 */
package com.sellevo.signedblock.bean.setting;

public class PermissionSettingBean {
    private String id;
    public String realName;
    /**
     * Read-only here, unlike id and realName, which both have setters.
     */
    private int eselState;
    public boolean isSelected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public int getEselState() { return eselState; }
    public void setSelected(boolean isSelected) { this.isSelected = isSelected; }
}
