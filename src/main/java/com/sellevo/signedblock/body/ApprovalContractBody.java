/*
 * Records one approval decision on a contract: status, seal and sealing list, reason, level, role
 * and company, plus the location as coordinates and address parts. All fifteen values come through
 * one constructor. subVersion starts at "1.0", and id and subVersion are private while the rest
 * are public.
 */
package com.sellevo.signedblock.body;

import com.sellevo.signedblock.bean.common.SealInfoBean;

import java.util.List;

public class ApprovalContractBody {
    private String subVersion = "1.0";
    private String id;
    public int approveStatus;//1.同意 2.拒绝
    public String esealId;
    /**
     * The list reference is kept as passed, so the caller's later edits to that list show up here.
     */
    public List<SealInfoBean> sealingInfoList;
    public String reason;
    public String level;
    public String roleId;
    public String companyId;
    /**
     * Coordinates are held as strings, so no numeric range is checked here.
     */
    public String longitude;
    public String latitude;
    public String country;
    public String province;
    public String city;
    public String area;
    public String address;

    public ApprovalContractBody(String id, int approveStatus, String esealId, List<SealInfoBean> sealingInfoList, String reason, String level, String roleId,
                                String companyId, String longitude, String latitude, String country, String province, String city, String area, String address){
        this.id = id;
        this.approveStatus = approveStatus;
        this.esealId = esealId;
        this.sealingInfoList = sealingInfoList;
        this.reason = reason;
        this.level = level;
        this.roleId = roleId;
        this.companyId = companyId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
    }

}
