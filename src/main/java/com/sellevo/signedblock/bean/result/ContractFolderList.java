/*
 * A contract folder with an int id, a name, a creation time and a selection flag, all writable.
 */
package com.sellevo.signedblock.bean.result;

public class ContractFolderList {
    private int id;
    private String folderName;
    private String createTime;
    /**
     * Public and also behind isSelected and setSelected; both routes change the same field.
     */
    public boolean isSelected;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getFolderName() { return folderName; }
    public void setFolderName(String folderName) { this.folderName = folderName; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean isSelected) { this.isSelected = isSelected; }
}
