/*
 * Holds a staff list, the selected ids, search text, title and selection mode for picking staff.
 */
package com.sellevo.signedblock.view_data.seal;

import com.sellevo.signedblock.bean.setting.StaffBean;

import java.util.ArrayList;
import java.util.List;

public class SealSelectStaffViewData {
    public List<StaffBean> mDatas = new ArrayList<>();
    /**
     * This defaults to 1, not 0.
     */
    public int isShowManageOrDepartOrStaffList = 1;
    public List<String> mSelectedList = new ArrayList<>();
    public String mSearchText;
    public String mTitle = "人员列表";
    /**
     * false by default; any mode switch has to be set by whoever fills this object.
     */
    public boolean mCheckSingle = false;
}
