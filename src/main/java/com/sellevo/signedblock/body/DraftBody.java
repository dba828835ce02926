package com.sellevo.signedblock.body;

import com.sellevo.signedblock.bean.common.MainPartViewBean;

import java.util.List;

/**
 * There is no constructor; callers assign the public fields directly.
 */
public class DraftBody {
    public String id;//需要修改的签约的id
    /*
    * 签章人数组
    * */
    public List<MainPartViewBean> sealinguserlist;
    public String companyId;//公司Id
    public String contractFileId;//合同文件Id
    public String sealingBodyId;//签章主体
    public String comments;//备注信息
    public String expirationDate;//有效期
    public String endValid;//生效时间
    public int type;//签约类型（平台订单必传，自定义签约类型，传自定义类型Id）
    public String contract_name;//自定义文件名
    /**
     * Here 1 means send for signing and 2 means draft; HaveBalanceBody documents the reverse
     * mapping.
     */
    public int signingOrder; //1送签 2草稿
    public int pagesNum;
    public String longitude;//经度
    public String latitude;//纬度
    public String country;//国家
    public String province;//省份
    public String city;//市
    public String area;//区
    public String address;//详细地址
    public List<String> labelList;//合同标签
}
