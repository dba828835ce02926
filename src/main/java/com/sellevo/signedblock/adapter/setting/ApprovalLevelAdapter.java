/*
 * Binds each approval level to a swipeable row showing its ordinal label and the names of its
 * roles. convert closes any leftover swipe, hooks the shared scroll listener on API 23 and above,
 * and derives the level number from the item's position in mData. It then registers click
 * listeners for the add, delete and main views. The scroll listener, built once in the
 * constructor, switches the add button's background depending on how far the row is swiped open.
 */
package com.sellevo.signedblock.adapter.setting;

import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.FlowLevelBean;
import com.sellevo.signedblock.view.SwipeMenuLayout;

import java.util.List;

/**
 *===========================
 * adapter:设置模块审批流等级adapter
 *===========================
 */
public class ApprovalLevelAdapter extends BaseQuickAdapter<FlowLevelBean, BaseViewHolder> {
    /**
     * Built by initScrollListener and left null below API 23, where it is never attached.
     */
    private View.OnScrollChangeListener mOnScrollChangeListener;

    public ApprovalLevelAdapter(List<FlowLevelBean> data) {
        super(R.layout.item_approval_level,data);
        initScrollListener();
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowLevelBean item) {
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) helper.getView(R.id.item_role_sml);
        // 此刻的状态可能错了，先强制关闭
        swipeMenuLayout.quickClose();
        //滑动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            swipeMenuLayout.setOnScrollChangeListener(mOnScrollChangeListener);
        }

        // The position comes from searching mData rather than from the holder. An item that is not
        // found leaves the row with whatever it showed before.
        int index = mData.indexOf(item);
        if(index<0){
            return;
        }

        //显示
        StringBuffer levelSb = new StringBuffer();
        // Indexes 0 to 5 use the cn_1 to cn_6 strings. From 6 on, the number itself is used, so
        // index 6 gives "7" followed by the level string.
        switch (index) {
            case 0:
                levelSb.append(mContext.getString(R.string.cn_1));
                break;
            case 1:
                levelSb.append(mContext.getString(R.string.cn_2));
                break;
            case 2:
                levelSb.append(mContext.getString(R.string.cn_3));
                break;
            case 3:
                levelSb.append(mContext.getString(R.string.cn_4));
                break;
            case 4:
                levelSb.append(mContext.getString(R.string.cn_5));
                break;
            case 5:
                levelSb.append(mContext.getString(R.string.cn_6));
                break;
            default:
                levelSb.append(index+1);
                break;
        }
        levelSb.append(mContext.getString(R.string.level));

        helper.setText(R.id.item_approval_level_tv_level,levelSb.toString());
        levelSb.setLength(0);
        // Role names are joined by single spaces, so roles A and B give "A B". A null or empty
        // list leaves the text empty.
        if(item.flowRoles!=null&&item.flowRoles.size()>0){
            for(int i=0;i<item.flowRoles.size();i++){
                if(i>0){
                    levelSb.append(" ");
                }
                levelSb.append(item.flowRoles.get(i).roleName);
            }
        }
        helper.setText(R.id.item_approval_level_tv_list,levelSb.toString());
        //添加监听
        helper.addOnClickListener(R.id.item_approval_level_fl_add);
        helper.addOnClickListener(R.id.item_approval_level_fl_delete);
        helper.addOnClickListener(R.id.item_approval_level_ll_main);
        helper.addOnLongClickListener(R.id.item_approval_level_ll_main);
    }

    private void initScrollListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mOnScrollChangeListener = new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    try {
                        View addView = v.findViewById(R.id.item_approval_level_fl_add);
                        // While the swipe offset is below the touch slop, the add button gets the
                        // rounded-right background; otherwise it gets the other shape. Any
                        // exception, such as a missing add view, is swallowed.
                        if (scrollX < ViewConfiguration.get(mContext).getScaledTouchSlop()) {
                            addView.setBackgroundResource(R.drawable.shape_round_right_199efe_4);
                        } else {
                            addView.setBackgroundResource(R.drawable.shape_199efe);
                        }
                    } catch (Exception e1) {
                    }
                }
            };
        }
    }
}
