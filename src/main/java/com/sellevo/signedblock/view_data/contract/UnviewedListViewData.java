/*
 * Holds the state of an unviewed list for one contract: the mode in mType, a read count, the rows
 * loaded 10 per page, the contract id and the user ids.
 */
package com.sellevo.signedblock.view_data.contract;

import com.sellevo.signedblock.bean.result.UnviewedListResult;

import java.util.ArrayList;
import java.util.List;

public class UnviewedListViewData {
    /* 0 发起会审会签  , 1 发起会签*/
    public int mType;
    public int mReadCount;
    public List<UnviewedListResult> mDatas;
    public int mPageSize;
    public String contractId;
    public String[] userIds;

    public UnviewedListViewData() {
        this.mType = 0;
        this.mReadCount = 0;
        this.mDatas = new ArrayList<>();
        this.mPageSize = 10;
    }
}
