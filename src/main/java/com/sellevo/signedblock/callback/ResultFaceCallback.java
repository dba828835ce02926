/*
 * A generic listener with success and failure methods that share the type T.
 */
package com.sellevo.signedblock.callback;

public interface ResultFaceCallback<T>{
    void onSuccess(T result);

    void onFailure(T errorMsg);
}
