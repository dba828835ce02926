/*
 * Read-only WeChat Pay parameters: app id, merchant id, prepay id, nonce, timestamp and signature,
 * all strings. They are copied into a payment request as they are.
 */
package com.sellevo.signedblock.bean.common;

/** WeChat pay parameters for a PayReq. */
public class WechatPayBean {
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String time_stamp;
    private String sign;

    public String getAppid() { return appid; }
    public String getMch_id() { return mch_id; }
    public String getPrepay_id() { return prepay_id; }
    public String getNonce_str() { return nonce_str; }
    public String getTime_stamp() { return time_stamp; }
    public String getSign() { return sign; }
}
