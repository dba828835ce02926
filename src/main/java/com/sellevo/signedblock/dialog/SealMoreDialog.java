/*
 * Offers alter, install-or-remove seal, delete and cancel rows, and forwards each of the first
 * three to its own optional listener. The dialog is built lazily on the first showDialog and
 * reused after that. The seal row's label is chosen once from mInKindMac and mSealType, but the
 * same install listener handles that row whatever it says.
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
import com.sellevo.signedblock.utils.CommonUtils;

public class SealMoreDialog implements View.OnClickListener {
    private Dialog mDialog;
    private Context mContext;
    private View.OnClickListener mAlterOnClickListener;//修改
    private View.OnClickListener mInstallSealOnClickListener;//安装印章
    private View.OnClickListener mDeleteOnClickListener;//删除
    /**
     * Consulted only when mInKindMac is non-empty: 1 labels the row for removing a physical seal,
     * and any other value labels it for uninstalling.
     */
    private int mSealType;
    private String mInKindMac;

    public SealMoreDialog(Context context, int sealType, String inKindMac, View.OnClickListener alterOnClickListener, View.OnClickListener installSealOnClickListener, View.OnClickListener deleteOnClickListener) {
        this.mContext = context;
        this.mSealType = sealType;
        this.mInKindMac = inKindMac;
        this.mAlterOnClickListener = alterOnClickListener;
        this.mInstallSealOnClickListener = installSealOnClickListener;
        this.mDeleteOnClickListener = deleteOnClickListener;
    }

    /**
     * The first call inflates and builds the dialog; later calls reuse it, so the label chosen at
     * that point stays.
     */
    public void showDialog() {
        if (mDialog == null) {
            initContentView();
        }
        mDialog.show();
    }

    private void initContentView() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_seal_more, null);
        TextView installSealText = contentView.findViewById(R.id.dialog_install_seal);
        // For example, an empty mInKindMac gives 安装印章 (install seal) whatever the type. A
        // non-empty value with type 1 gives 拆卸物理印章 (remove physical seal), and otherwise 卸载印章
        // (uninstall seal).
        if (CommonUtils.isEmpty(mInKindMac)) {
            installSealText.setText("安装印章");
        } else {
            if (mSealType == 1) {
                installSealText.setText("拆卸物理印章");
            } else {
                installSealText.setText("卸载印章");
            }
        }
        contentView.findViewById(R.id.dialog_alter).setOnClickListener(this);
        contentView.findViewById(R.id.dialog_install_seal).setOnClickListener(this);
        contentView.findViewById(R.id.dialog_delete).setOnClickListener(this);
        contentView.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        initDialog(contentView);
    }

    private void initDialog(ViewGroup contentView) {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_transparent);
        // The dialog takes the full screen width and its content's height, with no window
        // animation, and touches outside do not close it.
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
        // Each action runs its listener, if one was given, with the tapped view and then
        // dismisses, so the listener runs while the dialog is still showing; cancel only
        // dismisses.
        switch (view.getId()) {
            case R.id.dialog_alter:
                if (mAlterOnClickListener != null) {
                    mAlterOnClickListener.onClick(view);
                }
                dismiss();
                break;
            case R.id.dialog_install_seal:
                if (mInstallSealOnClickListener != null) {
                    mInstallSealOnClickListener.onClick(view);
                }
                dismiss();
                break;
            case R.id.dialog_delete:
                if (mDeleteOnClickListener != null) {
                    mDeleteOnClickListener.onClick(view);
                }
                dismiss();
                break;
            case R.id.dialog_cancel:
                dismiss();
                break;
        }
    }
}
