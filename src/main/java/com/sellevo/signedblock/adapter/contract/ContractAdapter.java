/*
 * Binds ContractListBean items to contract rows. convert first fills the name, initiator and
 * signatory. It then picks the status icon and text color from contractStatus and sets the status
 * text. Next it chooses the time line: for source type 3 the end date or the creation time,
 * otherwise a red cut-off date when a deadline is near, else the creation time from
 * setCreateTimeView. The read counters, the signatory caption and the selection marker depend on
 * signingOrder and on the check mode given at construction. Most views are reset on each bind, so
 * recycled rows do not keep an earlier item's look.
 */
package com.sellevo.signedblock.adapter.contract;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.lauguage.MultiLanguageUtil;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @description: 合同item
 **/
public class ContractAdapter extends BaseQuickAdapter<ContractListBean, BaseViewHolder> {
    private String TAG = "ContractAdapter";
    /**
     * 是否展示选择按钮
     */
    private boolean isCheckMode = false;
    /**
     * 合同列表类型
     */
    private int mSourceType;


    /**
     * Main constructor, to which the others delegate. Check mode is set only here, so it stays
     * false unless this overload is used.
     */
    public ContractAdapter(int layoutResId, List<ContractListBean> data,
                           boolean isCheckMode) {
        super(layoutResId, data);
        this.isCheckMode = isCheckMode;
    }

    /**
     * Uses the default item_contract layout with check mode off.
     */
    public ContractAdapter(List<ContractListBean> data) {
        this(R.layout.item_contract, data);
    }

    public ContractAdapter(int layoutResId, List<ContractListBean> data) {
        this(layoutResId, data, false);
    }

