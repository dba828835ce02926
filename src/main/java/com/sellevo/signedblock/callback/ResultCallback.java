/*
 * A generic single-method listener that receives a result of type T.
 */
package com.sellevo.signedblock.callback;

public interface ResultCallback<T> {
    void onSuccess(T result);
}
