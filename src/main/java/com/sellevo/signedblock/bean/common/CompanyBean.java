/*
 * Holds one company found by a search, with its id, name and search keyword.
 */
package com.sellevo.signedblock.bean.common;

public class CompanyBean {
    public String id;
    public String companyName;
    public String searchKeyword;
}
