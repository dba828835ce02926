/*
 * Carries what a finished-contract screen needs: the contract row, its sign check data, the local
 * file path, the company and a flag for offline signing.
 */
package com.sellevo.signedblock.view_data.contract;

import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;

public class CompletedContractViewData {

    public ContractListBean mContractListBean;

    public CheckSignBean mCheckSignBean;
    /**
     * 是否可以点击操作分享，下载，打印
     */
    public boolean isOfflineSign;

    public String mFilePath;
    public String companyId;
}
