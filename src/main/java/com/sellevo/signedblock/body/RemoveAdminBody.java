package com.sellevo.signedblock.body;

/**
 * 自己账号  离开公司
 */
public class RemoveAdminBody {

    /**
     * subVersion : 1.0
     * companyId : 公司id
     * type : 1企业 2 政府
     */
    private String subVersion = "1.0";
    public String companyId;
    /**
     * Boxed Integer, so it may be left null.
     */
    public Integer type;

    /**
     * subVersion is always fixed at "1.0" and cannot be set through this constructor.
     */
    public RemoveAdminBody( String companyId, Integer type) {
        this.companyId = companyId;
        this.type = type;
    }
}
