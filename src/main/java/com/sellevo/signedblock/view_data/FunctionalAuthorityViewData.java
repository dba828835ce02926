/*
 * Holds the function-permission entries, a string list, the current RoleBean and a page size of
 * 100 for one screen.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;
import com.sellevo.signedblock.bean.setting.RoleBean;

import java.util.ArrayList;
import java.util.List;

public class FunctionalAuthorityViewData {
    public List<FuncPermissByUserIdBean> mDatas = new ArrayList<>();
    public List<String> listString = new ArrayList<>();
    public RoleBean mRoleBean;
    public int mPageSize = 100;
}
