/*
 * Renders ApprovalProcessBean.ApprovalProcessBean2 steps as a vertical timeline in the same
 * item_approval_process layout. Each bind logs the step name, sets the connectors above and below
 * from the row position and its neighbours, and sizes the bottom spacer. It then writes the name
 * and the approval date as given, and styles the circle, name, status badge, stop flag and remark
 * from approvalStatus. Each toggled view is set on every bind, so recycled rows don't keep an
 * earlier step's look.
 */
package com.sellevo.signedblock.adapter.sign;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.ApprovalProcessBean;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.Logger;

import java.util.List;

/**
 * @Description: 流程审批进度
 */
public class ApprovalProcessAdapterNew extends BaseQuickAdapter<ApprovalProcessBean.ApprovalProcessBean2, BaseViewHolder> {
    protected static final String TAG = "ApprovalProcessAdapter";

    public ApprovalProcessAdapterNew(List<ApprovalProcessBean.ApprovalProcessBean2> data) {
        super(R.layout.item_approval_process, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApprovalProcessBean.ApprovalProcessBean2 item) {
        // Logs each step's name through Logger every time a row is bound.
        Logger.d("ApprovalProcessAdapterNew", "getName" + item.getName());
        // True for statuses 0, 1 and 2; the result is reused for the checks on both neighbours.
        boolean blueColode = isBlueColode(item.getApprovalStatus());
        View viewTop = helper.getView(R.id.view_top);
        View viewBottom = helper.getView(R.id.view_bottom);
        int layoutPosition = helper.getLayoutPosition();
        // The first step hides its upper connector; INVISIBLE still reserves the view's space.
        if (layoutPosition == 0) {
            viewTop.setVisibility(View.INVISIBLE);
        } else {
            viewTop.setVisibility(View.VISIBLE);
            // In this branch the position is 1 or more, so getItem(layoutPosition - 1) finds an
            // item.
            ApprovalProcessBean.ApprovalProcessBean2 item1 = getItem(layoutPosition - 1);
            boolean blueColode1 = isBlueColode(item1.getApprovalStatus());
            if (blueColode && blueColode1) {
                viewTop.setBackgroundResource(R.drawable.shape_dashed_vertical_199efe);
            } else {
                viewTop.setBackgroundResource(R.drawable.shape_dashed_vertical_b1b2b3);
            }
        }
        // The final step hides its lower connector, so a one-item list shows neither connector.
        if (layoutPosition == getData().size() - 1) {
            viewBottom.setVisibility(View.INVISIBLE);
        } else {
            viewBottom.setVisibility(View.VISIBLE);
            // The last position is excluded here, so a following item exists.
            ApprovalProcessBean.ApprovalProcessBean2 item1 = getItem(layoutPosition + 1);
            boolean blueColode1 = isBlueColode(item1.getApprovalStatus());
            if (blueColode && blueColode1) {
                viewBottom.setBackgroundResource(R.drawable.shape_dashed_vertical_199efe);
            } else {
                viewBottom.setBackgroundResource(R.drawable.shape_dashed_vertical_b1b2b3);
            }
        }

        viewTop.setBackgroundResource(R.drawable.shape_dashed_vertical_b1b2b3);
        viewBottom.setBackgroundResource(R.drawable.shape_dashed_vertical_b1b2b3);

        View viewBottomSpace = helper.getView(R.id.item_approval_process_space_bottom);
        ViewGroup.LayoutParams layoutParams = viewBottomSpace.getLayoutParams();
        // When the spacer has no params yet, its height is not changed.
        if (layoutParams != null) {
            // The last step gets 8dp; any other step gets 32dp when refused (status 2) and 22dp
            // otherwise, each turned into pixels by DensityUtils.dip2px.
            if (layoutPosition == getData().size() - 1) {
                layoutParams.height = DensityUtils.dip2px(8);
            } else {
                if (item.getApprovalStatus() == 2) {
                    layoutParams.height = DensityUtils.dip2px(32);
                } else {
                    layoutParams.height = DensityUtils.dip2px(22);
                }
            }
            // Assigning the params back triggers a new layout at the new height.
            viewBottomSpace.setLayoutParams(layoutParams);
        }
        // Unlike the date in the older bean, getApprovalDate is displayed exactly as received,
        // with no reformatting.
        helper.setText(R.id.item_approval_process_tv_name, item.getName())
                .setText(R.id.item_approval_process_tv_date, item.getApprovalDate());
        TextView tvName = helper.getView(R.id.item_approval_process_tv_name);
        TextView txtCircle = helper.getView(R.id.item_approval_process_tv_circle);
        TextView txtStatus = helper.getView(R.id.item_approval_process_tv_status);
        ImageView ivStopFlag = helper.getView(R.id.item_approval_process_iv_stop_flag);
        TextView tvDate = helper.getView(R.id.item_approval_process_tv_date);
        TextView tvReasonKey = helper.getView(R.id.item_approval_process_tv_reason_key);
        TextView tvReasonValue = helper.getView(R.id.item_approval_process_tv_reason_value);
        // Every branch resets all toggled views. Status -1 and any other unlisted value, 3
        // included, keep only a grey circle and grey name. Status 0 adds a blue circle and the
        // stop flag. Status 1 shows the blue consent badge and the date. Status 2 shows the red
        // refuse badge, the date, the stop flag and the remark when present.
        switch (item.getApprovalStatus()) {
            case -1://未处理
                tvName.setTextColor(mContext.getResources().getColor(R.color.c_7e7f80));
                txtCircle.setBackgroundResource(R.drawable.shape_circle_b1b2b3);
                ivStopFlag.setVisibility(View.GONE);
                txtStatus.setVisibility(View.GONE);
                tvDate.setVisibility(View.GONE);
                tvReasonKey.setVisibility(View.GONE);
                tvReasonValue.setVisibility(View.GONE);
                break;
            case 0://提交审批、待我审批
                tvName.setTextColor(mContext.getResources().getColor(R.color.c_7e7f80));
                txtCircle.setBackgroundResource(R.drawable.shape_circle_199efe);
                ivStopFlag.setVisibility(View.VISIBLE);
                txtStatus.setVisibility(View.GONE);
                tvDate.setVisibility(View.GONE);
                tvReasonKey.setVisibility(View.GONE);
                tvReasonValue.setVisibility(View.GONE);

                break;
            case 1://同意审批
                tvName.setTextColor(mContext.getResources().getColor(R.color.c_162733));
                txtCircle.setBackgroundResource(R.drawable.shape_circle_199efe);
                ivStopFlag.setVisibility(View.GONE);
                tvReasonKey.setVisibility(View.GONE);
                tvReasonValue.setVisibility(View.GONE);

                txtStatus.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.VISIBLE);
                txtStatus.setText(R.string.approval_consent);
                txtStatus.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
                txtStatus.setBackgroundResource(R.drawable.shape_round_e6f4ff);
                break;
            case 2://拒绝审批
                tvName.setTextColor(mContext.getResources().getColor(R.color.c_162733));
                txtCircle.setBackgroundResource(R.drawable.shape_circle_199efe);
                ivStopFlag.setVisibility(View.VISIBLE);
                // A null or empty remark hides both reason views; the remark is written into the
                // value view only when it is shown.
                if (TextUtils.isEmpty(item.getRemark())) {
                    tvReasonKey.setVisibility(View.GONE);
                    tvReasonValue.setVisibility(View.GONE);
                } else {
                    tvReasonKey.setVisibility(View.VISIBLE);
                    tvReasonValue.setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_approval_process_tv_reason_value, item.getRemark());
                }
                txtStatus.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.VISIBLE);
                txtStatus.setText(R.string.approval_refuse);
                txtStatus.setTextColor(mContext.getResources().getColor(R.color.c_ff524c));
                txtStatus.setBackgroundResource(R.drawable.shape_round_ffe6e6);
                break;
            default://取消流程及其他状态
                tvName.setTextColor(mContext.getResources().getColor(R.color.c_7e7f80));
                txtCircle.setBackgroundResource(R.drawable.shape_circle_b1b2b3);
                ivStopFlag.setVisibility(View.GONE);
                txtStatus.setVisibility(View.GONE);
                tvDate.setVisibility(View.GONE);
                tvReasonKey.setVisibility(View.GONE);
                tvReasonValue.setVisibility(View.GONE);
                break;
        }


    }

    /**
     * 审批状态：approvalStatus 0 待审批；1 同意；2 拒绝；3 取消
     */
    private boolean isBlueColode(int state) {
        // For example, 0, 1 and 2 give true, while 3 or -1 give false.
        if (0 == state || 1 == state || 2 == state) {
            return true;
        } else {
            return false;
        }
    }


}
