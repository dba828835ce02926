package com.sellevo.signedblock.adapter.approval;

import android.king.signature.view.CircleImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.result.ApprovalProcessProgressList;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.List;

/**
 * @des 审批流程进展
 */
public class ApprovalProcessProgressAdapter extends BaseQuickAdapter<ApprovalProcessProgressList, BaseViewHolder> {

    /**
     * Lays approvers out in rows of five, drawing a horizontal connector between items and a
     * vertical connector from each row start to the next row.
     */
    public ApprovalProcessProgressAdapter(List<ApprovalProcessProgressList> data) {
        super(R.layout.item_approval_process_progress_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalProcessProgressList item) {
        View viewOrientation = helper.getView(R.id.view_orientation);
        View viewVertical = helper.getView(R.id.view_vertical);
        ImageView imgApprovalStatus = (ImageView) helper.getView(R.id.img_approval_status);
        TextView tvApprovalStatus = (TextView) helper.getView(R.id.tv_approval_status);
        CircleImageView circleImage = (CircleImageView) helper.getView(R.id.circleImageView);

        helper.setText(R.id.tv_real_name, CommonUtils.isEmpty(item.getRealName()) ? "未实名" : item.getRealName());
        ImageLoader.loadImage(circleImage, YqlUtils.getRealUrl(item.getUserPic()), R.mipmap.default_head);

        // 0待审批 1通过 2拒绝
        if (item.getApprovalStatus() == 0) {
            imgApprovalStatus.setImageResource(R.mipmap.approval_wait);
            tvApprovalStatus.setTextColor(mContext.getColor(R.color.c_999999));
            tvApprovalStatus.setText("待审批");
        } else if (item.getApprovalStatus() == 1) {
            imgApprovalStatus.setImageResource(R.mipmap.approval_success);
            tvApprovalStatus.setTextColor(mContext.getColor(R.color.c_999999));
            tvApprovalStatus.setText("已通过");
        } else if (item.getApprovalStatus() == 2) {
            imgApprovalStatus.setImageResource(R.mipmap.approval_on);
            tvApprovalStatus.setTextColor(mContext.getColor(R.color.red));
            tvApprovalStatus.setText("已拒绝");
        }
//        5个一组，每组第五个不显示横线
        if (helper.getLayoutPosition() % 5 == 4) {
            viewOrientation.setVisibility(View.GONE);
        } else if (helper.getLayoutPosition() + 1 == getData().size()){//最后一个没有横线
            viewOrientation.setVisibility(View.GONE);
        } else {
            viewOrientation.setVisibility(View.VISIBLE);
        }

        if (helper.getLayoutPosition() % 5 == 0) {
            if (helper.getLayoutPosition() + 1 == getData().size()) {
                viewVertical.setVisibility(View.GONE);
            }
            // The start of the last row, full or not, gets no vertical line; with seven items
            // that is position 5.
            if (helper.getLayoutPosition() + 5 >= getData().size()) {//如果是最后一组的第一个，竖线不显示
                viewVertical.setVisibility(View.GONE);
            } else if (getData().size() <= 5) {//如果加起来源小于等于5个，竖线也不显示
                viewVertical.setVisibility(View.GONE);
            } else if (helper.getLayoutPosition() + 1 == getData().size()) {//最后一个没有竖线
                viewVertical.setVisibility(View.GONE);
            } else {
                viewVertical.setVisibility(View.VISIBLE);
            }
        } else {
            viewVertical.setVisibility(View.GONE);
        }
    }
}
