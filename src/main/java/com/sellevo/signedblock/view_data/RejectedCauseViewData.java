/*
 * Holds a rejection form: input limit and count, typed text, reject type, button state and the
 * target contract.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.ContractListBean;

public class RejectedCauseViewData {
    public int mMaxInputCount;
    public int mRejectType;
    public String mInputContent;
    public int mInputCount;
    /**
     * Defaults to false until a caller sets it.
     */
    public boolean mBtnEnable;
    public ContractListBean mContractListBean;
}
