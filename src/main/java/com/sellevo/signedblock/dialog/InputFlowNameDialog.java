/*
 * Collects a flow name in a dialog built entirely in the constructor, with the maximum length read
 * from an integer resource. showDialog also opens the soft keyboard for the edit text. The text
 * watcher strips leading and trailing spaces and rolls back any edit whose character count is over
 * the maximum. It keeps the last accepted text in mOldInputContent. onClick handles clear, cancel
 * and confirm, then passes the click to the caller's listener, with the name in the R.id.obj tag
 * on confirm.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.StringUtils;
import com.sellevo.signedblock.utils.YqlUtils;

public class InputFlowNameDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog mDialog;
    private EditText mEditText;
    private ImageView mIvClear;
    private int mMaxLength;

    private View.OnClickListener mListener;

    public InputFlowNameDialog(Context context, View.OnClickListener listener) {
        mContext = context;
        mListener = listener;
        // Read once here, so the limit stays fixed for the dialog's lifetime.
        mMaxLength = mContext.getResources().getInteger(R.integer.flow_name_max_length);
        initContentView();
    }

    public void showDialog() {
        mDialog.show();
        // Called after show, so the keyboard is requested once the edit text's window is showing.
        YqlUtils.showInputMethod(mEditText);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void initContentView() {
        ViewGroup content = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_input_flow_name, null);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mEditText = content.findViewById(R.id.input_name_et);
        mEditText.setFilters(new InputFilter[] {new EmojiExcludeFilter()});
        mIvClear = content.findViewById(R.id.input_name_iv_clear);
        initEvent(content);

        mDialog = new Dialog(mContext);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        mDialog.setCanceledOnTouchOutside(false);
    }

    private void initEvent(ViewGroup content) {
        mIvClear.setOnClickListener(this);
        content.findViewById(R.id.input_name_tv_cancel).setOnClickListener(this);
        content.findViewById(R.id.input_name_tv_confirm).setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            // The last text that passed the length check; null until the first accepted edit.
            private String mOldInputContent;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputString = s.toString();
                // Setting the trimmed text runs this method again with the new value. That second
                // pass does the length check and updates the clear icon.
                if (inputString.startsWith(" ") || inputString.endsWith(" ")) {
                    String trim = inputString.trim();
                    mEditText.setText(trim);
                    mEditText.setSelection(trim.length());
                } else {
                    // The count comes from StringUtils.getCharsCount, not String.length. Example:
                    // if the text was "abc" and an edit pushes the count over the limit, it goes
                    // back to "abc" with the cursor at 3; with no earlier text it becomes empty.
                    if (StringUtils.getCharsCount(inputString) > mMaxLength) {
                        mEditText.setText(mOldInputContent == null ? "" : mOldInputContent);
                        mEditText.setSelection(mOldInputContent == null ? 0 : mOldInputContent.length());
                        return;
                    }
                    mOldInputContent = inputString;
                    mIvClear.setVisibility(TextUtils.isEmpty(s) || s.length() == 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_name_iv_clear:
                mEditText.setText("");
                break;
            case R.id.input_name_tv_cancel:
                dismiss();
                break;
            case R.id.input_name_tv_confirm:
                String contractName = getInput();
                if (TextUtils.isEmpty(contractName)) {
                    // The edit text's hint doubles as the toast for an empty name, and the
                    // listener is not called.
                    ToastUtils.showShort(mEditText.getHint().toString());
                    return;
                }
                dismiss();
                view.setTag(R.id.obj, contractName);

                break;
            default:
        }
        // Reached for clear, cancel and a non-empty confirm, which the caller tells apart by view
        // id.
        mListener.onClick(view);

    }

    public String getInput() {
        if (mEditText == null) {
            return null;
        }
        return mEditText.getText().toString().trim();
    }

    public void setInput(String name) {
        if (mEditText == null) {
            return;
        }
        mEditText.setText(name);
        try {
            // Any failure in moving the cursor, such as a null name, is ignored.
            mEditText.setSelection(name.length());
        } catch (Exception ignored) {

        }
    }
}
