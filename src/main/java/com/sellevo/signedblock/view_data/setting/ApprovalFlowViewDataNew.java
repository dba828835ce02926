/*
 * Holds approval flow rows, paging, ids and an executor bean, plus a type flag.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.bean.setting.ExecutorBean;

import java.util.ArrayList;
import java.util.List;

public class ApprovalFlowViewDataNew {
    public CertificateBean mCertificateBean;
    public List<ApprovalFlowBean> mDatas = new ArrayList<>();
    /**
     * The page size defaults to Integer.MAX_VALUE (2147483647).
     */
    public int mPageSize = Integer.MAX_VALUE;
    public String approvalId;
    public int jumpPage=0;
    public int type=0;//判断是否增加流程
    /**
     * executorBean has no initializer and is null until assigned.
     */
    public ExecutorBean executorBean;
}
