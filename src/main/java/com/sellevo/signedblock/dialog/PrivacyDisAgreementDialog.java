/*
 * Second privacy prompt, shown after a first refusal, with the same four controls as the first
 * dialog. The links open the agreement pages, and agree forwards the click to the listener given
 * at construction. Disagree finishes every Activity through ActivityUtils. The dialog is built on
 * the first showDialog call and dismissed after every click.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.ActivityUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;

public class PrivacyDisAgreementDialog implements View.OnClickListener {
    private Dialog mDialog;
    private Context mContext;
    private View.OnClickListener mOnClickListener;

    public PrivacyDisAgreementDialog(Context context, View.OnClickListener onClickListener) {
        mContext = context;
        mOnClickListener = onClickListener;
    }

    public PrivacyDisAgreementDialog(Context context) {
        mContext = context;
    }

    public Dialog showDialog() {
        if (mDialog == null) {
            initContentView();
        }
        mDialog.show();
        return mDialog;
    }

    private void initContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_disagree_privacy_agreement, null);
        view.findViewById(R.id.tv_user_protocol).setOnClickListener(this);
        view.findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        view.findViewById(R.id.tv_dis_agree).setOnClickListener(this);
        view.findViewById(R.id.tv_agree).setOnClickListener(this);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // The width is 321dp converted to pixels and the height is WRAP_CONTENT (-2);
        // setCanceledOnTouchOutside(false) below means a button has to be pressed to close it.
        mDialog.getWindow().setLayout(DensityUtils.dip2px(321.0F), -2);
        mDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_transparent);
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_protocol:
                //用户协议
                YqlIntentUtils.startUserAgreement(mContext);
                break;
            case R.id.tv_privacy_policy:
                //隐私政策
                YqlIntentUtils.startPrivacyPolicy(mContext);
                break;
            case R.id.tv_dis_agree:
                // A second refusal closes every Activity in the app's stack instead of going on.
                ActivityUtils.finishAllActivities();
                break;
            case R.id.tv_agree:
                mOnClickListener.onClick(v);
                break;
            default:
                break;
        }
        // Also runs after the link clicks, so opening an agreement page closes this prompt too.
        dismiss();
    }
}
