/*
 * Holds a time mark's url, id, type and page. Both coordinates start at -1 rather than 0.
 */
package com.sellevo.signedblock.bean.common;

public class SignDateBean {
    public String url;//时间url
    public String esealId;//时间id
    public int identityType;
    public float locationX= -1;//x轴
    public float localtionY= -1;//y轴
    public int type;
    public int pagePosition;//盖的页码
}
