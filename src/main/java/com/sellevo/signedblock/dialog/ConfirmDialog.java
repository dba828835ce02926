/*
 * Builds a fixed-width confirmation dialog and handles its two buttons. An integer type constant
 * picks the title, message, button texts and whether the cancel button or the back key is
 * available. The view is built lazily on the first showDialog call and is reused after that.
 * onClick always dismisses first. For some types it then opens a purchase screen or the app's
 * settings page, or finishes the activity. Finally it forwards the click to the optional caller
 * listener, which can tell the buttons apart by view id.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.mine.my_package.BuyPackageActivity;
import com.sellevo.signedblock.utils.DensityUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 确认框
 */
public class ConfirmDialog implements View.OnClickListener {
    /**
     * The type codes run from 0 to 22 and are all distinct. The constructor stores one in mType,
     * and both initContentView and onClick switch on it. A value that is not listed here matches
     * no case, so the layout's default texts stay in place.
     */
    public static final int SAVE_DRAFT = 0, DELETE_ALL_MSG = 1, OFFLINE_CONFIRM = 2, PERSON_PACKAGE_LACK = 3,
            ENTERPRISE_PACKAGE_LACK = 4, COMMON_LACK = 5, DELETE_SIGNATURE = 6, SUBJECT_MAX_COUNT = 7,
            DELETE_COMMON = 8, DELETE_ENTERPRISE_STAFF = 9, LOGINOUT = 10, REFUSE_SIGNATURE = 11,
            DELETE_SEAL = 12, NOT_PERSON_AUTH = 13, RUSH_SIGN = 14, KEYWORDS_MAX_COUNT = 15,
            BACK_HOME_PAGe_OR_FRONT_PAGE = 16, SET_SIGN_PWD = 17, SHOW_LOCATION_PERMISSION = 18,
            SET_PAY_PWD = 19, IS_DELETE_BANK_CARD = 20, IS_DELETE_FILE = 21,SHOW_SEAL_LOCATION_PERMISSION = 22 ;

    /**
     * Stays null until the first showDialog call, so dismiss and setOnCancelListener check it
     * before use.
     */
    private Dialog mDialog;
    private Activity mActivity;
    private int mType;
    private View.OnClickListener mOnClickListener;
    private String mKeyInfo;
    /**
     * Read only when the enterprise package-lack type is confirmed, where it is passed on to
     * BuyPackageActivity.
     */
    String companyId;
    /**
     * Shown as the body text only for OFFLINE_CONFIRM. Every other type uses fixed string
     * resources.
     */
    String mMessage;

    /**
     * The listener is optional. When it is null, only the built-in per-type actions in onClick
     * run.
     */
    public ConfirmDialog(Activity mActivity, int type, View.OnClickListener onClickListener) {
        this.mActivity = mActivity;
        this.mType = type;
        this.mOnClickListener = onClickListener;
    }
    /**
     * Sets mType to OFFLINE_CONFIRM, the only type that shows mMessage.
     */
    public ConfirmDialog(Activity mActivity, String message, View.OnClickListener onClickListener)
    {
        this.mActivity = mActivity;
        this.mType = OFFLINE_CONFIRM;
        this.mMessage = message;
        this.mOnClickListener = onClickListener;

    }
    /**
     * Leaves mOnClickListener null, so a click triggers only the built-in action for the type.
     * This is the only constructor that sets companyId.
     */
    public ConfirmDialog(Activity activity, String companyId,int type )
    {
        this.mActivity = activity;
        this.mType = type;
        this.companyId = companyId;

    }
    public ConfirmDialog(Activity mActivity, int type) {
        this(mActivity, type, null);
        this.mActivity = mActivity;
    }

    /**
     * Builds the view only once, so later calls show the same instance with the same texts.
     */
    public void showDialog() {
        if (null == mDialog) {
            initContentView();
        }
        mDialog.show();
    }

    public void setKeyInfo(String info) {
        mKeyInfo = info;
    }

