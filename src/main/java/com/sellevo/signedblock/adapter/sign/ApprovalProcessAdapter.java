/*
 * Draws the steps of an approval process as a vertical timeline, one
 * SignProcessBean.ApprovalProcessBean per item_approval_process row. convert first sets the
 * connector views above and below each step from the row's position and its neighbouring items. It
 * then sizes the bottom spacer and fills in the title and formatted date. Last, it styles the
 * circle, name, status badge, stop flag and reason from approvalStatus. Each toggled view is
 * written on every bind, so a recycled row carries nothing over from an earlier item.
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
import com.sellevo.signedblock.bean.common.SignProcessBean;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.DensityUtils;

import java.util.List;

/**
 * @Description: 流程审批进度
 */
public class ApprovalProcessAdapter extends BaseQuickAdapter<SignProcessBean.ApprovalProcessBean, BaseViewHolder> {
    protected static final String TAG = "ApprovalProcessAdapter";

    public ApprovalProcessAdapter(List<SignProcessBean.ApprovalProcessBean> data) {
        super(R.layout.item_approval_process, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SignProcessBean.ApprovalProcessBean item) {
        // True for statuses 0, 1 and 2; it is computed once and reused for both neighbour checks.
        boolean blueColode = isBlueColode(item.getApprovalStatus());
        View viewTop = helper.getView(R.id.view_top);
        View viewBottom = helper.getView(R.id.view_bottom);
        int layoutPosition = helper.getLayoutPosition();
        // The first row has no step above it, so its top connector is hidden; INVISIBLE keeps the
        // space it takes up.
        if (layoutPosition == 0) {
            viewTop.setVisibility(View.INVISIBLE);
        } else {
            viewTop.setVisibility(View.VISIBLE);
            // The position is at least 1 in this branch, so the previous item exists.
            SignProcessBean.ApprovalProcessBean item1 = getItem(layoutPosition - 1);
            boolean blueColode1 = isBlueColode(item1.getApprovalStatus());
            if (blueColode && blueColode1) {
                viewTop.setBackgroundResource(R.drawable.shape_dashed_vertical_199efe);
            } else {
                viewTop.setBackgroundResource(R.drawable.shape_dashed_vertical_b1b2b3);
            }
        }
        // The last row hides its bottom connector; with a single item, both connectors are hidden.
        if (layoutPosition == getData().size() - 1) {
            viewBottom.setVisibility(View.INVISIBLE);
        } else {
            viewBottom.setVisibility(View.VISIBLE);
            // The next item exists because this branch excludes the last position.
            SignProcessBean.ApprovalProcessBean item1 = getItem(layoutPosition + 1);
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
        // The params can be null before the view has a parent, and then the height is left as it
        // is.
        if (layoutParams != null) {
            // Spacer height is 8dp on the last row; otherwise it is 32dp for a refused step
            // (status 2) and 22dp for any other status, converted to pixels by
            // DensityUtils.dip2px.
            if (layoutPosition == getData().size() - 1) {
                layoutParams.height = DensityUtils.dip2px(8);
            } else {
                if (item.getApprovalStatus() == 2) {
                    layoutParams.height = DensityUtils.dip2px(32);
                } else {
                    layoutParams.height = DensityUtils.dip2px(22);
                }
            }
            // Setting the params again makes the view request a layout with the changed height.
            viewBottomSpace.setLayoutParams(layoutParams);
        }
        // updateTime is a date string, reformatted to "yyyy-MM-dd HH:mm" by
        // DateUtils.stringDate2String before it is shown.
        helper.setText(R.id.item_approval_process_tv_name, item.getTitle())
                .setText(R.id.item_approval_process_tv_date,
                        DateUtils.stringDate2String(item.getUpdateTime(), "yyyy-MM-dd HH:mm"));
        TextView tvName = helper.getView(R.id.item_approval_process_tv_name);
        TextView txtCircle = helper.getView(R.id.item_approval_process_tv_circle);
        TextView txtStatus = helper.getView(R.id.item_approval_process_tv_status);
        ImageView ivStopFlag = helper.getView(R.id.item_approval_process_iv_stop_flag);
        TextView tvDate = helper.getView(R.id.item_approval_process_tv_date);
        TextView tvReasonKey = helper.getView(R.id.item_approval_process_tv_reason_key);
        TextView tvReasonValue = helper.getView(R.id.item_approval_process_tv_reason_value);
        // Each case sets every toggled view so a recycled row is reset. Status -1 and the default
        // (which includes 3) show only a grey circle with a grey name. Status 0 shows a blue
        // circle and the stop flag. Status 1 adds the blue consent badge and the date. Status 2
        // shows the red refuse badge, the date, the stop flag and an optional reason.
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
                // TextUtils.isEmpty treats null and "" alike and hides both reason views; the
                // reason text is written only when it will be visible.
                if (TextUtils.isEmpty(item.getReason())) {
                    tvReasonKey.setVisibility(View.GONE);
                    tvReasonValue.setVisibility(View.GONE);
                } else {
                    tvReasonKey.setVisibility(View.VISIBLE);
                    tvReasonValue.setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_approval_process_tv_reason_value, item.getReason());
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
     * 审批状态：0 待审批；1 同意；2 拒绝；3 取消
     */
    private boolean isBlueColode(int state) {
        // For example, -1 and 3 return false, while 0, 1 and 2 return true.
        if (0 == state || 1 == state || 2 == state) {
            return true;
        } else {
            return false;
        }
    }


}
