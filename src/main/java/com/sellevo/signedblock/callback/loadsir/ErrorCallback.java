/*
 * A LoadSir error state that uses layout_error and leaves reload taps to LoadSir's default
 * handling.
 */
package com.sellevo.signedblock.callback.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.sellevo.signedblock.R;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }

}
