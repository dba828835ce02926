/*
 * A single listener method that takes no arguments and returns nothing.
 */
package com.sellevo.signedblock.callback;

public interface FinishCallback {
    void onFinish();
}
