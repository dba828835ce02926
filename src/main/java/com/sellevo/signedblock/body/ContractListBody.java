/*
 * Describes a query for a page of contracts, filtered by sign status and signing order, and
 * optionally by user, list type, company and folder. subVersion starts at "2.0.0". The short
 * constructor leaves userId, type and companyId null and folderId at 0.
 */
package com.sellevo.signedblock.body;

public class ContractListBody {
//    type 0表示我发起的 1表示待我处理的（发给我的） 2表示其他（创建的合同的）3表示没有送签的合同 4动态
//    contractSignType 0表示草稿 1表示签约中的（审批部分合同也算在签约中，未被打回的状态） 2表示签约完成的 3表示已打回  4表示未生效 5表示已过期
    private String subVersion = "2.0.0";
    private String userId;
    private String contractSignType;
    private int pageSize;
    private int pageNo;
    /**
     * Integer rather than int, so callers may pass null here and for type.
     */
    private Integer signingOrder;
    private Integer type;
    private String companyId;
    public int folderId;//文件夹Id

    /**
     * pageSize and pageNo are stored unchecked, so zero or negative values pass through unchanged.
     */
    public ContractListBody(Integer signingOrder, String contractSignType, int pageSize, int pageNo){
        this.contractSignType = contractSignType;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.signingOrder = signingOrder;
    }

    public ContractListBody(String userId, Integer signingOrder, String contractSignType, int pageSize, int pageNo, Integer type, String companyId, int folderId){
        this.userId = userId;
        this.contractSignType = contractSignType;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.signingOrder = signingOrder;
        this.type = type;
        this.companyId = companyId;
        this.folderId = folderId;
    }
}
