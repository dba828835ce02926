/*
 * Drives a photo grid that always ends in one footer row holding an add button: getItemCount is
 * the photo count plus one, and getItemViewType marks the last position as the footer. Photos load
 * from their local paths. Tapping a photo or its delete icon calls the matching listener with the
 * row position in the view's tag, and tapping the add button reports the footer's position. The
 * add button is hidden at 15 photos and shown again after a delete tap.
 */
package com.sellevo.signedblock.adapter.seal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.PhotoShowListBean;
import com.sellevo.signedblock.utils.ImageLoader;

import java.util.List;

public class IssueTheDynamicListAdapter extends RecyclerView.Adapter<IssueTheDynamicListAdapter.VH> {

    /**
     * View-type codes returned by getItemViewType; FooterNum selects the add-button layout.
     */
    private final int Normal = 1;
    private final int FooterNum = 2;

    /**
     * Each field holds the view most recently inflated for its type. The VH constructor compares
     * against normalView to tell the two layouts apart, and footerView is used to toggle the add
     * button.
     */
    private View normalView;
    private View footerView;
    addDataListener addDataListener;

    onClickListenerRemove onClickListenerRemove;
    onItemClickListener onItemClickListener;
    private List<PhotoShowListBean> addlist;

    public IssueTheDynamicListAdapter(List<PhotoShowListBean> list) {
        this.addlist = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH vh = null;
        if (viewType == FooterNum) {
            footerView = View.inflate(parent.getContext(), R.layout.item_footer_forwardto_the_family_album, null);
            vh = new VH(footerView);
        } else {
            normalView = View.inflate(parent.getContext(), R.layout.item_normal_forwardto_the_family_album, null);
            vh = new VH(normalView);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The footer sits at position addlist.size() and has nothing to bind here; its click
        // handling is set up once in the VH constructor.
        if (addlist.size() != position) {
            ImageLoader.loadImage(holder.imgPhoto, addlist.get(position).getLocalPath());
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound, so the listener
                    // reads that index from the tag under R.id.position.
                    holder.imgDelete.setTag(R.id.position, position);
                    onClickListenerRemove.setOnClickListener(v);
                    if (footerView != null) {
                        footerView.findViewById(R.id.img_add_buttton).setVisibility(View.VISIBLE);
                    }
                }
            });
            holder.rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.rlLayout.setTag(R.id.position, position);
                    onItemClickListener.setItemOnClickListener(v);
                }
            });
            // Only an exact count of 15 hides the add button, and only once the footer has been
            // inflated; with 3 photos the footer sits at position 3 and stays visible.
            if (addlist.size() == 15 && footerView != null) {
                footerView.findViewById(R.id.img_add_buttton).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return addlist.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == addlist.size()) {
            return FooterNum;
        } else {
            return Normal;
        }
    }

    public void setOnClickListenerRemove(IssueTheDynamicListAdapter.onClickListenerRemove onClickListenerRemove) {
        this.onClickListenerRemove = onClickListenerRemove;
    }

    public void setOnItemClickListener(IssueTheDynamicListAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setAddDataListener(IssueTheDynamicListAdapter.addDataListener addDataListener) {
        this.addDataListener = addDataListener;
    }

    public interface onItemClickListener {
        void setItemOnClickListener(View view);
    }

    public interface onClickListenerRemove {
        void setOnClickListener(View view);
    }

    public interface addDataListener {
        void onAddDataListener(int position);
    }

    class VH extends RecyclerView.ViewHolder {
        private ImageView imgPhoto;
        private ImageView imgDelete;
        private RelativeLayout rlLayout;
        private ImageView imgAddButtton;

        public VH(View itemView) {
            super(itemView);
            // This test works because onCreateViewHolder assigns normalView or footerView just
            // before it constructs the holder.
            if (itemView == normalView) {
                imgPhoto = itemView.findViewById(R.id.img_photo);
                imgDelete = itemView.findViewById(R.id.img_delete);
                rlLayout = itemView.findViewById(R.id.rl_layout);
                imgDelete.setVisibility(View.VISIBLE);
            } else {
                imgAddButtton = itemView.findViewById(R.id.img_add_buttton);
                imgAddButtton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The footer is always the last row, so this position equals the current
                        // photo count, for example 4 with four photos.
                        addDataListener.onAddDataListener(getLayoutPosition());
                    }
                });
            }
        }
    }
}
