package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.SignMainBean;

/**
 * Mutable state shared by the signing entry screens; fields are public and carry no validation, so
 * callers keep the code ranges given in each comment.
 */
public class BaseSignViewData {
    public int scanAllFiles = 0;
    /** 文件所属文件夹ID*/
    public String folderId;
    public String upload_type;
    /** 入口 1：主页点击发起签约 2：刷新文件列表点击 3:扫描文档 4：上传文件 5：scheme 入口 6：微信小程序 7:文件发起签约 8：创建文件夹页面 9：主页文件夹点击 */
    public int entrance = 0;
    public SignMainBean mSignMainBean;
    /** 签章顺序 1有序 2无序*/
    public int signingOrder;
    /** 跳转页面 0.首页 1.文件夹列表 3.个人签约列表 */
    public int jumpPage = 0;
}
