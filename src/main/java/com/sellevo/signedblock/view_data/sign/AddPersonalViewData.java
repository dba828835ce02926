/*
 * State for adding a personal signer: a main id, typed input, search keyword, search button
 * visibility and the loaded entries, with a page size of Integer.MAX_VALUE.
 */
package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.bean.common.AddPersonSignBean;

import java.util.ArrayList;
import java.util.List;

public class AddPersonalViewData {
    public String mainId;
    public String mInputContent;//输入内容
    public String mSearchKeyword;//搜索关键字
    public boolean isShowSearchBtn;//是否显示搜索按钮

    public List<AddPersonSignBean> mDatas = new ArrayList<>();
    public int mPageSize = Integer.MAX_VALUE;

}
