package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.CertificateBean;

/**
 * Form state for the legal person certificate page; text fields stay null until filled.
 */
public class EnterpriseCertificateLegalPersonViewData {
    /** 证件信息*/
    public CertificateBean certificateBean;
    /** 民族*/
    public String nation;
    /** 性别*/
    public String sex;
    /** 用于保存选择的性别，具体参考setPickViewItem 1：男2：女*/
    public int intSex;
    /** 生日*/
    public String birthday;
    /** 居住地*/
    public String address;
    /** 证件号码*/
    public String cardNo;
    /** 是否是法定代表人 1：是  2：不是*/
    public int isLegalPerson;
    /** 公司ID*/
    public String companyId;
    /** 营业执照url路径*/
    public String businessLicenseImgUrl;
    /** 页面跳转 1企业认证 主页 */
    public int jumpPage;
}
