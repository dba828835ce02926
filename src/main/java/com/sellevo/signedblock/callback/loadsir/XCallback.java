/*
 * A LoadSir state that also inflates layout_empty, so it looks the same as EmptyCallback.
 */
package com.sellevo.signedblock.callback.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.sellevo.signedblock.R;

public class XCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }

}
