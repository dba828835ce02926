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
        // Prepends "n." to the view's current text, so rebinding a recycled view stacks prefixes,
        // for example "2.1.hint".
        helper.setText(R.id.tv_entity_stamp_time_hint,(helper.getLayoutPosition()+1)+"."+textView.getText().toString());
    }
}
