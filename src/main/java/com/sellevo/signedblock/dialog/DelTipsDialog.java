/*
 * Shows a two-button delete confirmation that is built on the first showDialog and reused
 * afterwards. This one object handles both buttons: it closes the dialog and then forwards the
 * clicked view, so the caller tells confirm from cancel by view id.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.DensityUtils;

/**
 * Delete confirmation on the shared confirm layout. The type picks the question (1: a contract
 * folder); the listener gets the clicked button, dialog_confirm_tv_confirm or _cancel, after the
 * dialog has closed.
 */
public class DelTipsDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Any other type value shows the generic delete text.
     */
    public static final int DELETE_FOLDER = 1;
    private final Activity mActivity;
    private final int mType;
    private final View.OnClickListener mListener;
    private Dialog mDialog;

    public DelTipsDialog(Activity activity, int type, View.OnClickListener listener) {
        mActivity = activity;
        mType = type;
        mListener = listener;
    }

    @Override
    public void showDialog() {
        // Built only once. Later calls show the same Dialog again, with the text chosen from the
        // type given at construction.
        if (mDialog == null) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_confirm, null);
            ((TextView) view.findViewById(R.id.dialog_confirm_tv_title)).setText(R.string.delete_warn);
            ((TextView) view.findViewById(R.id.dialog_confirm_tv_info))
                    .setText(mType == DELETE_FOLDER ? R.string.delete_folder_info : R.string.delete_common_info);
            view.findViewById(R.id.dialog_confirm_tv_cancel).setOnClickListener(this);
            view.findViewById(R.id.dialog_confirm_tv_confirm).setOnClickListener(this);
            mDialog = new Dialog(mActivity);
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mActivity.getResources().getColor(R.color.transparent)));
            // Must come before setContentView; Android rejects window feature requests after
            // content has been added.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(view);
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            // Sets the width to 311 dp, converted to pixels by DensityUtils.dip2px; height keeps
            // the window default.
            lp.width = DensityUtils.dip2px(mActivity, 311);
            mDialog.getWindow().setAttributes(lp);
            // Taps outside do not close it, so the dialog ends through its buttons or the back
            // key.
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
    }

    @Override
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog is already closed when the listener runs.
        dismiss();
        if (mListener != null) {
            mListener.onClick(v);
        }
    }
}
