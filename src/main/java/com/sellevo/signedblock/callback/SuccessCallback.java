/*
 * A generic listener that receives a result of type T and has the same shape as ResultCallback.
 */
package com.sellevo.signedblock.callback;

public interface SuccessCallback<T> {
    void onSuccess(T result);
}
