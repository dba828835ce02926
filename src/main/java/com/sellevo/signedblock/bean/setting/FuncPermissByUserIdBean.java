/*
 * A function permission entry: id, funcSign, display name, an int status and a selection flag.
 */
package com.sellevo.signedblock.bean.setting;

/** A function permission; funcSign identifies the function, status 1 = granted. */
public class FuncPermissByUserIdBean {
    private String id;
    public String funcSign;
    private String funcName;
    private int status;
    /**
     * A UI selection flag kept apart from status, so selecting a row does not change the
     * permission status.
     */
    public boolean isSelected;

    public String getId() { return id; }
    public String getFuncSign() { return funcSign; }
    public String getFuncName() { return funcName; }
    public void setFuncName(String funcName) { this.funcName = funcName; }
    public int getStatus() { return status; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean isSelected) { this.isSelected = isSelected; }
}
