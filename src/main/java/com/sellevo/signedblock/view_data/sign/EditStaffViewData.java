/*
 * Mutable state for editing staff: the selected main-part views, the entries to remove, a list of
 * group names and a list of staff lists, confirm button state, a page size of 50, the contract id,
 * the source type and a custom title.
 */
package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.setting.StaffBean;

import java.util.ArrayList;
import java.util.List;

public class EditStaffViewData {
    public List<MainPartViewBean> mSelectedList;
    public int mMainType = 1;//需要传递给选择单位成员里面的
    public List<SignMainBean> mSignMainList;//需要删除的集合

    public List<String> mGroupList = new ArrayList<>();
    public List<List<StaffBean>> mChildList = new ArrayList<>();

    public boolean mConfirmBtnEnable;//确定按钮是否可被点击
    public int mPageSize = 50;//每页获取个数
    public String mMainId;//合同id
    public int mType;//打开编辑页面来源(0-合同相关页->新建流程)
    public String mCustomTitle;//自定义标题
}
