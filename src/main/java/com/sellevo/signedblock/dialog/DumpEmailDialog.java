/*
 * Collects an e-mail address, checks it, and sends the file lists to the server. The request body
 * is encrypted on a worker thread, and the network call is then started back on the UI thread. A
 * WaitDialog covers the request and is closed in onFinish. Only a successful send closes this
 * dialog, so after a failure the typed address stays for another try.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.FilePathBean;
import com.sellevo.signedblock.body.DumpEmailBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.List;

/**
 * Asks for an e-mail address and has the server mail the given files there (urls and file names
 * are index-aligned lists). The dialog stays open until the request succeeds.
 */
public class DumpEmailDialog implements View.OnClickListener {
    private final Activity mActivity;
    private final List<FilePathBean> mUrlList;
    private final List<FilePathBean> mNameList;
    private Dialog mDialog;
    /**
     * Set when showDialog first builds the view; onClick and showDialog use it without a null
     * check.
     */
    private EditText mEtEmail;

    public DumpEmailDialog(Activity activity, List<FilePathBean> urlList, List<FilePathBean> nameList) {
        mActivity = activity;
        mUrlList = urlList;
        mNameList = nameList;
    }

    public void showDialog() {
        if (mDialog == null) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_dump_email, null);
            mEtEmail = view.findViewById(R.id.dialog_dump_email_et);
            view.findViewById(R.id.dialog_dump_email_tv_cancel).setOnClickListener(this);
            view.findViewById(R.id.dialog_dump_email_tv_confirm).setOnClickListener(this);
            mDialog = new Dialog(mActivity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mActivity.getResources().getColor(R.color.transparent)));
            mDialog.setContentView(view);
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.width = DensityUtils.dip2px(mActivity, 311);
            mDialog.getWindow().setAttributes(lp);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
        // Opens the keyboard each time the dialog is shown, since the e-mail field is the only
        // input.
        YqlUtils.showInputMethod(mEtEmail);
    }

    public void dismiss() {
        if (mDialog != null) {
            // Hides the keyboard together with the dialog so it does not stay open over the
            // activity.
            YqlUtils.hideInputMethod(mEtEmail);
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click other than cancel is treated as confirm.
        if (v.getId() == R.id.dialog_dump_email_tv_cancel) {
            dismiss();
            return;
        }
        String email = mEtEmail.getText().toString().trim();
        // Invalid address: shows a toast and keeps the dialog open with the text as typed.
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showShort(R.string.please_input_right_email);
            return;
        }
        send(email);
    }

    private void send(String email) {
        // A new WaitDialog is made for each send and closed in onFinish.
        WaitDialog waitDialog = new WaitDialog(mActivity, mActivity.getString(R.string.loading));
        waitDialog.showDialog();
        // Encryption runs on the single-thread pool, off the UI thread. Only the finished body is
        // handed back to the UI thread for the request.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            final GlobalBody body = CustomEncryptUtil.customEncrypt(new DumpEmailBody(email, mUrlList, mNameList));
            ThreadUtils.runOnUiThread(() -> {
                // If the activity was destroyed while encrypting, no request is started.
                if (mActivity.isDestroyed()) return;
                RxManager.getMethod().dumpEmail(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object data, String message) {
                                ToastUtils.showShort(R.string.send_email_success);
                                // Only success closes the input dialog. On error it stays open.
                                dismiss();
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                // onFinish receives hasError, and the wait dialog is closed
                                // whichever way the request ended.
                                super.onFinish(hasError);
                                waitDialog.dismiss();
                            }
                        });
            });
        });
    }
}
