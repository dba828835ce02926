/*
 * Collects a free-text reason in a dialog and hands it to a click listener. The constructor builds
 * the dialog right away. While the user types, a text watcher strips leading spaces and rolls back
 * input that goes over the length limit. On confirm the trimmed text must be non-empty; it is then
 * set as a tag on the clicked view under R.id.obj before the caller's listener runs.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.StringUtils;
import com.sellevo.signedblock.utils.YqlUtils;

public class RefauseReasonDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;

    private View.OnClickListener mListener;
    private EditText mEditText;
    /**
     * Limit for StringUtils.getCharsCount of the text, read from the same flow_name_max_length
     * resource that the folder-name dialog uses.
     */
    private int mMaxLength;

    public RefauseReasonDialog(Context context, View.OnClickListener listener) {
        mContext = context;
        mListener = listener;
        mMaxLength = context.getResources().getInteger(R.integer.flow_name_max_length);
        initContentView();
    }

    public void showDialog() {
        mDialog.show();
        YqlUtils.showInputMethod(mEditText);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    private void initContentView() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_et_refause, null);
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = viewGroup.findViewById(R.id.input_name_et);
        mEditText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        // The field starts empty, and the two selection calls leave the cursor at the end.
        Selection.selectAll(mEditText.getText());
        mEditText.setSelection(mEditText.getText().length());
        initEvent(viewGroup);
        mDialog = new Dialog(mContext);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(viewGroup);
        mDialog.setCanceledOnTouchOutside(false);
    }

    private void initEvent(ViewGroup viewGroup) {
        viewGroup.findViewById(R.id.input_name_tv_cancel).setOnClickListener(this);
        viewGroup.findViewById(R.id.input_name_tv_confirm).setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            // Last text that passed the length check, used to undo an over-long edit; it is null
            // until the first accepted change, and in that case the undo clears the field.
            private String mOldInputContent;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Stripping leading spaces re-enters the watcher through setText. The second pass
                // runs the length check on the stripped text.
                if (content.startsWith(" ")) {
                    // Removes the whole run of leading spaces, so three spaces followed by 'no'
                    // becomes 'no'; trailing spaces are kept here and only dropped by the trim in
                    // getInput.
                    content = content.replaceFirst("^ +", "");
                    mEditText.setText(content);
                    mEditText.setSelection(content.length());
                    return;
                }
                //超出最大长度时恢复上一次的输入
                if (StringUtils.getCharsCount(content) > mMaxLength) {
                    // The rollback re-enters the watcher with the old text, which passes the check
                    // and is stored again.
                    mEditText.setText(mOldInputContent == null ? "" : mOldInputContent);
                    mEditText.setSelection(mOldInputContent == null ? 0 : mOldInputContent.length());
                    return;
                }


                mOldInputContent = content;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Cancel and an accepted confirm both reach mListener.onClick, and the listener tells them
        // apart by view id.
        switch (v.getId()) {
            case R.id.input_name_iv_clear:
                mEditText.setText("");
                break;
            case R.id.input_name_tv_cancel:
                YqlUtils.hideInputMethod(mEditText);
                dismiss();
                break;
            case R.id.input_name_tv_confirm:
                // A reason made only of spaces trims to empty, so the field's hint text is shown
                // as a toast and the listener is not called.
                String inputContent = getInput();
                if (TextUtils.isEmpty(inputContent)) {
                    ToastUtils.showShort(mEditText.getHint().toString());
                    return;
                }

                YqlUtils.hideInputMethod(mEditText);
                dismiss();
                // The listener reads the reason from this tag.
                v.setTag(R.id.obj, inputContent);

                break;
            default:
                break;
        }
        mListener.onClick(v);
    }


    /**
     * Returns the field text with the whitespace at both ends removed.
     */
    public String getInput() {
        return mEditText == null ? null : mEditText.getText().toString().trim();
    }

    /**
     * The watcher may strip leading spaces or roll back an over-long value, which leaves text
     * shorter than content, so setSelection can throw; that exception is caught, as is the one
     * from a null content.
     */
    public void setInput(String content) {
        if (mEditText == null) {
            return;
        }
        mEditText.setText(content);
        try {
            mEditText.setSelection(content.length());
        } catch (Exception e) {
        }
    }
}
