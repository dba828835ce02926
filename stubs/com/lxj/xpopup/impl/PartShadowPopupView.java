// Stand-in for XPopup (not served here): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;

/** A popup that drops down from the top of the screen, the rest of it shaded. */
public abstract class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
        popupGravity = Gravity.TOP;
    }
}
