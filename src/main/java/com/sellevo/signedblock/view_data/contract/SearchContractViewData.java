/*
 * Holds the state of a contract search: the loaded results, the company, the search scope in type,
 * the typed and searched text, the clear button state, and paging at 10 rows.
 */
package com.sellevo.signedblock.view_data.contract;

import com.sellevo.signedblock.bean.common.ContractListBean;

import java.util.ArrayList;
import java.util.List;

public class SearchContractViewData {
    public List<ContractListBean> mDatas;
    public String companyId;/* 公司id */
    public int type;/* type 为0 时全部搜索 为1时代表私有合同搜索为2时代表对内公开搜索 为3代表对外公开搜索 为4套餐合同 */
    public String mInputContent;
    public String mSearchKeyword;
    public int mClearVisibility; /* 0 显示 , 1 隐藏 */
    public int pageSize;
    public int jumpPage;

    public SearchContractViewData(){
        this.mDatas = new ArrayList<>();
        this.pageSize = 10;
    }
}
