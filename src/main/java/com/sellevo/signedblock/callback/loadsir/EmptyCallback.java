/*
 * A LoadSir state that only supplies layout_empty and keeps LoadSir's default reload handling, so
 * taps still trigger a reload.
 */
package com.sellevo.signedblock.callback.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.sellevo.signedblock.R;

public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
