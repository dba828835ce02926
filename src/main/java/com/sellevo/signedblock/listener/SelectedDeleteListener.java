/*
 * Callback that receives the item of type T the user asked to delete.
 */
package com.sellevo.signedblock.listener;

public interface SelectedDeleteListener<T> {
    void onDelete(T model);
}
