/*
 * Holds a paged staff list, a certificate bean and a company id.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.StaffBean;

import java.util.ArrayList;
import java.util.List;

public class StaffManagerViewData {
    //    要保存的数据源
    public List<StaffBean>  mDatas = new ArrayList<>();
    public CertificateBean mCertificateBean;
    /**
     * The page size defaults to 50, and companyId starts null.
     */
    public int mPageSize = 50;
    public String companyId;
}
