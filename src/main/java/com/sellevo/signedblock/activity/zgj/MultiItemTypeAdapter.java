/*
 * A RecyclerView adapter for rows of several kinds. Each item is matched to a delegate, and that
 * delegate's index in registration order becomes the view type. The same index picks the layout in
 * onCreateViewHolder and the binder in onBindViewHolder, so all delegates must be added before the
 * list is shown and must not be reordered afterwards.
 */
package com.sellevo.signedblock.activity.zgj;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose row types are delegates: the first delegate accepting an item picks
 * its layout and binds it.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        // The first match wins: if delegates A and B both accept an item, type 0 (A) is used; an
        // item that no delegate accepts throws.
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a list index, so it works only with types returned by getItemViewType.
        return ViewHolder.createViewHolder(mContext, parent, mDelegates.get(viewType).getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binds with the delegate picked by the holder's view type, without asking the delegates
        // again.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but getItemViewType and addDataAll still need a non-null
        // list.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Appends to the held list; the caller notifies the change.
     */
    public void addDataAll(List<T> datas) {
        // Changes the list that was passed to the constructor, which the caller may still hold.
        mDatas.addAll(datas);
    }
}
