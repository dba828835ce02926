/*
 * Holds a seal's permission screen: its ids, the loaded PermissionSettingBean page and the user's
 * current picks.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.setting.PermissionSettingBean;

import java.util.ArrayList;
import java.util.List;

public class PermissionSettingViewData {
    public String id;
    /** 印章ID*/
    public String esealId;
    /**
     * Loaded page data; selectedList holds the picks separately, and both start empty.
     */
    public List<PermissionSettingBean> mDatas = new ArrayList<>();
    /** 存储用户选中的数据*/
    public List<PermissionSettingBean> selectedList = new ArrayList<>();
    public int mPageSize = 10;
    /** 公司ID 用于选择相关公司数据，比如部门，成员*/
    public String companyId;
}
