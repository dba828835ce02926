/*
 * Holds a paged staff list, the selected ids, a certificate bean and a chosen user id.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.StaffBean;

import java.util.ArrayList;
import java.util.List;

public class AdminManagementListViewData {
    /**
     * type defaults to 0.
     */
    public int type = 0;

    public List<StaffBean> mDatas = new ArrayList<>();
    public List<String> mSelectedList = new ArrayList<>();
    /**
     * The page size defaults to 50.
     */
    public int mPageSize = 50;
    public CertificateBean mCertificateBean;
    public String selUserId;
}
