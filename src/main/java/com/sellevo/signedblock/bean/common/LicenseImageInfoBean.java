/*
 * Holds the OCR result of a business licence: an int result code and a nested DataBean with the
 * recognised name, code and pers strings.
 */
package com.sellevo.signedblock.bean.common;

/** OCR result of a business licence; code 1000 = recognised. */
public class LicenseImageInfoBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    /**
     * Recognised licence fields; this code string is separate from the outer int result code.
     */
    public static class DataBean {
        private String name;
        private String code;
        private String pers;

        public String getName() { return name; }
        public String getCode() { return code; }
        public String getPers() { return pers; }
    }
}
