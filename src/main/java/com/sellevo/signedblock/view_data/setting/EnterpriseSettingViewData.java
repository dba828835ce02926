/*
 * Holds a certificate bean, a list of setting rows, the user's permission rows and an admin staff
 * record. Both lists start empty, and mCertificateBean and mAdminStaff are null until assigned.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;
import com.sellevo.signedblock.bean.setting.SimpleItemBean;
import com.sellevo.signedblock.bean.setting.StaffBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业信息设置
 */
public class EnterpriseSettingViewData {
    public CertificateBean mCertificateBean;
    public List<SimpleItemBean> mDatas = new ArrayList<>();
    public int type;
    /**
     * jumpPage is set to 0 explicitly, and type relies on the same int default.
     */
    public int jumpPage = 0;
    public List<FuncPermissByUserIdBean> mUserPermissDatas = new ArrayList<>();
    /**
     * mAdminStaff has no initializer and is null until set.
     */
    public StaffBean mAdminStaff;
}
