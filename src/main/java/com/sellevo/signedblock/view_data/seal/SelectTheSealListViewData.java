/*
 * Holds the fetched rows for choosing a seal, together with the contract and signer context
 * carried through that choice. Only mDatas is created at construction. The other reference fields
 * are null until assigned, and the ints default to 0 except mPageSize.
 */
package com.sellevo.signedblock.view_data.seal;

import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;

import java.util.ArrayList;
import java.util.List;

public class SelectTheSealListViewData {

    /**
     * mDatas starts empty, so appending loaded rows needs no null check.
     */
    public List<SignOrSealListBean> mDatas = new ArrayList<>();
    public int mType;
    public int jumpPage;
    public String companyId;
    public String content;
    public String fileName;
    //合同的到期时间
    public String contractExpirationDate;
    //电子公章Id
    public String esealId;
    //合同名称
    public String contractName;
    //合同链接
    public String serverPdfFileId;
    //签约顺序
    public int order;
    public int sealType;
    //章摸型id
    public String sealingId;
    //合同到期时间
    public String contractOverdueTime;
    //接收方信息
    public ArrayList<MainPartViewBean> signList;
    //签约主体
    public ArrayList<String> subjectTermList;
    //合同链接
    public String contractPath;
    //事情主体
    public SignMainBean mSignMainBean;
    public int useAll;
    public int esealType;
    //文件夹ID
    public int folderId;
    public int approvalFlowCount;
    /**
     * The page size defaults to 10 items.
     */
    public int mPageSize = 10;
}
