/*
 * Shows an explanation in a 311 dp wide dialog built in the constructor, with one confirm button
 * that only closes it; no result is reported to the caller.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.DensityUtils;

public class SignOrderExplainDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;


    public SignOrderExplainDialog(Context context) {
        mContext = context;
        initContentView();
    }

    public void showDialog() {
        // Can be called repeatedly; the same dialog and views are shown each time.
        mDialog.show();
    }

    private void initContentView() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_order_explain, null);
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewGroup.findViewById(R.id.dialog_sign_order_explain_tv_confirm).setOnClickListener(this);
        mDialog = new Dialog(mContext);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(viewGroup);
        // The width is applied through the window attributes after setContentView, converting 311
        // dp to pixels; height stays as the window default.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = DensityUtils.dip2px(mContext, 311);
        mDialog.getWindow().setAttributes(params);

    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View clickedView) {
        // Only the confirm button has this listener, so any click here closes the dialog.
        dismiss();
    }


}
