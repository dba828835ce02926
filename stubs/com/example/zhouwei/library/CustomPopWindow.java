// Stand-in for CustomPopwindow by zhouwei (not served here): only the members this app calls.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** A PopupWindow built with PopupWindowBuilder; it can dim the activity while it shows. */
public class CustomPopWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;

    private CustomPopWindow(PopupWindowBuilder b) {
        context = b.context;
        backgroundDark = b.enableBackgroundDark;
        popupWindow = new PopupWindow(b.contentView, b.width, b.height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(b.outsideTouchable);
        popupWindow.setOnDismissListener(() -> dim(1f));
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        // The dim level here is fixed at 0.7; in CustomPopwindow 0.7 is only the default, and the
        // builder's setBgDarkAlpha can choose another value.
        dim(0.7f);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /** Closes the window (the name keeps the library's spelling). */
    public void dissmiss() {
        popupWindow.dismiss();
    }

    private void dim(float alpha) {
        if (!backgroundDark || !(context instanceof Activity)) return;
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View contentView;
        private int width = -2, height = -2;
        private boolean outsideTouchable = true;
        private boolean enableBackgroundDark;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            enableBackgroundDark = isDark;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
