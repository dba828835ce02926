/*
 * Shows contract filter directories as a list with two row types: type 1 rows are section titles
 * and type 2 rows are selectable directory entries. The constructor registers a layout for each
 * type, and convert dispatches on the holder's view type. A title gets top spacing unless it is
 * first. An entry shows its count and name and is styled by its selected flag and sign type.
 */
package com.sellevo.signedblock.adapter.contract;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.contract.ContractDirShowBean;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.ViewUtils;

import java.util.List;

/**
 * @description: 合同筛选目录adapter
 **/
public class ContractDirAdapter extends BaseMultiItemQuickAdapter<ContractDirShowBean, BaseViewHolder> {

    public ContractDirAdapter(List<ContractDirShowBean> data) {
        super(data);
        initLayout();
    }

    private void initLayout() {
        addItemType(1, R.layout.item_contract_dir_title);
        addItemType(2, R.layout.item_contract_dir);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractDirShowBean item) {
        // Any view type other than 1 or 2 falls through without binding.
        switch (helper.getItemViewType()) {
            case 1:
                convertTitle(helper, item);
                break;
            case 2:
                convertNormal(helper, item);
                break;
        }
    }

    /**
     * 绑定标题
     */
    private void convertTitle(BaseViewHolder helper, ContractDirShowBean item) {
        helper.setText(R.id.item_contract_dir_title_tv, item.getTitleName());

        View clRoot = helper.getView(R.id.item_contract_dir_title_cl_root);
        ViewGroup.LayoutParams lyp = clRoot.getLayoutParams();
        if (lyp instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) lyp;
            // Adds 16dp above every title except the one at position 0. The margin is set on each
            // bind, so a recycled title moved to the top loses it.
            rlp.topMargin = helper.getAdapterPosition() > 0 ? DensityUtils.dip2px(16) : 0;
            clRoot.setLayoutParams(rlp);
        }
    }


    private void convertNormal(BaseViewHolder helper, ContractDirShowBean item) {

        View clRoot = helper.getView(R.id.item_contract_dir_cl_root);
        TextView tvCount = helper.getView(R.id.item_contract_dir_tv_count);
        TextView tvName = helper.getView(R.id.item_contract_dir_tv_name);

        // A count of -1 means no count and leaves the text empty. Any other value, including 0, is
        // shown.
        if(item.getCount() == -1){
            ViewUtils.setText(tvCount,"");
        }else{
            ViewUtils.setText(tvCount, item.getCount() + "");
        }
        ViewUtils.setText(tvName, item.convertName(mContext));

        // Selected entries get the blue rounded background with light text. Unselected entries get
        // the light background, with green text for sign type 5 and dark text otherwise.
        if (item.isSelected()) {
            clRoot.setBackgroundResource(R.drawable.shape_round_199efe_3dp);
            tvCount.setTextColor(mContext.getResources().getColor(R.color.c_f0f1f2));
            tvName.setTextColor(mContext.getResources().getColor(R.color.c_f0f1f2));
        } else {
            if (item.getContractSignType() == 5) {
                clRoot.setBackgroundResource(R.drawable.shape_round_f0f1f2_3dp);
                tvName.setTextColor(mContext.getColor(R.color.c_35BF80));
                tvCount.setTextColor(mContext.getColor(R.color.c_35BF80));
            } else {
                clRoot.setBackgroundResource(R.drawable.shape_round_f0f1f2_3dp);
                tvCount.setTextColor(mContext.getResources().getColor(R.color.c_162733));
                tvName.setTextColor(mContext.getResources().getColor(R.color.c_162733));
            }
        }
    }
}
