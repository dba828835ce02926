/*
 * Carries a subVersion and an authType code, both supplied by the caller; no default is applied
 * here.
 */
package com.sellevo.signedblock.body;

/**
 * describe:自动上报实名认证证书和佣金余额
 */


public class CertificateBody {
    private String subVersion;
    private int authType;//认证方式 1人工红点 2刷脸认证 3法人打款 默认3

    public CertificateBody(String subVersion, int authType){
        this.subVersion = subVersion;
        this.authType = authType;
    }
}
