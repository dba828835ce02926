package com.sellevo.signedblock.bean.common;

/**
 * Plain holder for one seal placement on a page; it is not Parcelable or Serializable.
 */
public class SignBean {
    public String url;//印章url
    public String esealId;//印章id
    public int identityType;
    public float locationX;//x轴
    public float localtionY;//y轴
    /**
     * -1 is the initial value and marks that no floating position has been set.
     */
    public float floatingX = -1;//浮动盖章 页面展示相对左边距离
    public float floatingY = -1;//浮动盖章 页面展示相对上面距离
    public float floatingPaddingTop;//浮动盖章 上边距
    public float floatingRatioY;
    public int localWidth;//当前页面盖章项的像素宽
    public int localHeight;//当前页面盖章项的像素高
    public int type;
    public int pagePosition;//盖的页码
    public int localFlagType;
    public int margin;//骑缝章的边距
    public int parentWidth;
    public int parentHeight;

    //时间
    public int dateSize = 16;
    public String dateStr;
    //备注
    public String remark;
}
