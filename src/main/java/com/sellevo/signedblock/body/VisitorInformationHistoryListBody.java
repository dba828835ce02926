/*
 * Holds a visitor history query for one visit id: page number and size, start and end time
 * strings, a sort code and a name filter, all as public fields.
 */
package com.sellevo.signedblock.body;

public class VisitorInformationHistoryListBody {

    /**
     * visitId : 7e81212eb2e94b0d81d70c94fb246e82
     * pageNo : 1
     * pageSize : 10
     * startTime :
     * endTime :
     * sort : 排序类型 1最新访问，2最近被访，3按名字排序
     * realName : 真是姓名（非必填）
     */

    public String visitId;
    public int pageNo;
    public int pageSize;
    public String startTime;
    public String endTime;
    /**
     * sort is an int code that the constructor passes through without range checks, so a value
     * outside 1 to 3 is kept as given.
     */
    public int sort;
    public String realName;

    public VisitorInformationHistoryListBody(String visitId, int pageNo, int pageSize, String startTime, String endTime, int sort, String realName) {
        this.visitId = visitId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sort = sort;
        this.realName = realName;
    }
}
