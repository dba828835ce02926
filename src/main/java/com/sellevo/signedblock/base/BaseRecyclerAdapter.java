/*
 * Binds a list to RecyclerView rows through the subclass's convert and tracks the list's scroll
 * state with a listener that is added when the adapter is attached and removed when it is
 * detached. Each convert call gets the scrolling flag as it was at bind time. When scrolling
 * stops, the whole data set is bound again, so rows drawn in the light pass get their full
 * content.
 */
package com.sellevo.signedblock.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Single-layout RecyclerView adapter: every row inflates itemLayoutId and is bound by convert,
 * which is also told whether the list is scrolling (to skip heavy work such as image loads).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    protected Context mContext;
    /**
     * Kept by reference as passed, so changes the caller makes show only after a notify call.
     */
    protected List<T> mData;
    private final int mItemLayoutId;
    /**
     * True while the list is dragging or settling, false once it is idle.
     */
    private boolean isScrolling;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            boolean wasScrolling = isScrolling;
            // DRAGGING and SETTLING both count as scrolling, so a change from dragging to settling
            // triggers nothing; only the change to IDLE rebinds the rows.
            isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            // Rows bound while scrolling are bound again once the list settles.
            if (wasScrolling && !isScrolling) {
                notifyDataSetChanged();
            }
        }
    };

    public BaseRecyclerAdapter(Context context, List<T> data, int itemLayoutId) {
        mContext = context;
        mData = data;
        mItemLayoutId = itemLayoutId;
    }

    public abstract void convert(BaseRecyclerHolder holder, T item, int position, boolean isScrolling);

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(mContext, LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        convert(holder, mData.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener is a single field, so an adapter attached to several RecyclerViews shares
        // one isScrolling flag across them.
        recyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(mScrollListener);
    }
}
