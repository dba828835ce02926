/*
 * Lets the user pick day, week or month; a pick calls the matching optional listener with the
 * tapped view and then closes the dialog. The dialog is inflated and configured on the first
 * showDialog and reused after that, and cancel only closes it.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sellevo.signedblock.R;

public class SelectDayWeekMonthDialog implements View.OnClickListener {
    private Dialog mDialog;
    private Context mContext;
    /**
     * Each of these three listeners may be null, and then that choice only closes the dialog.
     */
    private View.OnClickListener mDayOnClickListener;
    private View.OnClickListener mWeekOnClickListener;
    private View.OnClickListener mMonthOnClickListener;

    public SelectDayWeekMonthDialog(Context context, View.OnClickListener dayOnClickListener ,View.OnClickListener weekOnClickListener, View.OnClickListener monthOnClickListener) {
        this.mContext = context;
        this.mDayOnClickListener = dayOnClickListener;
        this.mWeekOnClickListener = weekOnClickListener;
        this.mMonthOnClickListener = monthOnClickListener;
    }

    public void showDialog() {
        if (mDialog == null) {
            initContentView();
        }
        // mDialog is non-null here because initContentView always ends by assigning it through
        // initDialog.
        mDialog.show();
    }

    private void initContentView() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_select_day_week_month_dialog, null);
        contentView.findViewById(R.id.dialog_day).setOnClickListener(this);
        contentView.findViewById(R.id.dialog_week).setOnClickListener(this);
        contentView.findViewById(R.id.dialog_month).setOnClickListener(this);
        contentView.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        initDialog(contentView);
    }

    private void initDialog(ViewGroup contentView) {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_transparent);
        // The dialog takes the full width and its content's height with no animation. Touches
        // outside do not dismiss it, so a choice or the cancel row closes it.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 消失
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Each listener runs before dismiss, while the dialog is still showing, and receives the
        // tapped view so it can read that view's id.
        switch (view.getId()) {
            case R.id.dialog_day:
                if (mDayOnClickListener != null) {
                    mDayOnClickListener.onClick(view);
                }
                dismiss();
                break;
            case R.id.dialog_week:
                if (mWeekOnClickListener != null) {
                    mWeekOnClickListener.onClick(view);
                }
                dismiss();
                break;
            case R.id.dialog_month:
                if (mMonthOnClickListener != null) {
                    mMonthOnClickListener.onClick(view);
                }
                dismiss();
                break;

            case R.id.dialog_cancel:
                dismiss();
                break;
        }
    }
}
