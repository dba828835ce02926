/*
 * Holds a company's contract messages, loaded in pages of 10 into a list that starts empty.
 */
package com.sellevo.signedblock.view_data.contract;

import com.sellevo.signedblock.bean.common.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class ContractMsgViewData {
    public List<MessageBean> mDatas;
    public int pageSize;
    public String companyId;

    public ContractMsgViewData(){
        this.mDatas = new ArrayList<>();
        this.pageSize = 10;
    }
}
