/*
 * Feeds an ExpandableListView from two parallel lists: the group title at index i pairs with the
 * staff list at index i of the second. Group and child views are inflated once, cached in holder
 * objects through setTag, and rebound on each call. Child clicks do not go through the list's own
 * child selection; each child root carries its group and child positions as tags and passes clicks
 * to the listener given at construction, which can read those tags.
 */
package com.sellevo.signedblock.adapter.sign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.ViewUtils;

import java.util.List;

public class EditStaffAdapter extends BaseExpandableListAdapter {

    private List<String> mGroupList;
    /**
     * Must hold at least as many entries as the group list, since getChildrenCount and
     * getChildView index it by group position; a null inner list counts as zero children.
     */
    private List<List<StaffBean>> mChildList;
    private Context mContext;
    private View.OnClickListener mListener;

    public EditStaffAdapter(Context context, List<String> groupList, List<List<StaffBean>> childList, View.OnClickListener listener) {
        mContext = context;
        mChildList = childList;
        mGroupList = groupList;
        mListener = listener;
    }

    @Override
    public int getGroupCount() {
        if (mGroupList != null) {
            return mGroupList.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (mChildList != null) {
            List<StaffBean> childrenList = mChildList.get(groupPosition);
            if (childrenList != null) {
                return childrenList.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so they only stay stable while the lists keep their order.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_edit_staff_group, null);
            groupHolder = new GroupHolder();
            groupHolder.mTvName = convertView.findViewById(R.id.item_edit_staff_group_tv_name);
            groupHolder.mIvArrow = convertView.findViewById(R.id.item_edit_staff_group_iv_arrow);
            groupHolder.mClRoot = convertView.findViewById(R.id.item_edit_staff_group_cl_root);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        String companyName = mGroupList.get(groupPosition);
        ViewUtils.setText(groupHolder.mTvName, companyName);
        groupHolder.mIvArrow.setImageResource(isExpanded ? R.mipmap.gray_bottom_arrow : R.mipmap.setting_gray_right_arrow);

        // 非首项加间距
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) groupHolder.mClRoot.getLayoutParams();
        // The cast requires the root to sit directly in a FrameLayout in the item layout; the
        // first group resets its margin to 0 because a recycled view may still carry the 16dp set
        // for a later group.
        if (lp != null) {
            if (groupPosition > 0) {
                lp.topMargin = DensityUtils.dip2px(16);
            } else {
                lp.topMargin = 0;
            }
            groupHolder.mClRoot.setLayoutParams(lp);
        }

        // An expanded group rounds only its top corners and the last child rounds only its bottom
        // ones, so a group with its children draws as one card; a collapsed group is rounded on
        // all corners.
        groupHolder.mClRoot.setBackgroundResource(isExpanded ? R.drawable.shape_top_round_white_4 : R.drawable.shape_round_white_4);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_edit_staff, null);
            childHolder = new ChildHolder();
            childHolder.mTvName = convertView.findViewById(R.id.item_edit_staff_tv_name);
            childHolder.mIvSelect = convertView.findViewById(R.id.item_edit_staff_iv_select);
            childHolder.mClRoot = convertView.findViewById(R.id.item_edit_staff_cl_root);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        StaffBean staffBean = mChildList.get(groupPosition).get(childPosition);

        ViewUtils.setText(childHolder.mTvName, staffBean.realName);
        childHolder.mIvSelect.setSelected(staffBean.isSelected);

        // Disabled staff get grey text and a disabled select icon, but the root below still gets
        // the click listener.
        if (staffBean.isDisable) {
            childHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_7e7f80));
            childHolder.mIvSelect.setEnabled(false);
        } else {
            childHolder.mTvName.setTextColor(mContext.getResources().getColor(R.color.c_162733));
            childHolder.mIvSelect.setEnabled(true);
        }

        // The non-last case sets plain white so a recycled view drops the bottom-rounded shape.
        if (isLastChild) {
            childHolder.mClRoot.setBackgroundResource(R.drawable.shape_bottom_round_white_4);
        } else {
            childHolder.mClRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // Tags are rewritten on every bind so a recycled root reports the positions of the staff
        // it now shows, e.g. group 1 and child 3 for the fourth staff of the second group.
        childHolder.mClRoot.setTag(R.id.group_position, groupPosition);
        childHolder.mClRoot.setTag(R.id.position, childPosition);
        childHolder.mClRoot.setOnClickListener(mListener);

        return convertView;
    }

    /**
     * Returning false keeps the list from handling child clicks itself; selection goes through the
     * listener set on each child root.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private class GroupHolder {
        public ConstraintLayout mClRoot;
        public TextView mTvName;
        public ImageView mIvArrow;
    }

    private class ChildHolder {
        public ConstraintLayout mClRoot;
        public TextView mTvName;
        public ImageView mIvSelect;
    }
}
