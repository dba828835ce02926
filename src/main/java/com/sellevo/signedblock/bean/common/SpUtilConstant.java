/*
 * Collects the string keys used to store and look up values such as the selected company id and
 * name per feature, user profile details, signature photo size, and contract type selections.
 * Keeping them as constants gives every reader and writer one shared spelling.
 */
package com.sellevo.signedblock.bean.common;

public class SpUtilConstant {

    public static final String WECHAT_CODE = "wechat_code";
    /**
     * The identifier reads INVIRE but the key is invite_code; lookups match the value, not the
     * name.
     */
    public static final String INVIRE_CODE = "invite_code";
    public static final String COMPANY_ID = "company_id";//签章公司
    public static final String COMPANY_NAME = "clock_company_name";
    public static final String COMPANY_ID_PHYSICAL_SEAL = "company_physical_seal";
    public static final String ATTENDANCE_COMPANY_ID = "attendance_company_id";
    public static final String ATTENDANCE_COMPANY_NAME = "attendance_company_name";
    public static final String COMPANY_TYPE = "company_type";
    public static final String HOME_COMPANY_ID = "home_communicate_company_id";//沟通公司
    public static final String HOME_COMPANY_NAME = "home_communicate_company_name";//社服
    public static final String HOME_COMPANY_LOGO = "home_communicate_company_logo";//社服logo
    public static final String HOME_PERSON_COPERATION_MANUAL = "home_person_operation_manual";//社服操作手册
    public static final String DOCUMENT_CENTER_COMPANY_ID = "home_document_center_company_id";//文档中心公司
    public static final String DOCUMENT_CENTER_COMPANY_NAME = "home_document_center_company_name";//文档中心公司
    public static final String HOME_TASK_COMPANY_ID = "home_task_company_id";//任务中心公司
    public static final String HOME_TASK_COMPANY_NAME = "home_task_company_name";//任务中心公司
    public static final String SIGN_PHOTO_WIDTH = "sign_photo_width";//宽度
    public static final String SIGN_PHOTO_HEIGHT = "sign_photo_height";//长度
    public static final String USER_DEPART_NAME = "user_departName";//部门名称
    /**
     * This key and CHAT_NIKE_NAME end with a space inside the string, so a retyped literal without
     * that space would name a different entry.
     */
    public static final String USER_HEAD_PORTTRAIT = "head_portrait ";//头像
    public static final String CHAT_NIKE_NAME = "nike_name ";//昵称
    public static final String GOVERNMENT_COMPANYID = "government_companyId";
    public static final String GOVERNMENT_STATUS = "government_status";//政企注册
    public static final String CONTRACT_ISSUE_USER_TYPE = "contract_issue_user_type";//个人/企业
    public static final String CONTRACT_ISSUE_COMPANY_ID = "contract_issue_company_id";//公司id
    public static final String CONTRACT_ISSUE_COMPANY_NAME = "contract_issue_company_name";//文档下发的企业名称
    /**
     * The four contract type keys must stay distinct, because personal and company lists, for
     * issue and for sign, are kept under separate entries. If a value changes, data saved under
     * the old key is no longer found through this constant.
     */
    public static final String PERSONAL_DOCUMENTS_ISSUE_CONTARCT_TYPE = "selectedContractType2";//个人的下发合同类型选择列表
    public static final String PERSONAL_DOCUMENTS_SIGN_CONTARCT_TYPE = "selectedContractType";//个人的签署合同类型选择列表
    public static final String COMPANY_DOCUMENTS_ISSUE_CONTARCT_TYPE = "selectedContractType2Company";//公司下发的合同类型选择列表
    public static final String COMPANY_DOCUMENTS_SIGN_CONTARCT_TYPE = "selectedContractTypeCompany";//公司签署的合同类型选择列表

    public static final String CLICK_RED_DOT = "click_red_dot";//点击红点
}
