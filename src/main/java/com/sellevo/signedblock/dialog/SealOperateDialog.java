/*
 * Bottom sheet with set-as-default and delete options that overrides BaseDialog's showDialog and
 * dismiss; the constructor builds it. Either option closes the sheet and then passes the tapped
 * view to one shared listener, which tells the options apart by view id.
 */
package com.sellevo.signedblock.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sellevo.signedblock.R;

/**
 * 更多
 */
public class SealOperateDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private BottomSheetDialog mDialog;
    private View.OnClickListener mOnClickListener;

    public SealOperateDialog(Context mContext, View.OnClickListener onClickListener) {
        this.mContext = mContext;
        initContentView();
        // The listener is assigned after the view is built, which is enough because clicks only
        // arrive once the sheet is shown.
        this.mOnClickListener = onClickListener;

    }

    private void initContentView() {
        View contentView = View.inflate(mContext, R.layout.dialog_seal_operate, null);
        //设为默认
        contentView.findViewById(R.id.dialog_seal_operate_tv_set_default).setOnClickListener(this);
        //删除
        contentView.findViewById(R.id.dialog_seal_operate_tv_delete).setOnClickListener(this);
        mDialog = new BottomSheetDialog(mContext);
        mDialog.setContentView(contentView);
        //外层容器背景设为透明
        try {
            ((ViewGroup) contentView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before the listener runs; with a null listener, a tap just closes
        // it.
        dismiss();
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }
}
