/*
 * Mutable state shared by an approval screen: seal and signature entries, a CheckSignBean, the
 * contract, a save path, paging counters and whether consent and sealing are enabled. Every field
 * is public and starts at its Java default, except the seal list, which starts empty.
 */
package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;

import java.util.ArrayList;
import java.util.List;

public class ApprovalViewData {
    public String esealId;
    public String mac;
    public int order;//攻击次数
    public List<SignOrSealListBean> mSignOrSealData = new ArrayList<>();//印章或者印签的集合
    public CheckSignBean mCheckSignBean;
    public int selSealType;
    public ContractListBean mContractListBean;
    public String mSavePath;

    public String mMainId;
    public boolean mConsentEnalbe;//同意按钮是否可点击
    public int mType;
    public int mCurrentPage;
    public int mPageCount;

   public boolean isSealEnable;

    public String inKindLisense;//授权码(专用)
    public int inKindType;//公版专用 token(签名原文获取session)

}
