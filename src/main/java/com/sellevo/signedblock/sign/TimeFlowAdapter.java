/*
 * Binds each step of a sealing process to one row of a vertical timeline. convert hides the
 * connector above the first row and below the last one, fills name and date, and maps the numeric
 * signing status to a dot colour plus a coloured label. It then hands off to updateApprovalViews,
 * which shows an optional nested approval list that can fold open or shut. The open or shut state
 * is kept on the item itself, so it outlives view recycling, and initApprovalAdapter reuses any
 * nested adapter already attached to a recycled row.
 */
package com.sellevo.signedblock.sign;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.sign.ApprovalProcessAdapter;
import com.sellevo.signedblock.bean.common.SignProcessBean;
import com.sellevo.signedblock.utils.DateUtils;

import java.util.List;

/**
 * Item type is the child step bean; the row layout is fixed to item_time_flow, and the list passed
 * in becomes the adapter's data.
 */
public class TimeFlowAdapter extends BaseQuickAdapter<SignProcessBean.SealingProcessChildVOListBean, BaseViewHolder> {

    public TimeFlowAdapter(List<SignProcessBean.SealingProcessChildVOListBean> data) {
        super(R.layout.item_time_flow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignProcessBean.SealingProcessChildVOListBean item) {
        View topView = helper.getView(R.id.view_top);
        View bottomView = helper.getView(R.id.view_bottom);
        // The top and bottom connectors are set in both branches because holders are recycled, so
        // a row that was once first or last must get its line back.
        int layoutPosition = helper.getLayoutPosition();
        if (layoutPosition == 0) {
            // INVISIBLE rather than GONE keeps the space, so the dot stays aligned with the rows
            // that show a line; for a list of one, both connectors are hidden.
            topView.setVisibility(View.INVISIBLE);
        } else {
            topView.setVisibility(View.VISIBLE);
        }
        if (layoutPosition == getData().size() - 1) {
            bottomView.setVisibility(View.INVISIBLE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
        // The date is formatted with the pattern "yyyy-MM-dd HH:mm" through DateUtils.
        helper.setText(R.id.tv_time_flow_name, item.getName())
                .setText(R.id.tv_time_flow_date, DateUtils.stringDate2String(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        TextView tvStatus = helper.getView(R.id.tv_time_flow_status);
        TextView tvSignStatus = helper.getView(R.id.tv_time_flow_sign_status);
        // Statuses 0 to 3 and 6 to 9 all use the blue dot and blue label and differ only in their
        // text; 4 is grey and 5 is red. Every branch sets all four properties, so a recycled row
        // keeps no style from its last item.
        switch (item.getSigningStatus()) {
            case 0:
                tvStatus.setBackgroundResource(R.drawable.shape_circle_199efe);
                tvSignStatus.setText(R.string.sponsor);
                tvSignStatus.setBackgroundResource(R.drawable.shape_round_e6f4ff);
                tvSignStatus.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
                break;
            case 1:
                tvStatus.setBackgroundResource(R.drawable.shape_circle_199efe);
                tvSignStatus.setText(R.string.sign);
                tvSignStatus.setBackgroundResource(R.drawable.shape_round_e6f4ff);
                tvSignStatus.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
                break;
            case 2:
                tvStatus.setBackgroundResource(R.drawable.shape_circle_199efe);
                tvSignStatus.setText(R.string.have_approval);
                tvSignStatus.setBackgroundResource(R.drawable.shape_round_e6f4ff);
                tvSignStatus.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
                break;
            case 3:
                tvStatus.setBackgroundResource(R.drawable.shape_circle_199efe);
                tvSignStatus.setText(R.string.sign_completed);
                tvSignStatus.setBackgroundResource(R.drawable.shape_round_e6f4ff);
                tvSignStatus.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
                break;
            case 4:
                tvStatus.setBackgroundResource(R.drawable.shape_circle_7e7f80);
                tvSignStatus.setText(R.string.withdraw);
                tvSignStatus.setBackgroundResource(R.drawable.shape_round_f0f1f2);
                tvSignStatus.setTextColor(mContext.getResources().getColor(R.color.c_7e7f80));
                break;
            case 5:
                tvStatus.setBackgroundResource(R.drawable.shape_circle_ff524c);
                tvSignStatus.setText(R.string.reject_sign);
                tvSignStatus.setBackgroundResource(R.drawable.shape_round_ffe6e6);
                tvSignStatus.setTextColor(mContext.getResources().getColor(R.color.c_ff524c));
                break;
            case 6:

                tvStatus.setBackgroundResource(R.drawable.shape_circle_199efe);
                tvSignStatus.setText(R.string.have_read);
                tvSignStatus.setBackgroundResource(R.drawable.shape_round_e6f4ff);
                tvSignStatus.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
                break;
            case 7:
                tvStatus.setBackgroundResource(R.drawable.shape_circle_199efe);
                tvSignStatus.setText(R.string.approval_completed);
                tvSignStatus.setBackgroundResource(R.drawable.shape_round_e6f4ff);
                tvSignStatus.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
                break;
            case 8:
                tvStatus.setBackgroundResource(R.drawable.shape_circle_199efe);
                tvSignStatus.setText(R.string.read_completed);
                tvSignStatus.setBackgroundResource(R.drawable.shape_round_e6f4ff);
                tvSignStatus.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
                break;
            case 9:
                tvStatus.setBackgroundResource(R.drawable.shape_circle_199efe);
                tvSignStatus.setText(R.string.approvaling);
                tvSignStatus.setBackgroundResource(R.drawable.shape_round_e6f4ff);
                tvSignStatus.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
                break;
            // Any status outside 0 to 9 gets a light dot, an empty label and a light-blue label
            // background.
            default:
                tvStatus.setBackgroundResource(R.drawable.shape_circle_f0f1f2);
                tvSignStatus.setText("");
                tvSignStatus.setBackgroundResource(R.drawable.shape_round_b8e1ff);
                tvSignStatus.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
                break;

        }

        updateApprovalViews(helper, item);
    }

    /**
     * 审批流展开收起部分
     *
     * @param helper
     * @param item
     */
    private void updateApprovalViews(BaseViewHolder helper, SignProcessBean.SealingProcessChildVOListBean item) {
        // A null or empty approval list hides the whole approval block; otherwise every view in it
        // is refreshed, since the row may have shown another item before.
        List<SignProcessBean.ApprovalProcessBean> approvalList = item.getApprovalProcess();
        View constraintLayout = helper.getView(R.id.time_flow_cl_approval);
        if (approvalList == null || approvalList.size() == 0) {
            constraintLayout.setVisibility(View.GONE);
        } else {
            constraintLayout.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) helper.getView(R.id.time_flow_iv_arrow_approval);
            View view = helper.getView(R.id.tile_flow_view_approval);
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.time_flow_rv_approval);
            imageView.setSelected(item.approvalExpand);
            // With no flow name the key shows just the label; with a name it gets a trailing "-"
            // so it reads as label-name next to the name view.
            if (TextUtils.isEmpty(item.getFlowName())) {
                helper.setText(R.id.time_flow_tv_approval_key, R.string.approval_flow);
            } else {
                helper.setText(R.id.time_flow_tv_approval_key, mContext.getString(R.string.approval_flow) + "-");
            }

            helper.setText(R.id.time_flow_tv_approval_name, item.getFlowName());
            // The nested list is filled before its visibility is set, so opening it later needs no
            // new binding.
            initApprovalAdapter(approvalList, recyclerView);
            recyclerView.setVisibility(item.approvalExpand ? View.VISIBLE : View.GONE);
            // The listener is set again on each bind, so it always toggles the item now bound and
            // not one from an earlier binding. Flipping item.approvalExpand and updating the list
            // and arrow here keeps the state right when the row is bound again.
            view.setOnClickListener(v -> {
                item.approvalExpand = !item.approvalExpand;
                recyclerView.setVisibility(item.approvalExpand ? View.VISIBLE : View.GONE);
                imageView.setSelected(item.approvalExpand);

            });

        }
    }

    /**
     * 设置审批流列表适配器，已有则刷新数据
     *
     * @param list
     * @param recyclerView
     */

    private void initApprovalAdapter(List<SignProcessBean.ApprovalProcessBean> list, RecyclerView recyclerView) {
        // A recycled row may already carry an ApprovalProcessAdapter from an earlier bind; reusing
        // it with setNewData avoids making a new adapter and layout manager every time.
        ApprovalProcessAdapter adapter = (ApprovalProcessAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            // 创建Adapter
            adapter = new ApprovalProcessAdapter(list);
            // 给RecyclerView设置适配器
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            // Nested scrolling is off so the inner list does not scroll by itself inside the outer
            // one.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }

    }
}
