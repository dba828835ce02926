package com.sellevo.signedblock.adapter.approval;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SelectFileApprovalProcessListBean;

import java.util.List;

/**
 * @des 选择文件的审批流程 适配器
 */
public class SelectFileApprovalProcessAdapter extends BaseQuickAdapter<SelectFileApprovalProcessListBean, BaseViewHolder> {
    /**
     * Selectable list of approval flows; selection is held in each bean.
     */
    private String TAG = "SelectFileApprovalProcessAdapter";

    public SelectFileApprovalProcessAdapter(List<SelectFileApprovalProcessListBean> data) {
        super(R.layout.item_select_file_approval_process_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectFileApprovalProcessListBean item) {
        ImageView imgSelect = helper.getView(R.id.img_select);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getFlowName());

        imgSelect.setSelected(item.isSelected);
        helper.addOnClickListener(R.id.ll_layout);
        imgSelect.setSelected(item.isSelected());

        // Only the last item hides its divider and shows tv_content; with one item that single row
        // is the last.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            //最后一项隐藏分隔线，显示 tv_content
            helper.setVisible(R.id.view_line,false);
            helper.setVisible(R.id.tv_content,true);
        } else {
            helper.setVisible(R.id.view_line,true);
            helper.setVisible(R.id.tv_content,false);
        }
    }
}
