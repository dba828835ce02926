/*
 * Shows each entry as one item_their_enterprise row with its name, and marks the row as selected
 * when the bean's isSelected flag is set.
 */
package com.sellevo.signedblock.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignMainBean;

import java.util.List;

public class TheirEnterepriseListAdapter extends BaseQuickAdapter<SignMainBean, BaseViewHolder> {

    public TheirEnterepriseListAdapter(List<SignMainBean> data) {
        super(R.layout.item_their_enterprise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignMainBean item) {
        View itemTheirEnterpriseClRoot = helper.getView(R.id.item_their_enterprise_cl_root);
        TextView itemTheirEnterpriseTvName = (TextView) helper.getView(R.id.item_their_enterprise_tv_name);
        // Selection is copied to both the root and the name view on every bind, so a recycled row
        // never keeps the previous entry's selected look.
        itemTheirEnterpriseClRoot.setSelected(item.isSelected);
        itemTheirEnterpriseTvName.setSelected(item.isSelected);
        itemTheirEnterpriseTvName.setText(item.name);
    }
}
