/*
 * State for adding a company: typed input, search keyword, whether the search button shows, the
 * loaded companies and a page size of 20.
 */
package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.bean.common.CompanyBean;

import java.util.ArrayList;
import java.util.List;

public class AddCompanyViewData {
    public String mInputContent;
    public String mSearchKeyword;//搜索关键字
    public boolean isShowSearchBtn;//是否显示搜索按钮

    public List<CompanyBean> mDatas = new ArrayList<>();
    public int mPageSize = 20;

}
