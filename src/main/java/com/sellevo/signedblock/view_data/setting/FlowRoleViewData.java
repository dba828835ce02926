/*
 * Holds the roles that can be chosen for one approval level, along with the selection, limits and
 * position. The two lists start empty, the numbers start at 0, and the level bean is null until
 * assigned.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.FlowLevelBean;
import com.sellevo.signedblock.bean.setting.FlowRoleBean;

import java.util.ArrayList;
import java.util.List;

public class FlowRoleViewData {

    //    要保存的数据源
    public List<FlowRoleBean> mDatas = new ArrayList<>();
    //    已选择的角色数据
    public ArrayList<FlowRoleBean> mSelectedList = new ArrayList<>();
    //    确定按钮是否可用
    public boolean mConfirmBtnEnable;
    //    最大可用的角色数
    public int mMaxRoleCount;

    /**
     * mCertificateBean and mFlowLevelBean are null until set.
     */
    public CertificateBean mCertificateBean;
    public FlowLevelBean mFlowLevelBean;
    /**
     * mPosition defaults to 0.
     */
    public int mPosition;
    public int jumpPage;
    //动作为编辑还是新增
    public int actionType;
}
