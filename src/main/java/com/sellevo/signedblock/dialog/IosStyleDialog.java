/*
 * Builds a small alert from an inflated layout, looks its views up once in builder(), and fills
 * them through chained setters. builder() must run before any setter, show() or button setup,
 * because those use the views and the Dialog that builder() creates. Whether the negative button
 * and its divider appear is decided only in show(), from a flag that setNegativeButton raises, so
 * the setters may be called in any order.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.DensityUtils;

/**
 * iOS-like alert: title, message and one or two buttons, set in a chain after builder(). An empty
 * title is hidden; without a negative button the positive one spans the width. A button closes
 * the dialog before its listener runs.
 */
public class IosStyleDialog {
    private final Activity mActivity;
    private Dialog mDialog;
    private TextView mTvTitle;
    private TextView mTvMsg;
    private TextView mTvPositive;
    private TextView mTvNegative;
    private View mVLine;
    /**
     * Raised only by setNegativeButton and read in show(), which reveals or hides the negative
     * button together with the divider line.
     */
    private boolean mHasNegative;

    public IosStyleDialog(Activity activity) {
        mActivity = activity;
    }

    public IosStyleDialog builder() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_ios_style, null);
        mTvTitle = view.findViewById(R.id.ios_dialog_tv_title);
        mTvMsg = view.findViewById(R.id.ios_dialog_tv_msg);
        mTvPositive = view.findViewById(R.id.ios_dialog_tv_positive);
        mTvNegative = view.findViewById(R.id.ios_dialog_tv_negative);
        mVLine = view.findViewById(R.id.ios_dialog_v_line);
        // Default so the positive button still closes the dialog when setPositiveButton is never
        // called; setButton replaces this listener.
        mTvPositive.setOnClickListener(v -> dismiss());
        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own shape show around the
        // content.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mActivity.getResources().getColor(R.color.transparent)));
        mDialog.setContentView(view);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Fixed width of 280 dp, turned into pixels by DensityUtils for the current screen.
        lp.width = DensityUtils.dip2px(mActivity, 280);
        mDialog.getWindow().setAttributes(lp);
        return this;
    }

    public IosStyleDialog setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public IosStyleDialog setMsg(String msg) {
        mTvMsg.setText(msg);
        return this;
    }

    public IosStyleDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public IosStyleDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(mTvPositive, text, listener);
        return this;
    }

    public IosStyleDialog setNegativeButton(String text, View.OnClickListener listener) {
        mHasNegative = true;
        setButton(mTvNegative, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(v -> {
            dismiss();
            // With a null listener the button only closes the dialog.
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void show() {
        mTvNegative.setVisibility(mHasNegative ? View.VISIBLE : View.GONE);
        mVLine.setVisibility(mHasNegative ? View.VISIBLE : View.GONE);
        // Showing is skipped for a finishing or destroyed activity, whose window can no longer
        // host a dialog; the visibility changes above still apply.
        if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        // Works before builder() and when the dialog is already closed, so button handlers and
        // callers may call it freely.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
