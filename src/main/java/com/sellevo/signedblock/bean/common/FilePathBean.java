/*
 * Pairs a file name with its URL; both are set through setters, and the class has no getters.
 */
package com.sellevo.signedblock.bean.common;

public class FilePathBean {
    private String fileName;
    private String url;

    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setUrl(String url) { this.url = url; }
}
