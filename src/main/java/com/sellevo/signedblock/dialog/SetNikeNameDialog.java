/*
 * Shows a modal dialog for editing a name, built in the constructor and shown with the soft
 * keyboard raised. A text watcher keeps the field free of leading and trailing spaces. It also
 * rolls back any edit whose StringUtils character count exceeds the flow_name_max_length resource,
 * restoring the last accepted text. Every button click is forwarded to the caller's listener;
 * confirm reaches it only when the trimmed text is non-empty, and then carries that text as the
 * view's R.id.obj tag.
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
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.StringUtils;
import com.sellevo.signedblock.utils.YqlUtils;

public class SetNikeNameDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private EditText mEditText;
    private String mNikeName;
    private ImageView mIvClear;
    private View.OnClickListener mListener;
    private TextView mtvTitle;
    private int mMaxLength;

    public SetNikeNameDialog(Context context, String nikeName, View.OnClickListener listener) {
        mContext = context;
        mNikeName = nikeName;
        mListener = listener;
        // Read before initContentView because the watcher's field initializer compares the
        // starting name against it.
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
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_set_nike_name, null);
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEditText = (EditText) viewGroup.findViewById(R.id.input_name_et);
        mtvTitle = (TextView) viewGroup.findViewById(R.id.input_name_tv_title);
        mEditText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        // Set before initEvent adds the watcher, so this name is not trimmed or length-checked by
        // it.
        mEditText.setText(mNikeName);
        mIvClear = (ImageView) viewGroup.findViewById(R.id.input_name_iv_clear);
        initEvent(viewGroup);
        mDialog = new Dialog(mContext);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(viewGroup);
        mDialog.setCanceledOnTouchOutside(false);
    }

    private void initEvent(ViewGroup viewGroup) {
        mIvClear.setOnClickListener(this);
        viewGroup.findViewById(R.id.input_name_tv_cancel).setOnClickListener(this);
        viewGroup.findViewById(R.id.input_name_tv_confirm).setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            // Last accepted text, used for rollback; null when the starting name is already over
            // the limit, so a rollback then empties the field.
            private String mOldInputContent = StringUtils.getCharsCount(mNikeName) > mMaxLength ? null : mNikeName;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // setText re-enters onTextChanged with the trimmed text, which then meets the
                // length check; the return skips acting on the stale string.
                if (input.startsWith(" ") || input.endsWith(" ")) {
                    input = input.trim();
                    mEditText.setText(input);
                    mEditText.setSelection(input.length());
                    return;
                }
                // Example with a limit of 10: an edit taking the count to 11 restores the last
                // accepted 10-count text with the cursor at its end.
                if (StringUtils.getCharsCount(input) > mMaxLength) {
                    mEditText.setText(mOldInputContent == null ? "" : mOldInputContent);
                    mEditText.setSelection(mOldInputContent != null ? mOldInputContent.length() : 0);
                    return;
                }
                mOldInputContent = input;
                mIvClear.setVisibility(TextUtils.isEmpty(s) || s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.input_name_iv_clear:
                mEditText.setText("");
                break;
            case R.id.input_name_tv_cancel:
                dismiss();
                break;
            case R.id.input_name_tv_confirm:
                String input = getInput();
                // Empty or all-space input toasts the hint and returns before the listener,
                // keeping the dialog open.
                if (TextUtils.isEmpty(input )) {
                    ToastUtils.showShort(mEditText.getHint().toString());
                    return;
                }

                dismiss();
                clickedView.setTag(R.id.obj, input);
                break;
        }
        // Clear, cancel and accepted confirm all reach the listener, which must be non-null and
        // tell them apart by view id.
        mListener.onClick(clickedView);
    }

    public String getInput() {

        if (mEditText == null) {
            return null;
        }
        return mEditText.getText().toString().trim();
    }

    public void setInput(String text) {
        if (mEditText == null) {
            return;
        }
        mEditText.setText(text);
        // Exceptions from a null text, or from a length the watcher shortened by trimming or
        // rollback, are swallowed.
        try {
            mEditText.setSelection(text.length());
        } catch (Exception e) {
        }
    }
}
