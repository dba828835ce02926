/*
 * Holds the approval flow rows, a certificate bean, an approval id and a jump page code.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;

import java.util.ArrayList;
import java.util.List;

public class ApprovalFlowViewData {
    public CertificateBean mCertificateBean;
    public List<ApprovalFlowBean> mDatas = new ArrayList<>();
    /**
     * The page size defaults to Integer.MAX_VALUE (2147483647), not a small count like the other
     * list holders.
     */
    public int mPageSize = Integer.MAX_VALUE;
    public String approvalId;
    public int jumpPage;
}
