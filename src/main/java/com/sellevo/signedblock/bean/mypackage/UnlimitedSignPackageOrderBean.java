/*
 * One unlimited-signing package option with its name and double price. isSelected is a public
 * selection flag and is also exposed through its accessors.
 */
package com.sellevo.signedblock.bean.mypackage;

public class UnlimitedSignPackageOrderBean {
    private String setMealName;
    private double price;
    public boolean isSelected;

    public String getSetMealName() { return setMealName; }
    public double getPrice() { return price; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean isSelected) { this.isSelected = isSelected; }
}