    /**
     * A sourceType of 3 switches the time line in convert to the end-date display. Any other value
     * uses the cut-off check.
     */
    public ContractAdapter(List<ContractListBean> data, int sourceType) {
        this(R.layout.item_contract, data);
        mSourceType = sourceType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractListBean item) {
        // Fills the row in a fixed order: text fields, signatory visibility, counters with status
        // icon and color, status text, time line, signatory caption, then the selection marker.
        TextView tvReadKey = helper.getView(R.id.item_contract_tv_not_read);//成员未读Key
        TextView tvReadCount = helper.getView(R.id.item_contract_tv_not_read_count);//成员未读数量
        TextView tvNoReadKey = helper.getView(R.id.item_contract_tv_read);//成员已读Key
        TextView tvNoReadCount = helper.getView(R.id.item_contract_tv_read_count);//成员已读数量
        helper.setText(R.id.item_contract_tv_name, item.getContractName());
        helper.setText(R.id.item_contract_tv_initiator_value, item.getCreateByName());
        helper.setText(R.id.item_contract_tv_signtory_value, item.getSealingBodyLabel());

        TextView tvItemContractTvSigntoryKey = helper.getView(R.id.item_contract_tv_signtory_key);
        TextView tvItemSigntoryValueKey = helper.getView(R.id.item_contract_tv_signtory_value);
        // Signing order 4 hides both the signatory caption and value. Any other order shows them,
        // which also restores a row recycled from an order-4 item.
        tvItemContractTvSigntoryKey.setVisibility(item.getSigningOrder() == 4 ? View.GONE : View.VISIBLE);
        tvItemSigntoryValueKey.setVisibility(item.getSigningOrder() == 4 ? View.GONE : View.VISIBLE);

        tvNoReadKey.setVisibility(View.GONE);
        tvReadKey.setVisibility(View.GONE);
        tvNoReadCount.setVisibility(View.GONE);
        tvReadCount.setVisibility(View.GONE);
        int contractStatus = item.getContractStatus();
        // Each status picks only its icon and text color here. The status text itself is set after
        // the switch.
        switch (contractStatus) {
            case 0:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.signing_icon);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_ff940a));
                break;
            case 1:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.signed_icon);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_35bf80));
                // Read and unread counts only appear for signing order 3. They are hidden before
                // the switch, so a recycled row starts without them. Unread is total
                // minus read, for example 10 - 4 gives 6.
                if (item.getSigningOrder() == 3) {
                    tvNoReadKey.setVisibility(View.VISIBLE);
                    tvReadKey.setVisibility(View.VISIBLE);
                    tvNoReadCount.setVisibility(View.VISIBLE);
                    tvReadCount.setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_contract_tv_read_count, String.valueOf(item.getIsReadCount()));
                    helper.setText(R.id.item_contract_tv_not_read_count, String.valueOf(item.getTotalCount() - item.getIsReadCount()));
                }
                break;
            case 2:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.withdrawn);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_7e7f80));
                break;
            case 3:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.rejected_icon);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_ff524c));
                break;
            case 4:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.draft_icon);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_199efe));
                break;
            case 5:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.expired_icon);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_b1b2b3));
                break;
            case 6:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.wait_me_sign_icon);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_ffc00a));
                break;
            case 7:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.wait_approve);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_7577bf));
                break;
            case 8:
                // Language type 1 picks the _en variant of the approval image, and any other type
                // uses the default one.
                if (MultiLanguageUtil.getInstance().getLanguageType() == 1) {
                    helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.approve_pass_en);
                } else {
                    helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.approve_pass);
                }
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_7c7ffe));
                break;
            case 9:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.approve_refuse);
                // As in status 8, language type 1 selects the _en image.
                if (MultiLanguageUtil.getInstance().getLanguageType() == 1) {
                    helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.approve_refuse_en);
                } else {
                    helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.approve_refuse);
                }
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_b7b9ff));
                break;
            case 10:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.wait_me_read);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_ff940a));
                break;
            case 11:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.have_read);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_ff940a));
                break;
            case 12:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.sign_issue_complete);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_ff940a));
                // Same counter display as status 1: the read count and total minus read, shown
                // only for signing order 3.
                if (item.getSigningOrder() == 3) {
                    tvNoReadKey.setVisibility(View.VISIBLE);
                    tvReadKey.setVisibility(View.VISIBLE);
                    tvNoReadCount.setVisibility(View.VISIBLE);
                    tvReadCount.setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_contract_tv_read_count, String.valueOf(item.getIsReadCount()));
                    helper.setText(R.id.item_contract_tv_not_read_count, String.valueOf(item.getTotalCount() - item.getIsReadCount()));
                }
                break;
            case 13:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.for_others_approval);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_7577bf));
                break;
            // Statuses 14 and 16 share one icon and color.
            case 14:
            case 16:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.wait_process);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_ffa633));
                break;
            case 15:
                helper.setImageResource(R.id.item_contract_iv_status_icon, R.mipmap.processed);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_35bf80));
                break;
            // Unknown statuses clear the icon with a null bitmap and use the same grey as status
            // 2.
            default:
                helper.setImageBitmap(R.id.item_contract_iv_status_icon, null);
                helper.setTextColor(R.id.item_contract_tv_status, mContext.getResources().getColor(R.color.c_7e7f80));
                break;
        }


        //已阅或签发完成的，显示已阅人数
        if (contractStatus == 12 || contractStatus == 11) {
            //状态添加点击事件
            helper.addOnClickListener(R.id.item_contract_tv_status);
            // The all-read text appears only when the read count is above 1 and equals the total.
            // Every other case, including 0 or 1 reader, shows the count with the click prompt.
            // For example, 3 of 5 gives the prompt, 5 of 5 gives all-read, and 1 of 1 gives the
            // prompt.
            if (item.getIsReadCount() > 1 && item.getIsReadCount() < item.getTotalCount()){
                helper.setText(R.id.item_contract_tv_status, item.getIsReadCount() + "人已阅-点击查看");
            }else if (item.getIsReadCount() > 1 && item.getIsReadCount() == item.getTotalCount()){
                helper.setText(R.id.item_contract_tv_status, "全员已阅览");
            }else{
                helper.setText(R.id.item_contract_tv_status, item.getIsReadCount() + "人已阅-点击查看");
            }
        } else {
            // For statuses other than 11 and 12, a seal-approval item shows the fixed pending text
            // instead of its status label, whatever its status.
            if (item.isSealApproval()) {
                helper.setText(R.id.item_contract_tv_status, "待处理");
            } else {
                helper.setText(R.id.item_contract_tv_status, item.getContractStatusLabel());
            }
        }

        //加急时间逻辑
        boolean isShowCutOffWarn = false;
        // Stays 0 when no deadline applies. The cut-off branch below runs only when
        // isShowCutOffWarn is true, which needs a positive stamp.
        long cutOffStamp = 0;
        // Deadline checks apply to statuses 0, 6, 7 and 8, or to any seal-approval item. All other
        // rows skip the cut-off warning.
        if (contractStatus == 0 || contractStatus == 6 || contractStatus == 7 || contractStatus == 8 || item.isSealApproval()) {
            Logger.d("isSealApproval====","getEndValid"+item.getEndValid());
            // An empty endValid gives 0. That, or any parse result of 0 or less, turns the warning
            // off below.
            cutOffStamp = TextUtils.isEmpty(item.getEndValid()) ? 0 : TimeUtils.string2Millis(item.getEndValid());

            // The resource holds seconds, multiplied by 1000 to compare with millisecond stamps;
            // for example, 86400 gives 86,400,000 ms, one day. The product is computed in int, so
            // the value must stay below about 2,147,483 seconds.
            long millis = mContext.getResources().getInteger(R.integer.contract_warn_cut_off_time) * 1000;

            // Warns when the deadline is closer than the window, and also when it has already
            // passed, since the difference is then negative. For example, with a one-day window, a
            // deadline 5 hours ahead gives the warning.
            if (cutOffStamp > 0 && cutOffStamp - System.currentTimeMillis() < millis) {
                isShowCutOffWarn = true;
            } else {
                isShowCutOffWarn = false;
            }
        }

        // Source type 3 takes precedence over the cut-off logic. The time text turns red and shows
        // the end date when one exists, otherwise it falls back to the creation time.
        if (mSourceType == 3) {
            helper.setTextColor(R.id.item_contract_tv_time,
                    mContext.getResources().getColor(R.color.c_ff524c));
            item.setIsEnd(0);
            if (item.getIsEnd() == 1) {
                helper.setImageResource(R.id.item_contract_iv_time_icon, R.mipmap.time_warn);
                helper.setText(R.id.item_contract_tv_time,
                        mContext.getString(R.string.auth_forever));
            } else {
                //有结束日期则显示结束日期
                if (!CommonUtils.isEmpty(item.getEndDate())) {
                    helper.setImageResource(R.id.item_contract_iv_time_icon, R.mipmap.time_warn);
                    // Reformats endDate from the year-to-second pattern to the year-to-minute
                    // pattern, both taken from string resources.
                    helper.setText(R.id.item_contract_tv_time,
                            DateUtils.dateStringPattern(item.getEndDate(),
                                    mContext.getString(R.string.format_date_symbol_ymd_hms),
                                    mContext.getString(R.string.format_date_symbol_ymd_hm)));
                } else {
                    // setCreateTimeView resets the text color to grey, so the red set above does
                    // not remain.
                    setCreateTimeView(helper, item);
                }
            }
        } else if (isShowCutOffWarn) {
            helper.setImageResource(R.id.item_contract_iv_time_icon, R.mipmap.time_warn);
            // Formats the parsed deadline stamp with the year-month-day pattern and prefixes it
            // with the cut-off label.
            String time = new SimpleDateFormat(mContext.getString(R.string.format_date_symbol_ymd)).format(cutOffStamp);
            helper.setText(R.id.item_contract_tv_time,
                    mContext.getString(R.string.the_cut_off)+ " " + time);
            helper.setTextColor(R.id.item_contract_tv_time,
                    mContext.getResources().getColor(R.color.c_ff524c));
        } else {
            setCreateTimeView(helper, item);
        }

        // Signing order 3 uses a different signatory caption. The caption is set on every bind, so
        // recycled rows pick up the right one.
        if (item.getSigningOrder() == 3) {
            helper.setText(R.id.item_contract_tv_signtory_key, R.string.to_sign_for_the);
        } else {
            helper.setText(R.id.item_contract_tv_signtory_key, R.string.sign_person);
        }

        // The marker mirrors isSelected only when check mode was set in the constructor, so the
        // layout used in that mode needs this view.
        if (isCheckMode) {
            ImageView selectIcon = helper.getView(R.id.item_contract_select_iv_select);
            selectIcon.setSelected(item.isSelected);
        }
    }

    /**
     * 设置合同创建时间
     */
    private void setCreateTimeView(BaseViewHolder helper, ContractListBean item) {
        String createDate = "";
        // An empty createTime leaves the time text blank. Otherwise the value is parsed by
        // TimeUtils and reformatted to year-month-day.
        if (TextUtils.isEmpty(item.getCreateTime())) {
            createDate = "";
        } else {
            Date date = TimeUtils.string2Date(item.getCreateTime());
            createDate = new SimpleDateFormat(mContext.getString(R.string.format_date_symbol_ymd)).format(date);
        }
        helper.setText(R.id.item_contract_tv_time, createDate);
        // Resets the color and icon, so a row recycled from a warning or end-date row loses its
        // red styling.
        helper.setTextColor(R.id.item_contract_tv_time,
                mContext.getResources().getColor(R.color.c_b1b2b3));
        helper.setImageResource(R.id.item_contract_iv_time_icon, R.mipmap.time_normal);
    }
}
