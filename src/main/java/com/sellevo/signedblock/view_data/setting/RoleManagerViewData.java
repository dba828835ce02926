/*
 * Holds a certificate bean, a role list and an action type code.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.RoleBean;

import java.util.ArrayList;
import java.util.List;

public class RoleManagerViewData {
    public CertificateBean mCertificateBean;
    public List<RoleBean> mDatas = new ArrayList<>();
    /**
     * actionType defaults to 0.
     */
    public int actionType;
}
