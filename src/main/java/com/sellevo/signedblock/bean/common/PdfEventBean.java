/*
 * Carries a document name and path; the constructor takes the name first, path second.
 */
package com.sellevo.signedblock.bean.common;

public class PdfEventBean {

    public String docPath;//文件路径

    public String docName;//文件名

    public PdfEventBean(String docName,String docPath) {
        this.docName = docName;
        this.docPath = docPath;
    }
}
