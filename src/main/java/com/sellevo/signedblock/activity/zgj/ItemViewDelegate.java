/*
 * Contract for one kind of row: its layout, which items it handles, and how it binds an item to a
 * holder.
 */
package com.sellevo.signedblock.activity.zgj;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
