/*
 * Shows a modal loading indicator whose message can change at any time through setInfo. setInfo
 * always stores the text and applies it to the view only once the view exists. On first use,
 * showDialog creates the dialog and then replays the stored text through setInfo, so a message set
 * before the first show is kept.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sellevo.signedblock.R;

/**
 * Loading dialog: a spinner with a message. Built on the first showDialog(); showing and
 * dismissing are skipped once the activity is finishing, so late callbacks cannot crash.
 */
public class WaitDialog extends BaseDialog {
    private final Activity mActivity;
    private String mInfo;
    private Dialog mDialog;
    private TextView mTvInfo;

    public WaitDialog(Activity activity) {
        // Without a message the localized loading string is used.
        this(activity, activity.getString(R.string.loading));
    }

    public WaitDialog(Activity activity, String info) {
        mActivity = activity;
        mInfo = info;
    }

    /**
     * Changes the message, also while the dialog is showing.
     */
    public void setInfo(String info) {
        mInfo = info;
        // Before the first showDialog the view does not exist yet, so only mInfo is updated.
        if (mTvInfo != null) {
            mTvInfo.setText(info);
            // A null or empty message hides the text line and leaves the spinner alone.
            mTvInfo.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showDialog() {
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        if (mDialog == null) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_wait, null);
            mTvInfo = view.findViewById(R.id.dialog_wait_tv_info);
            mDialog = new Dialog(mActivity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mActivity.getResources().getColor(R.color.transparent)));
            mDialog.setContentView(view);
            // Taps outside do not close it; the back key still can, since the dialog is left
            // cancelable.
            mDialog.setCanceledOnTouchOutside(false);
            setInfo(mInfo);
        }
        // Calling showDialog again while it is up does nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing still runs while the activity is finishing and is skipped only once it is
        // destroyed.
        if (mDialog != null && mDialog.isShowing() && !mActivity.isDestroyed()) {
            mDialog.dismiss();
        }
    }
}
