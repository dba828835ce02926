/*
 * Bundles an email address with two lists of FilePathBean, one of URLs and one of contract names;
 * both lists are kept by reference, not copied.
 */
package com.sellevo.signedblock.body;

import com.sellevo.signedblock.bean.common.FilePathBean;

import java.util.List;

public class DumpEmailBody {
    private String email;//邮箱
    private List<FilePathBean> urlList;
    private List<FilePathBean> contractName;

    public DumpEmailBody(String email, List<FilePathBean> urlList, List<FilePathBean> contractName){
        this.email = email;
        this.urlList = urlList;
        this.contractName = contractName;
    }
}
