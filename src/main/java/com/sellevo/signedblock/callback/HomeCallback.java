/*
 * Hands the implementer a RecyclerView and the list of ContractListBean items to bind into it.
 */
package com.sellevo.signedblock.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.bean.common.ContractListBean;

import java.util.List;

/**
 * @描述 首页回调
 */
public interface HomeCallback {
    void listData(RecyclerView rvContractList, List<ContractListBean> data);
}
