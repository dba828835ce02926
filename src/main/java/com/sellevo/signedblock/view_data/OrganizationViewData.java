/*
 * Holds the DepartBean list of one organization screen, starting empty.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.organization.DepartBean;

import java.util.ArrayList;
import java.util.List;

public class OrganizationViewData {
    public List<DepartBean> mDatas = new ArrayList<>();
}
