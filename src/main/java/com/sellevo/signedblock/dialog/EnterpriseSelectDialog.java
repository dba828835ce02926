/*
 * Builds the bottom sheet once and reuses it. This object handles all four clicks: each one closes
 * the sheet, the tapped view id is mapped to a type number, and only a real choice is passed to
 * the listener.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sellevo.signedblock.R;

/**
 * Bottom sheet asking which kind of organisation is to be certified: 1 enterprise, 2 government
 * agency, 3 public institution. The choice goes to the listener after the dialog closes.
 */
public class EnterpriseSelectDialog implements View.OnClickListener {
    /**
     * Called only with 1, 2 or 3; cancel calls nothing.
     */
    public interface OnSelectListener {
        void onSelect(int companyType);
    }

    private final Activity mActivity;
    private final OnSelectListener mListener;
    private Dialog mDialog;

    public EnterpriseSelectDialog(Activity activity, OnSelectListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void showDialog() {
        if (mDialog == null) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_enterprise_select, null);
            view.findViewById(R.id.enterprise_select_tv_enterprise).setOnClickListener(this);
            view.findViewById(R.id.enterprise_select_tv_government).setOnClickListener(this);
            view.findViewById(R.id.enterprise_select_tv_institution).setOnClickListener(this);
            view.findViewById(R.id.enterprise_select_tv_cancel).setOnClickListener(this);
            mDialog = new Dialog(mActivity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mActivity.getResources().getColor(R.color.transparent)));
            mDialog.setContentView(view);
            // Bottom gravity with a match-parent width, set below, places the dialog as a
            // full-width sheet along the bottom edge.
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click closes the sheet first, including cancel.
        dismiss();
        int id = v.getId();
        // Maps the view id to a type; for example, the government row gives 2, and any other id,
        // such as the cancel button, gives 0.
        int type = id == R.id.enterprise_select_tv_enterprise ? 1
                : id == R.id.enterprise_select_tv_government ? 2
                : id == R.id.enterprise_select_tv_institution ? 3 : 0;
        // 0 means cancel, so nothing is reported. A null listener only closes the sheet.
        if (type != 0 && mListener != null) {
            mListener.onSelect(type);
        }
    }
}
