/*
 * Holds the staff that can be picked, the selection, an initial list, paging and an action type.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.bean.setting.StaffBean;

import java.util.ArrayList;
import java.util.List;

public class SelectStaffViewData {
    //    要保存的数据源,申请添加员工为印章使用人时，可选择的印章使用人列表
    public List<StaffBean>  mDatas = new ArrayList<>();
    //    已选择的人员数据
    public List<StaffBean>  mSelectedList = new ArrayList<>();
    //已选择的管理员传过来的已经选中的人员列表
    public List<StaffBean>  mInitList;
    //    确定按钮是否可用
    public boolean mConfirmBtnEnable;
    //    选择类型
    public int mSelectType;

    public CertificateBean mCertificateBean;
    public RoleBean mRoleBean;
    /**
     * The page size defaults to 50.
     */
    public int mPageSize = 50;
    //    动作为编辑或者删除
    public int actionType;
    public String searchName;
}
