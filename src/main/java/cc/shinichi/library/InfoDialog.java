/*
 * Shows a message text in the dialog_info layout inside a small dialog that is created on the
 * first show and reused after that. The confirm button is relabelled and wired to this class. A
 * click on it forwards the click to the optional listener given to the constructor and then
 * dismisses the dialog. A tap outside the dialog also closes it, but the listener is not called.
 */
package cc.shinichi.library;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class InfoDialog implements View.OnClickListener {


    private Activity activity;
    private Dialog mDialog;
    private String mInfo;
    private View.OnClickListener mOnClickListener;
    private int mPage;

    public InfoDialog(Activity activity, String mInfo) {
        this.activity = activity;
        this.mInfo = mInfo;
    }

    public InfoDialog(Activity activity, String mInfo, View.OnClickListener mOnClickListener) {
        this.activity = activity;
        this.mInfo = mInfo;
        this.mOnClickListener = mOnClickListener;
    }

    public void showDialog() {
        // Created once, so every later call shows the same dialog with the text it was built with.
        if (mDialog == null) {
            initContentView();
        }
        mDialog.show();
    }

    private void initContentView() {
        // Only tv_confirm gets a listener here; other buttons in the layout get no click handling
        // from this class.
        ViewGroup mContentViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_info, null);
        ((TextView) mContentViewGroup.findViewById(R.id.dialog_confirm_tv_info)).setText(mInfo);
        TextView tvConfirm = mContentViewGroup.findViewById(R.id.tv_confirm);
        tvConfirm.setText("确定");
        tvConfirm.setOnClickListener(this);
        initDialog(mContentViewGroup);
    }

    private void initDialog(ViewGroup mContentViewGroup) {
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mContentViewGroup);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_transparent);
        // The width is 321 passed through DensityUtils.dip2px with this activity, and the height
        // follows the content.
        mDialog.getWindow().setLayout(DensityUtils.dip2px(activity, 321), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // The listener runs before dismiss, so it sees the dialog still open. With the
        // one-argument constructor the click only dismisses.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
        dismiss();
    }
}
