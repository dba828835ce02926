/*
 * Holds the members of one role, along with the role, a certificate bean and an action type.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.bean.setting.RoleMemberBean;

import java.util.ArrayList;
import java.util.List;

public class RoleMemberViewData {

    public List<RoleMemberBean> mDatas = new ArrayList<>();
    public CertificateBean mCertificateBean;
    /**
     * mRoleBean has no initializer and is null until assigned.
     */
    public RoleBean mRoleBean;
    public int actionType;
}
