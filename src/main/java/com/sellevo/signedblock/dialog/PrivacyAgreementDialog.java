/*
 * Asks the user to accept the user agreement and the privacy policy before the app goes on. The
 * dialog is built on the first showDialog call. Its two links open the agreement pages, agree is
 * forwarded to the caller's listener, and disagree opens PrivacyDisAgreementDialog as a second
 * prompt. onClick dismisses this dialog after every handled click, the link clicks included.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.umeng.commonsdk.UMConfigure;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.login.GuideActivity;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.MainSPUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;

public class PrivacyAgreementDialog implements View.OnClickListener {
    private Dialog mDialog;
    private Context mContext;
    private View.OnClickListener mOnClickListener;

    public PrivacyAgreementDialog(Context context, View.OnClickListener onClickListener) {
        mContext = context;
        mOnClickListener = onClickListener;
    }

    public PrivacyAgreementDialog(Context context) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_agree_privacy_agreement, null);
        view.findViewById(R.id.tv_user_protocol).setOnClickListener(this);
        view.findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        view.findViewById(R.id.tv_dis_agree).setOnClickListener(this);
        view.findViewById(R.id.tv_agree).setOnClickListener(this);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // The width is a fixed 321dp converted to pixels and the height is -2, which is
        // WRAP_CONTENT. Touches outside do not cancel the dialog, so only a button closes it.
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
                // The listener given here runs when the user accepts in the second prompt. It
                // initializes UMConfigure for a phone device, stores the isProtocol flag through
                // MainSPUtils, opens GuideActivity and finishes the current screen, so mContext
                // must be an Activity.
                PrivacyDisAgreementDialog privacyDisAgreementDialog = new PrivacyDisAgreementDialog(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMConfigure.init(mContext, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_SECRET");
                        MainSPUtils.getSPInstance().put("isProtocol", "isProtocol");
                        GuideActivity.open(mContext);
                        ((Activity) mContext).finish();
                    }
                });
                privacyDisAgreementDialog.showDialog();
                break;
            case R.id.tv_agree:
                mOnClickListener.onClick(v);
                break;
            default:
                break;
        }
        // Runs after every branch, so this dialog closes even when a link has opened a page or the
        // second prompt has taken over.
        dismiss();
    }
}
