/*
 * Holds a company ID and name with paging values; subVersion starts at "2.0.0" from its
 * initializer instead of being passed in.
 */
package com.sellevo.signedblock.body;

public class AddCertificateBody {
    private String subVersion = "2.0.0";
    private String companyId;
    private String companyName;
    private int pageSize;
    private int pageNo;

    public AddCertificateBody(String companyId, String companyName, int pageSize, int pageNo) {
        this.companyId = companyId;
        this.companyName = companyName;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }
}
