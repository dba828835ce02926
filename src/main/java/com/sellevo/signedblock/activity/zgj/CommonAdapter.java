/*
 * Single-layout adapter built on MultiItemTypeAdapter. The constructor registers one delegate that
 * inflates the given layout for every item. Binding is forwarded to the subclass's convert, so a
 * subclass only has to fill in each row.
 */
package com.sellevo.signedblock.activity.zgj;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected Context mContext;
    protected int mLayoutId;

    public CommonAdapter(final Context context, final int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public CommonAdapter(final Context context, final int layoutId, List<T> datas) {
        super(context, datas);

        mContext = context;
        mLayoutId = layoutId;

        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Returning true for every item and position lets this one delegate serve the
                // whole list.
                return true;
            }


            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder viewHolder, T item, int position);
}
