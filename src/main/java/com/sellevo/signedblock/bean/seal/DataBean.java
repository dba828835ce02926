package com.sellevo.signedblock.bean.seal;

/** Image with a title for the banner/grid adapters. */
public class DataBean {
    /**
     * imageRes is an Android resource id, not a URL or a file path.
     */
    public int imageRes;
    public String title;
}
