/*
 * Describes a role by an optional id, a company ID, a role name and a type code; subVersion starts
 * at "1.0".
 */
package com.sellevo.signedblock.body;

public class AddRoleBody {
    private String subVersion = "1.0";
    public String id;
    public String companyId;//公司id
    public String roleName;//角色名称
    public int type;//角色类型 1=owner 2=普通角色  3=基础角色

    public AddRoleBody(String id, String companyId, String roleName, int type){
        this.id = id; //新增类型的Id可不传
        this.companyId = companyId;
        this.roleName = roleName;
        this.type = type;
    }

}
