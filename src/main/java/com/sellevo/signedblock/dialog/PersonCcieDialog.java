/*
 * Shows a full-screen, read-only dialog with the fields of one CertificateBean: real name, issuing
 * body, validity date, certificate number and, when present, card number. The view is built on the
 * first showDialog call and reused afterward, so the bean's values are read once and later changes
 * to the bean are not shown. The only click handled is the close icon, and it simply dismisses the
 * dialog.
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

public class PersonCcieDialog implements View.OnClickListener {
    private Dialog mDialog;
    private Context mContext;
    private CertificateBean mCertificateBean;

    public PersonCcieDialog(Context context, CertificateBean certificateBean) {
        mContext = context;
        mCertificateBean = certificateBean;
    }


    /**
     * Builds the dialog on first use and returns the shown Dialog, so callers can attach their own
     * listeners to it.
     */
    public Dialog showDialog() {
        if (mDialog == null) {
            initContentView();
        }
        mDialog.show();
        return mDialog;
    }


    private void initContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_person_ccie, null);
        view.findViewById(R.id.iv_personal_certificate_close).setOnClickListener(this);

        TextView tv_personal_credentials_name = (TextView) view.findViewById(R.id.tv_personal_credentials_name);
        TextView tv_personal_credentials_id = (TextView) view.findViewById(R.id.tv_personal_credentials_id);
        TextView tvTempId = view.findViewById(R.id.tv_temp_id);
        TextView tv_personal_credentials_organization = (TextView) view.findViewById(R.id.tv_personal_credentials_organization);
        TextView tv_personal_credentials_date = (TextView) view.findViewById(R.id.tv_personal_credentials_date);
        TextView tv_personal_credentials_code = (TextView) view.findViewById(R.id.tv_personal_credentials_code);

        ViewUtils.setText(tv_personal_credentials_name, mCertificateBean.getRealName());

        ViewUtils.setText(tv_personal_credentials_organization, mCertificateBean.getIssuingBody());

        // The validity date is parsed with the pattern yyyy-MM-dd and reformatted with the
        // format_date_ymd resource pattern; when it is null, the date view keeps the text from the
        // layout.
        String validityCertificate = mCertificateBean.getValidityCertificate();
        if (validityCertificate != null) {
            long long2stampByFormat = TimeUtils.string2Millis(validityCertificate, "yyyy-MM-dd");
            String date = TimeUtils.millis2String(long2stampByFormat, mContext.getString(R.string.format_date_ymd));
            ViewUtils.setText(tv_personal_credentials_date, date);
        }

        ViewUtils.setText(tv_personal_credentials_code, mCertificateBean.getCertificateNumber());

        // Without a card number, both its label (tv_temp_id) and its value are hidden, so no empty
        // row is left.
        if (mCertificateBean.getCardNo() != null) {
            ViewUtils.setText(tv_personal_credentials_id, mCertificateBean.getCardNo());
        } else {
            tvTempId.setVisibility(View.GONE);
            tv_personal_credentials_id.setVisibility(View.GONE);
        }

        mDialog = new Dialog(mContext);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // This drawable resource replaces the color drawable set above, because the later
        // background wins.
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_transparent);//设置透明背景
        // Called after setContentView so that the window fills the screen in both directions.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_personal_certificate_close) {
            dismiss();
        }
    }
}
