/*
 * A LoadSir empty state backed by layout_lottie_empty; its explicit constructor does nothing
 * beyond the default one.
 */
package com.sellevo.signedblock.callback.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.sellevo.signedblock.R;

public class LottieEmptyCallback extends Callback {
    public LottieEmptyCallback() {

    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_lottie_empty;
    }
}