    private void initContentView() {
        // The view is inflated without a parent, so its layout params are set by hand on the next
        // line.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.dialog_confirm, null);
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog = new Dialog(mActivity);
        // Makes the window background transparent, so only the inflated layout's own background
        // shows around the content.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mActivity.getResources().getColor(R.color.transparent)));
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(viewGroup);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // Fixes the width at 311 dp converted to pixels. The changed attributes take effect only
        // when they are written back on the next line.
        layoutParams.width = DensityUtils.dip2px(mActivity, 311);
        mDialog.getWindow().setAttributes(layoutParams);
        TextView titleTv = viewGroup.findViewById(R.id.dialog_confirm_tv_title);
        TextView infoTv = viewGroup.findViewById(R.id.dialog_confirm_tv_info);
        TextView cancelTv = viewGroup.findViewById(R.id.dialog_confirm_tv_cancel);
        TextView confirmTv = viewGroup.findViewById(R.id.dialog_confirm_tv_confirm);
        // Both buttons send clicks to this class's onClick, which dismisses the dialog and then
        // forwards the click to mOnClickListener.
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

        switch (mType) {
            case DELETE_COMMON:
                infoTv.setText(R.string.delete_common_info);
                break;

            case DELETE_ENTERPRISE_STAFF:
                infoTv.setGravity(Gravity.CENTER);
                infoTv.setText(R.string.delete_enterprise_staff_info);
                break;

            case DELETE_SIGNATURE:
                titleTv.setText(R.string.delete_warn);
                infoTv.setText(R.string.delete_signature_warn);
                break;

            case KEYWORDS_MAX_COUNT:
                // Hiding the cancel group leaves confirm as the only button.
                viewGroup.findViewById(R.id.dialog_confirm_group_cancel).setVisibility(View.GONE);
                infoTv.setText(R.string.keyword_term_max_count_warn);
                confirmTv.setText(R.string.affirm);
                break;

            case DELETE_ALL_MSG:
                infoTv.setText(R.string.delete_msg_info);
                break;

            case LOGINOUT:
                cancelTv.setText(R.string.waive);
                infoTv.setText(R.string.exit_login_info);
                break;
            case BACK_HOME_PAGe_OR_FRONT_PAGE:
                infoTv.setText(R.string.jump_info);
                cancelTv.setText(R.string.back_front_page);
                confirmTv.setText(R.string.back_home);
                break;
            case SUBJECT_MAX_COUNT:
                viewGroup.findViewById(R.id.dialog_confirm_group_cancel).setVisibility(View.GONE);
                infoTv.setText(R.string.subject_term_max_count_warn);
                confirmTv.setText(R.string.know);
                break;

            // The cancel group is hidden and setCancelable(false) blocks the back key. Tapping
            // confirm is then the only way to close the dialog.
            case OFFLINE_CONFIRM:
                viewGroup.findViewById(R.id.dialog_confirm_group_cancel).setVisibility(View.GONE);
                titleTv.setText(R.string.off_line_inform);
                infoTv.setText(mMessage);
                confirmTv.setText(R.string.affirm);
                mDialog.setCancelable(false);
                break;
            case PERSON_PACKAGE_LACK:
                confirmTv.setText(R.string.immediately_buy);
                infoTv.setText(R.string.personage_not_funds);
                break;

            case ENTERPRISE_PACKAGE_LACK:
                confirmTv.setText(R.string.immediately_buy);
                infoTv.setText(R.string.company_not_funds);
                break;

            case COMMON_LACK:
                confirmTv.setText(R.string.immediately_buy);
                infoTv.setText(R.string.common_not_funds);
                break;

            case SAVE_DRAFT:
                cancelTv.setText(R.string.abandon);
                confirmTv.setText(R.string.save);
                infoTv.setText(R.string.save_draft_hint);
                break;
            case REFUSE_SIGNATURE:
                infoTv.setText(R.string.warn_refuse_seal);
                break;

            case DELETE_SEAL:
                titleTv.setText(R.string.delete_warn);
                infoTv.setText(R.string.delete_seal_warn);
                break;

            case NOT_PERSON_AUTH:
                infoTv.setText(R.string.person_auth_info);
                cancelTv.setText(R.string.person_auth_cancel);
                confirmTv.setText(R.string.person_auth_confirm);
                break;

            case RUSH_SIGN:
                infoTv.setText(R.string.rush_sign_warn);
                confirmTv.setText(R.string.affirm);
                break;
            case SET_SIGN_PWD:
                // The cancel group is hidden and the back key is blocked, so only confirm can
                // close this dialog.
                viewGroup.findViewById(R.id.dialog_confirm_group_cancel).setVisibility(View.GONE);
                infoTv.setText(R.string.set_sign_pwd_content);
                cancelTv.setText(R.string.cancel);
                confirmTv.setText(R.string.setting);
                mDialog.setCancelable(false);
                break;
            // Both location types show the same texts. They differ only in what onClick does with
            // the tap.
            case SHOW_LOCATION_PERMISSION:
            case SHOW_SEAL_LOCATION_PERMISSION:
                infoTv.setText(R.string.open_location_permission);
                cancelTv.setText(R.string.cancel);
                confirmTv.setText(R.string.setting);
                mDialog.setCancelable(false);
                break;
            case SET_PAY_PWD:
                viewGroup.findViewById(R.id.dialog_confirm_group_cancel).setVisibility(View.GONE);
                infoTv.setText(R.string.set_pay_pwd_content);
                cancelTv.setText(R.string.cancel);
                confirmTv.setText(R.string.setting);
                mDialog.setCancelable(false);
                break;
            // The back key is blocked, but the cancel button stays visible, so the user must
            // choose one of the two buttons.
            case IS_DELETE_BANK_CARD:
                infoTv.setText(R.string.is_delete_the_bank_card);
                cancelTv.setText(R.string.cancel);
                confirmTv.setText(R.string.affirm);
                mDialog.setCancelable(false);
                break;
            case IS_DELETE_FILE:
                infoTv.setText(R.string.is_delete_the_file);
                cancelTv.setText(R.string.cancel);
                confirmTv.setText(R.string.affirm);
                mDialog.setCancelable(false);
                break;
        }
        // A tap outside the dialog never closes it, whatever the type. Types that also called
        // setCancelable(false) ignore the back key as well.
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Does nothing if showDialog was never called.
     */
    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before any navigation or finish call, and before the caller's
        // listener runs.
        dismiss();
        if (v.getId() == R.id.dialog_confirm_tv_confirm) {
            // Only five types have a built-in confirm action. All other types rely on
            // mOnClickListener alone.
            switch (mType) {
                case PERSON_PACKAGE_LACK:
                    if (null != mActivity) {
                        // Personal and common lack both pass 0. Enterprise lack passes 1 together
                        // with companyId.
                        BuyPackageActivity.open(mActivity, 0);
                    }
                    break;

                case ENTERPRISE_PACKAGE_LACK:
                    if (null != mActivity) {
                        BuyPackageActivity.open(mActivity, 1,companyId);
                    }
                    break;

                case COMMON_LACK:
                    if (null != mActivity) {
                        BuyPackageActivity.open(mActivity, 0);
                    }
                    break;
                case SHOW_SEAL_LOCATION_PERMISSION:
                    if (null != mActivity) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                        intent.setData(uri);
                        // Request code 2 lets the host activity react in onActivityResult when it
                        // returns from Settings. The plain location type below uses startActivity
                        // and gets no result.
                        mActivity.startActivityForResult(intent, 2);
                    }
                    break;
                case SHOW_LOCATION_PERMISSION:
                    if (null != mActivity) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                        intent.setData(uri);
                        mActivity.startActivity(intent);
                    }
                    break;

            }
        }
        // Cancel finishes the host activity only for SHOW_LOCATION_PERMISSION. The seal variant
        // just closes the dialog.
        if (v.getId() == R.id.dialog_confirm_tv_cancel) {
            switch (mType) {
                case SHOW_LOCATION_PERMISSION:
                    if (null != mActivity) {
                        mActivity.finish();
                    }
                    break;

            }
        }
        // Runs after any built-in action, for both buttons, so the caller sees a click only after
        // the dialog is already dismissed.
        if (null != mOnClickListener) {
            mOnClickListener.onClick(v);
        }
    }

    /**
     * The listener is ignored if the dialog has not been built yet or if it is null, so call this
     * after showDialog. Outside taps are disabled, so a cancel can come only from the back key,
     * and only for types that stay cancelable.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        if (null != mDialog) {
            if (null != onCancelListener) {
                mDialog.setOnCancelListener(onCancelListener);
            }
        }
    }

    /**
     * Lists all 23 type constants. Source retention means the annotation is used only by lint and
     * the compiler and is dropped from the built code.
     */
    @IntDef({SAVE_DRAFT, DELETE_ALL_MSG, OFFLINE_CONFIRM, PERSON_PACKAGE_LACK, ENTERPRISE_PACKAGE_LACK,
            SHOW_SEAL_LOCATION_PERMISSION,SET_PAY_PWD,DELETE_COMMON, DELETE_ENTERPRISE_STAFF, LOGINOUT,
            SHOW_LOCATION_PERMISSION,SET_SIGN_PWD,KEYWORDS_MAX_COUNT,RUSH_SIGN,NOT_PERSON_AUTH, DELETE_SEAL,IS_DELETE_BANK_CARD,
            REFUSE_SIGNATURE,IS_DELETE_FILE,BACK_HOME_PAGe_OR_FRONT_PAGE,COMMON_LACK, DELETE_SIGNATURE, SUBJECT_MAX_COUNT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfirmType {
    }
}
