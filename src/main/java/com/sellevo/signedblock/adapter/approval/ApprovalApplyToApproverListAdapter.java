package com.sellevo.signedblock.adapter.approval;

import android.king.signature.view.CircleImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.SelectPeopleBean;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.List;

/**
 * Shows the chosen approvers as rows plus one trailing footer row that holds the add button, so
 * the item count is always the list size plus one.
 */
public class ApprovalApplyToApproverListAdapter extends RecyclerView.Adapter<ApprovalApplyToApproverListAdapter.VH> {

    private List<SelectPeopleBean> addlist;

    private final int Normal = 1;
    //普通布局
    private View normalView;
    private final int FooterNum = 2;
    //尾巴
    private View footerView;
    onClickListenerRemove onClickListenerRemove;
    private int mType;

    /**
     * The list is held, not copied; callers that change it must notify this adapter themselves.
     */
    public ApprovalApplyToApproverListAdapter(List<SelectPeopleBean> addlist, int type) {
        this.addlist = addlist;
        this.mType = type;
    }

    @Override
    public ApprovalApplyToApproverListAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer view is kept in a field so bound rows can later show or hide its add button.
        if (viewType == FooterNum) {
            footerView = View.inflate(parent.getContext(), R.layout.item_sel_people_footer_view, null);
            return new ApprovalApplyToApproverListAdapter.VH(footerView);
        }

        normalView = View.inflate(parent.getContext(), R.layout.item_sel_people_normal_view, null);
        return new ApprovalApplyToApproverListAdapter.VH(normalView);
    }

    @Override
    public void onBindViewHolder(ApprovalApplyToApproverListAdapter.VH vh, final int position) {
        // The footer position equals the list size and has no name, icon or delete views, so only
        // its add button is handled here.
        if (addlist.size() != position) {
            vh.tvName.setText(addlist.get(position).getName());
            ImageLoader.loadImage(vh.imgUserIcon, YqlUtils.getRealUrl(addlist.get(position).getUserPic()), R.mipmap.default_head);
            vh.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is stored as a tag so the remove listener can read which row
                    // was tapped from the view alone.
                    vh.imgDelete.setTag(R.id.position, position);
                    onClickListenerRemove.setOnClickListener(view);
                    // After a removal the list is below the cap again, so the add button is shown.
                    if (footerView != null) {
                        footerView.findViewById(R.id.img_add_buttton).setVisibility(View.VISIBLE);
                    }
                }
            });

            // Five approvers is the cap for both type 1 and type 2; any other type never hides the
            // add button here.
            if (addlist.size() == 5 && mType == 1) {
                if (footerView != null) {
                    footerView.findViewById(R.id.img_add_buttton).setVisibility(View.GONE);
                }
            } else if (addlist.size() == 5 && mType == 2) {
                if (footerView != null) {
                    footerView.findViewById(R.id.img_add_buttton).setVisibility(View.GONE);
                }
            }
        } else if (addlist.size() == 5 && (mType == 1 || mType == 2)) {
            vh.imgAddButtton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return addlist.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index list size, one past the last data row; an empty list shows only
        // the footer.
        if (position == addlist.size()) return FooterNum;

        return Normal;
    }

    class VH extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView imgDelete;
        private CircleImageView imgUserIcon;

        private ImageView imgAddButtton;

        public VH(View view) {

            super(view);
            // Tells the two layouts apart by comparing with the last inflated normal view, which
            // is only correct while the constructor runs straight after onCreateViewHolder.
            if (view == normalView) {
                tvName = view.findViewById(R.id.tv_name);
                imgDelete = view.findViewById(R.id.img_delete);
                imgUserIcon = view.findViewById(R.id.img_user_icon);
                imgDelete.setVisibility(View.VISIBLE);
            } else {
                imgAddButtton = view.findViewById(R.id.img_add_buttton);
                imgAddButtton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the footer position, which equals the list size at the time of
                        // the tap.
                        addDataListener.onAddDataListener(getLayoutPosition());
                    }
                });
            }
        }

    }

    addDataListener addDataListener;

    public void setOnClickListenerRemove(ApprovalApplyToApproverListAdapter.onClickListenerRemove onClickListenerRemove) {
        this.onClickListenerRemove = onClickListenerRemove;
    }

    public interface onClickListenerRemove {
        void setOnClickListener(View view);
    }


    public interface addDataListener {
        void onAddDataListener(int position);
    }

    public void setAddDataListener(addDataListener addDataListener) {
        this.addDataListener = addDataListener;
    }


}
