/*
 * Shows a message dialog with confirm and cancel buttons, built on the first showDialog call. The
 * optional mPage value changes it: 18 relabels the confirm button, and 38 or 39 allow closing by
 * touching outside. Either button dismisses the dialog and then passes the same click to the
 * caller's listener, which can tell the buttons apart by view id.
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

public class InfoDialog implements View.OnClickListener {

    private Context mContext;
    private View.OnClickListener mOnClickListener;
    private Dialog mDialog;
    private String mInfo;
    /**
     * Stays 0 in the constructors that don't take it, and 0 matches none of the special values.
     */
    private int mPage;

    public InfoDialog(Context context, String info) {
        mContext = context;
        mInfo = info;
    }

    public InfoDialog(Context context, String info, int page) {
        mContext = context;
        mInfo = info;
        mPage = page;
    }

    public InfoDialog(Context context, String info, int page, View.OnClickListener onClickListener) {
        mContext = context;
        mInfo = info;
        mPage = page;
        mOnClickListener = onClickListener;
    }

    public InfoDialog(Context context, String info, View.OnClickListener onClickListener) {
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
        ViewGroup content = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_info, null);
        ViewUtils.setText((TextView) content.findViewById(R.id.dialog_confirm_tv_info), mInfo);
        // Only for page 18 does the confirm button show the R.string.i_known text; other pages
        // keep the layout's label.
        if (mPage == 18) {
            ((TextView) content.findViewById(R.id.input_name_tv_confirm)).setText(mContext.getString(R.string.i_known));
        }

        content.findViewById(R.id.input_name_tv_confirm).setOnClickListener(this);
        content.findViewById(R.id.input_name_tv_cancel).setOnClickListener(this);
        initDialog(content);
    }

    private void initDialog(ViewGroup content) {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_transparent);
        // The window is 321 dp wide and as tall as its content.
        mDialog.getWindow().setLayout(DensityUtils.dip2px(321), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
        // Touching outside cancels only for pages 38 and 39; every other page, including the
        // default 0, stays open.
        if (mPage == 38
                || mPage == 39) {
            mDialog.setCanceledOnTouchOutside(true);
        } else {
            mDialog.setCanceledOnTouchOutside(false);

        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_name_tv_cancel:
                dismiss();
                break;
            case R.id.input_name_tv_confirm:
                // Both buttons request dismissal before the listener below runs.
                dismiss();

                break;
            default:
        }
        // constructors without a listener leave it null
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }

    }
}
