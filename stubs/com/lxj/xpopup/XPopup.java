// Stand-in for XPopup (not served here): only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** Entry point: new XPopup.Builder(context)...asBottomList(...).show(). */
public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private boolean dark;
        private boolean shadowBg = true;
        private float borderRadius = 15;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isDarkTheme(boolean isDarkTheme) {
            this.dark = isDarkTheme;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.shadowBg = hasShadowBg;
            return this;
        }

        /** Corner radius of the popup's top corners, in px. */
        public Builder borderRadius(float radius) {
            this.borderRadius = radius;
            return this;
        }

        public BottomListPopupView asBottomList(CharSequence title, String[] data, OnSelectListener selectListener) {
            return new BottomListPopupView(context, title, data, selectListener, dark, borderRadius, shadowBg);
        }
    }
}
