/*
 * Holds a paged list of user functions, the selected ids and a certificate bean.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.AuthUserFunctionBean;

import java.util.ArrayList;
import java.util.List;

public class AuthUserFunctionListViewData {
    public int type = 0;
    public List<AuthUserFunctionBean> mDatas = new ArrayList<>();
    public List<String> mSelectedList = new ArrayList<>();
    /**
     * The page size defaults to 50, and type defaults to 0.
     */
    public int mPageSize = 50;
    public CertificateBean mCertificateBean;
}
