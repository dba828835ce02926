/*
 * Lists a seal's log entries as rows of creation time and event description, one row per LogsBean.
 */
package com.sellevo.signedblock.adapter.seal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.seal.SealDetailsBean;

import java.util.List;

public class SealDetailsAdapter extends BaseQuickAdapter<SealDetailsBean.LogsBean, BaseViewHolder> {
    public SealDetailsAdapter(List<SealDetailsBean.LogsBean> list) {
        super(R.layout.item_seal_details, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SealDetailsBean.LogsBean item) {
        // Both values are shown as given, with no formatting applied to the time.
        helper.setText(R.id.tv_seal_details_time, item.getCreateTime());
        helper.setText(R.id.tv_seal_details_event, item.getDesc());
    }
}
