/*
 * Registers a company by name and type code alone, without any of the legal-person fields that
 * EnterpriseBody carries.
 */
package com.sellevo.signedblock.body;

public class EnterpriseNoLegalPersonBody {

    private String companyName;//公司名字
    private int companyType;//注册类型:1:有限公司2:股份有限公司3:个人独资企业4:合伙企业

    public EnterpriseNoLegalPersonBody(String companyName, int companyType){

        this.companyName = companyName;
        this.companyType = companyType;
    }
}
