package com.sellevo.signedblock.adapter.physical_seal_apply_for;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.physical_seal_apply_for.PhysicalSealMainListDetailResult;

import java.util.List;

/**
 * Lists stamp records, numbering each hint by its row position.
 */
public class PhysicalSealInfoAdapter extends BaseQuickAdapter<PhysicalSealMainListDetailResult.SealDatasBean, BaseViewHolder> {
    public PhysicalSealInfoAdapter(List<PhysicalSealMainListDetailResult.SealDatasBean> list) {
        super(R.layout.item_physical_seal_info, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhysicalSealMainListDetailResult.SealDatasBean item) {
        helper.setText(R.id.tv_create_time, item.getCreateDate());
        helper.setText(R.id.tv_seal_address, item.getAddress());
        TextView textView=helper.getView(R.id.tv_entity_stamp_time_hint);
        // Prepends "n." to the layout's original hint text, which is kept in a view tag
        // so that a recycled view is numbered from that text each time it is bound.
        Object baseText=textView.getTag(R.id.tv_entity_stamp_time_hint);
        if (baseText==null) {
            baseText=textView.getText().toString();
            textView.setTag(R.id.tv_entity_stamp_time_hint,baseText);
        }
        helper.setText(R.id.tv_entity_stamp_time_hint,(helper.getLayoutPosition()+1)+"."+baseText);
    }
}
