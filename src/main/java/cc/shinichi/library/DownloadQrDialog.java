/*
 * Builds a full-screen dialog without a title from the dialog_info layout on the first show, gives
 * it a transparent background, and reuses the same instance on later shows. Both tv_confirm and
 * tv_cancle only dismiss it, and no caller is told which one was pressed.
 */
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DownloadQrDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog mDialog;

    /**
     * DownloadQrDialog
     *
     * @param context context
     */
    public DownloadQrDialog(Context context) {
        this.mContext = context;
    }

    /**
     * 展示dialog
     */
    public Dialog showDialog() {
        // The view is inflated only on the first call, so later calls show the same Dialog and
        // return it.
        if (mDialog == null) {
            initContentView();
        }
        mDialog.show();
        return mDialog;
    }

    private void initContentView() {
        // A null parent is passed, so the root view has no container while it is inflated; the
        // window size comes from setLayout in initDialog.
        View mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_info, null);
        mContentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_cancle).setOnClickListener(this);
        initDialog(mContentView);
    }

    private void initDialog(View mContentView) {
        mDialog = new Dialog(mContext);
        // This must run before setContentView, because Android does not allow a window feature to
        // be requested after content has been set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mContentView);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_transparent);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * dismiss方法
     */
    public void dismiss() {
        // Does nothing if showDialog has never been called, since mDialog is still null.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_confirm) {
            dismiss();
        } else if (i == R.id.tv_cancle) {
            dismiss();
        }
    }
}
