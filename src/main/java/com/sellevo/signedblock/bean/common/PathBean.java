/*
 * Pairs a path string with a checked flag; no behaviour.
 */
package com.sellevo.signedblock.bean.common;

public class PathBean {

    public String path;
    public boolean isChecked;
}
