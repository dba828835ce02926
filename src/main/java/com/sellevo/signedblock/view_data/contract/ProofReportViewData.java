/*
 * Carries the paths, urls, ids and names of a contract and its evidence report for a report
 * screen; all fields start null.
 */
package com.sellevo.signedblock.view_data.contract;

import com.sellevo.signedblock.bean.common.ContractListBean;

public class ProofReportViewData {
    public ContractListBean mContractListBean;
    public String mFilePath;//获取路径
    public String mContractFileUrl;//合同url
    public String mCntractReportFileUrl;//合同存证报告url

    //点击合同存证报告文件fileid  点击合同文件fileid;
    public String mServerPdfFileId;
    public String mPdfFileName;
    public String mContractId;
    public String mContractName;
}
