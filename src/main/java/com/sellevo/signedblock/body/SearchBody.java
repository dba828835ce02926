/*
 * Holds a paged keyword search scoped to a company and a type code. The constructor sets six
 * fields, and contractSignType is set separately.
 */
package com.sellevo.signedblock.body;

public class SearchBody {

    /**
     * subVersion : 1.0
     * keyword :
     * pageSize : 10
     * pageNo : 1
     * type : 1
     * companyId : e576c0e228eb4b5e8674f159299a9909
     * contractSignType//1 表示标准的   2  表示普通的
     */

    private Integer contractSignType;
    private String subVersion;
    private String keyword;
    private int pageSize;
    private int pageNo;
    private int type;
    private String companyId;

    public SearchBody(String subVersion, String keyword, int pageSize, int pageNo, int type, String companyId) {
        this.subVersion = subVersion;
        this.keyword = keyword;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.type = type;
        this.companyId = companyId;
    }

    /**
     * contractSignType is boxed and not set by the constructor, so this returns null until
     * setContractSignType is called. It is the only field with accessors.
     */
    public Integer getContractSignType() {
        return contractSignType;
    }

    public void setContractSignType(Integer contractSignType) {
        this.contractSignType = contractSignType;
    }
}
