/*
 * Bundles a seal-use application. It holds two expand beans for seal data and extra fields,
 * workflow and approval type ids, the company and file, a matter name, a page count and a full
 * location. All fifteen fields are private and set only by the constructor, which copies each
 * argument straight across with no checks.
 */
package com.sellevo.signedblock.body;

import com.sellevo.signedblock.bean.common.SealExpandViewBean;
import com.sellevo.signedblock.bean.common.SealExpandViewBean2;

public class SealApplyForBody2 {
    /**
     * sealExpand : 印章刊登数据
     * expand : 扩展字段
     * flowId : 工作流id
     * approvalTypeId : 审批类型id
     * companyId
     * fileId : 文件id
     * approvalName : 申请用章此处的名字为  事情名称
     * pagesNum : 页数
     * longitude : 经方位置
     * latitude : 纬度
     * country : 国家
     * province : 省
     * city : 市
     * area : 区
     * address : 详细地址
     */

    private SealExpandViewBean2 sealExpand;
    private SealExpandViewBean expand;
    private String flowId;
    private String approvalTypeId;
    //企业Id
    private String companyId;
    private String fileId;
    private String approvalName;
    /**
     * Because this is a boxed Integer, the page count may be null.
     */
    private Integer pagesNum;
    /**
     * Coordinates stay as strings, exactly as the caller passes them, and are not parsed into
     * numbers.
     */
    private String longitude;
    private String latitude;
    private String country;
    private String province;
    private String city;
    private String area;
    private String address;

    public SealApplyForBody2(SealExpandViewBean2 sealExpand, SealExpandViewBean expand, String flowId, String approvalTypeId, String companyId, String fileId, String approvalName, Integer pagesNum, String longitude, String latitude, String country, String province, String city, String area, String address) {
        this.sealExpand = sealExpand;
        this.expand = expand;
        this.flowId = flowId;
        this.approvalTypeId = approvalTypeId;
        this.companyId = companyId;
        this.fileId = fileId;
        this.approvalName = approvalName;
        this.pagesNum = pagesNum;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
    }
}
