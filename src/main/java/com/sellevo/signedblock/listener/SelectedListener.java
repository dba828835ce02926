/*
 * Callback that receives the item of type T that was selected.
 */
package com.sellevo.signedblock.listener;

public interface SelectedListener<T> {
    void onSelected(T model);
}
