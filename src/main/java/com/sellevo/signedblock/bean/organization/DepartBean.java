/*
 * A department node in a tree. Each node holds its parent id, its name, its child departments and
 * its member users, so a walk of the whole tree recurses through getDeparts.
 */
package com.sellevo.signedblock.bean.organization;

import java.util.List;

public class DepartBean {
    private String id;
    private String parentId;
    private String departName;
    private List<DepartBean> departs;
    private List<DepartUser> users;

    public String getId() { return id; }
    public String getParentId() { return parentId; }
    public String getDepartName() { return departName; }
    public List<DepartBean> getDeparts() { return departs; }
    public List<DepartUser> getUsers() { return users; }
}
