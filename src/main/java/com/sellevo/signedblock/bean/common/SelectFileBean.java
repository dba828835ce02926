package com.sellevo.signedblock.bean.common;

/** A local document offered for signing; overflowSize marks files over the 20 MB upload limit. */
public class SelectFileBean {
    public String filePath;
    public String fileName;
    public long size;
    public long time;
    /**
     * This class never computes overflowSize; whoever builds the entry sets it from size.
     */
    public boolean overflowSize;
    public boolean isCheck;
}
