/*
 * Show and dismiss contract implemented by ApprovalCheckSignDialog.
 */
package com.sellevo.signedblock.dialog;

/**
 * Dialog基类
 */
public abstract class BaseDialog {
    public abstract void showDialog();

    public abstract void dismiss();
}
