package com.sellevo.signedblock.bean.common;

/** Company activity found by searchCompanyActivitys; no field of it is read yet. */
public class SearchCompanyActivitysBean {
}
