package com.sellevo.signedblock.bean.common;

/** Signed Alipay order string. */
public class AlipayBean {
    /**
     * Order string as the server signed it; any change to it breaks the signature.
     */
    private String code;

    public String getCode() { return code; }
}
