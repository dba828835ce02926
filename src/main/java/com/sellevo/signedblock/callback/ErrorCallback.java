/*
 * A generic single-method listener that receives an error value of type T.
 */
package com.sellevo.signedblock.callback;

public interface ErrorCallback<T> {
    void onError(T errorMsg);
}
