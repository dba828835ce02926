/*
 * Shows a 311dp-wide confirm dialog with an optional title, a message, a confirm button and,
 * unless type is 1, a cancel button with its divider. All texts and the type come in through the
 * constructor, which builds the views and the Dialog at once. Confirm passes type to the
 * ConfirmOnClick callback and leaves closing to the caller, while cancel dismisses. Back presses
 * and outside touches are blocked, so with type 1 only the caller can close the dialog.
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
import android.widget.TextView;

import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.DensityUtils;

public class BalancePaySucceedDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog mDialog;
    private View view;
    private boolean isTitle;
    private String title, info, confirmText, cancelText;
    private int type;

    private TextView tv_title, tv_info, tv_confirm, tv_cancel;

    public BalancePaySucceedDialog(Context mContext, boolean isTitle, String title, int type, String info, String confirmText, String cancelText) {
        this.mContext = mContext;
        this.isTitle = isTitle;
        this.title = title;
        this.type = type;
        this.info = info;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        initContentView();
    }


    public void showDialog() {
        if (null == mDialog) {
            return;
        }
        mDialog.show();
    }


    private void initContentView() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_balance_pay_succeed, null);
        tv_title = contentView.findViewById(R.id.dialog_confirm_tv_title);
        tv_info = contentView.findViewById(R.id.dialog_confirm_tv_info);
        tv_confirm = contentView.findViewById(R.id.dialog_confirm_tv_confirm);
        tv_cancel = contentView.findViewById(R.id.dialog_confirm_tv_cancel);
        view = contentView.findViewById(R.id.view);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        if (isTitle) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        // Type 1 hides the divider view and the cancel button; any other value, such as 0 or 2,
        // shows both.
        if (type == 1) {
            view.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
        }

        tv_title.setText(title);
        tv_info.setText(info);
        tv_confirm.setText(confirmText);
        tv_cancel.setText(cancelText);

        initDialog(contentView);
    }

    private void initDialog(ViewGroup contentView) {
        mDialog = new Dialog(mContext);
        // The transparent background lets the layout's own shape show. It and the no-title feature
        // are set before setContentView, as Android requires.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // The width is set to 311dp in pixels; the attributes are read from the window and written
        // back to apply it.
        params.width = DensityUtils.dip2px(mContext, 311);
        mDialog.getWindow().setAttributes(params);

        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }



    /**
     * Listeners are also set directly in initContentView. If BalancePaySucceedDialog_ViewBinding
     * is bound to this view, its debouncing listeners replace them and call this same method.
     */
    @OnClick({R.id.dialog_confirm_tv_confirm, R.id.dialog_confirm_tv_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_tv_confirm:
                // With no callback set, confirm does nothing, and it never dismisses the dialog by
                // itself.
                if (null != confirmOnClick) {
                    confirmOnClick.clickConfirm(type);
                }
                break;
            case R.id.dialog_confirm_tv_cancel:
                dismiss();
                break;
        }
    }

    private ConfirmOnClick confirmOnClick;

    public void setConfirmOnClickListener(ConfirmOnClick confirmOnClick) {
        this.confirmOnClick = confirmOnClick;
    }

    public interface ConfirmOnClick {
        void clickConfirm(int type);
    }

}
