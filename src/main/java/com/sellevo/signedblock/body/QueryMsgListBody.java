/*
 * Holds the paging and filter values for a message list query: subVersion, type, page size, page
 * number and an optional companyId.
 */
package com.sellevo.signedblock.body;

public class QueryMsgListBody {
    /**
     * subVersion : 1.0
     * type : 0
     * pageSize : 10
     * pageNo : 1
     * companyId : fsdfdsfdsf
     */

    private String subVersion;
    private int type;
    private int pageSize;
    private int pageNo;
    private String companyId ;

    public QueryMsgListBody(String subVersion, int type, int pageSize, int pageNo, String companyId) {
        this.subVersion = subVersion;
        this.type = type;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.companyId = companyId;
    }

    /**
     * Leaves companyId null and sets the other four fields just as the five-argument constructor
     * does.
     */
    public QueryMsgListBody(String subVersion, int type, int pageSize, int pageNo) {
        this.subVersion = subVersion;
        this.type = type;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }
}
