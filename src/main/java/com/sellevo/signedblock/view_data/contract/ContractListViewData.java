/*
 * Holds a contract list loaded page by page, 10 rows per page by default, in a list that starts
 * empty.
 */
package com.sellevo.signedblock.view_data.contract;

import com.sellevo.signedblock.bean.common.ContractListBean;

import java.util.ArrayList;
import java.util.List;

public class ContractListViewData {
    public List<ContractListBean> mDatas;
    public int mPageSize;

    public ContractListViewData(){
        this.mDatas = new ArrayList<>();
        this.mPageSize = 10;
    }
}
