/*
 * Shows a loading dialog that the user cannot cancel while a PDF conversion runs. The constructor
 * builds it at once and picks the message from an optional content key. Callers then call
 * showDialog and later dismiss.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.CommonUtils;

/**
 * description ：转换PDF加载中
 */
public class ConvertPdfLoadingDialog {
    private Context mContext;
    private Dialog mDialog;
    private String mContent;

    public ConvertPdfLoadingDialog(Context context) {
        this.mContext = context;
        initContentView();
    }

    public ConvertPdfLoadingDialog(Context context,String content) {
        this.mContext = context;
        this.mContent = content;
        initContentView();
    }

    /**
     * mDialog is always built by the constructor, so no null check is needed here.
     */
    public void showDialog() {
        mDialog.show();
    }

    private void initContentView() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_convert_pdf_loading, null);
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvContent = viewGroup.findViewById(R.id.tv_content);
        TextView tvLoadText = viewGroup.findViewById(R.id.tv_load_text);

        // "contract", a null or empty key, and any unknown key all show the contract text. "file"
        // and the fourth key show the file text. "photo" shows the photo text and also replaces
        // the loading label.
        if(!CommonUtils.isEmpty(mContent) && mContent.equals("contract"))
        {
            tvContent.setText(mContext.getString(R.string.convert_contract_pdf_info));
        }else if (!CommonUtils.isEmpty(mContent) && mContent.equals("file"))
        {
            tvContent.setText(mContext.getString(R.string.convert_file_pdf_info));
        }else if (!CommonUtils.isEmpty(mContent) && mContent.equals("photo"))
        {
            tvLoadText.setText(mContext.getString(R.string.png_english));
            tvContent.setText(mContext.getString(R.string.convert_photo_pdf_info));
        }
        else if (!CommonUtils.isEmpty(mContent) && mContent.equals("审批"))
        {
            tvContent.setText(mContext.getString(R.string.convert_file_pdf_info));
        }
        else
        {
            tvContent.setText(mContext.getString(R.string.convert_contract_pdf_info));
        }

        // The dialog is created only after the text has been chosen. requestWindowFeature must be
        // called before setContentView.
        mDialog = new Dialog(mContext);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(viewGroup);
        // The back key does not close the dialog, so the caller must call dismiss when the
        // conversion ends.
        mDialog.setCancelable(false);
    }

    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }
}
