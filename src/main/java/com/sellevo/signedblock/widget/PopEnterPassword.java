package com.sellevo.signedblock.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sellevo.signedblock.R;

/**
 * Pop-up with a PasswordViewLayout (pwdView) for entering the sign or transaction password; it
 * closes and hands the password over once all digits are in. Back or a tap outside cancels.
 */
public class PopEnterPassword extends PopupWindow {
    public final PasswordViewLayout pwdView;

    public PopEnterPassword(Activity activity) {
        super(activity);
        pwdView = new PasswordViewLayout(activity);
        pwdView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        setContentView(pwdView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A PopupWindow needs a background drawable for back and outside taps to dismiss it.
        // Colour 0 makes that background transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Call this before the sixth digit is typed; otherwise finishing the entry only draws the
     * dots.
     */
    public void initPasswordInput(Activity activity, OnPasswordInputFinishText listener) {
        pwdView.setOnFinishInput(() -> {
            dismiss();
            // The pop-up is closed first. The listener is skipped if the activity was destroyed
            // meanwhile, so it never reaches a finished screen.
            if (!activity.isDestroyed()) {
                listener.inputFinishText(pwdView.getStrPassword());
            }
        });
    }
}
