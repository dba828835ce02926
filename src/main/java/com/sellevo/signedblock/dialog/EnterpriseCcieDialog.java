/*
 * Fills the certificate layout from the bean given at construction on the first showDialog and
 * reuses the built Dialog afterwards. Values are copied into the views once, so later changes to
 * the bean do not appear. The close icon only dismisses the dialog.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.utils.ViewUtils;

/**
 * Read-only enterprise certificate from a CertificateBean, the company counterpart of
 * PersonCcieDialog. Built on the first showDialog(), which returns the Dialog for listeners.
 */
public class EnterpriseCcieDialog {
    private final Context mContext;
    private final CertificateBean mBean;
    /**
     * Stays null until the first showDialog builds the view.
     */
    private Dialog mDialog;

    public EnterpriseCcieDialog(Context context, CertificateBean certificateBean) {
        mContext = context;
        mBean = certificateBean;
    }

    public Dialog showDialog() {
        if (mDialog == null) {
            initContentView();
        }
        mDialog.show();
        return mDialog;
    }

    private void initContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_enterprise_ccie, null);
        view.findViewById(R.id.iv_enterprise_certificate_close).setOnClickListener(v -> dismiss());
        ViewUtils.setText((TextView) view.findViewById(R.id.tv_enterprise_credentials_name), mBean.getCompanyName());
        ViewUtils.setText((TextView) view.findViewById(R.id.tv_enterprise_credentials_credit_code), mBean.getSocialCreditCode());
        ViewUtils.setText((TextView) view.findViewById(R.id.tv_enterprise_credentials_organization), mBean.getIssuingBody());
        ViewUtils.setText((TextView) view.findViewById(R.id.tv_enterprise_credentials_code), mBean.getCertificateNumber());
        // With no validity date, the date view keeps whatever the layout sets.
        String validity = mBean.getValidityCertificate();
        if (validity != null) {
            // yyyy-MM-dd shown in the localized date pattern, as in the personal certificate.
            long millis = TimeUtils.string2Millis(validity, "yyyy-MM-dd");
            // Parses the stored yyyy-MM-dd text to milliseconds, then formats it again with the
            // format_date_ymd pattern.
            ViewUtils.setText((TextView) view.findViewById(R.id.tv_enterprise_credentials_date),
                    TimeUtils.millis2String(millis, mContext.getString(R.string.format_date_ymd)));
        }
        mDialog = new Dialog(mContext);
        // Transparent background so the layout's own shape shows instead of the default dialog
        // frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // Full screen width, with height following the content. This is set after setContentView,
        // on the window that now holds the view.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
