/*
 * Shows a message in a fixed-width modal dialog with a single confirm button. The views are built
 * on the first showDialog and reused, so the message is fixed at construction. Pressing confirm
 * forwards the click to the optional listener and then closes the dialog.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.ViewUtils;

public class ShowInfoDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private String mInfo;
    /**
     * Null when the two-argument constructor is used; the click then only dismisses.
     */
    private View.OnClickListener mOnClickListener;


    public ShowInfoDialog(Context context, String info) {
        mContext = context;
        mInfo = info;
    }

    public ShowInfoDialog(Context context, String info, View.OnClickListener onClickListener) {
        mContext = context;
        mInfo = info;
        mOnClickListener = onClickListener;
    }

    public void showDialog() {
        if (mDialog == null) {
            initContentView();
        }
        mDialog.show();
    }

    private void initContentView() {

        ViewGroup containerView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_show_info, null);
        ViewUtils.setText((TextView) containerView.findViewById(R.id.dialog_confirm_tv_info), mInfo);
        containerView.findViewById(R.id.dialog_confirm_tv_confirm).setOnClickListener(this);
        initDialog(containerView);
    }

    private void initDialog(ViewGroup containerView) {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(containerView);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_transparent);
        // 321 dp wide in pixels, with height wrapped to the message.
        mDialog.getWindow().setLayout(DensityUtils.dip2px(321), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
        // Outside touches do not close it, so confirm or the back key is needed.
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    @Override
    public void onClick(View clickedView) {
        // The listener runs before dismiss, while the dialog is still showing.
        if (mOnClickListener != null) mOnClickListener.onClick(clickedView);
        dismiss();
    }
}
