/*
 * Queries a company's staff list by search type, optionally with a real name or a flag for whether
 * user IDs are included. Each of the three constructors fills one of these options and leaves the
 * other null.
 */
package com.sellevo.signedblock.body;

public class GetStaffListBody {
    private String subVersion = "1.0";

    public Integer type; //搜索类型,0=默认搜索 1=按真实姓名搜索 2=按手机号搜索

    public String realName; //真实姓名
    public String companyId; //公司Id
    /**
     * A boxed Integer, so it stays null under the constructors that do not take it.
     */
    public Integer typeText; //是否获取用户userId 0=否 1=是

    public GetStaffListBody(String companyId, Integer type){
        this.companyId = companyId;
        this.type = type;
    }

    public GetStaffListBody(String companyId, Integer type, Integer typeText){
        this.companyId = companyId;
        this.type = type;
        this.typeText = typeText;
    }

    public GetStaffListBody(String companyId, Integer type, String realName){
        this.companyId = companyId;
        this.type = type;
        this.realName = realName;
    }
}
