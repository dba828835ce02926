/*
 * Holds the OCR result of an identity card photo: an int result code, the side that was read, and
 * a nested InfoBean with the recognised fields.
 */
package com.sellevo.signedblock.bean.common;

/** OCR result of an identity card; code 1000 = recognised, side "front"/"back". */
public class ScanPhotoInfoBean {
    private int code;
    private String side;
    private InfoBean info;

    public int getCode() { return code; }
    public String getSide() { return side; }
    public InfoBean getInfo() { return info; }

    /**
     * Recognised card fields, all kept as raw strings. The birth date is split into year, month
     * and day strings, and number, authority and timelimit are separate strings. Nothing here
     * parses or validates them, so an empty or partial recognition passes through unchanged.
     */
    public static class InfoBean {
        private String name;
        private String gender;
        private String nation;
        private String year;
        private String month;
        private String day;
        private String address;
        private String number;
        private String authority;
        private String timelimit;

        public String getName() { return name; }
        public String getGender() { return gender; }
        public String getNation() { return nation; }
        public String getYear() { return year; }
        public String getMonth() { return month; }
        public String getDay() { return day; }
        public String getAddress() { return address; }
        public String getNumber() { return number; }
        public String getAuthority() { return authority; }
        public String getTimelimit() { return timelimit; }
    }
}
