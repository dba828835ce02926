/*
 * Builds a one-field name dialog on first show and enforces its rules while the user types. A
 * TextWatcher trims the ends, rolls back to the last accepted text once the count limit is passed,
 * and shows or hides the clear icon. Cancel and confirm both close the dialog and reach the
 * caller's listener, confirm only with a non-empty name. The clear icon is handled inside the
 * dialog.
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
import android.view.Window;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.StringUtils;
import com.sellevo.signedblock.utils.YqlUtils;

/**
 * Role name input on the flow name layout: trimmed, no emoji, at most role_name_max_length
 * (StringUtils.getCharsCount). On confirm the name is put on the button as tag R.id.obj before
 * the listener gets the click; cancel is passed on as well.
 */
public class InputRoleNameDialog implements View.OnClickListener {
    private final Context mContext;
    private final View.OnClickListener mListener;
    private final int mMaxLength;
    private Dialog mDialog;
    private EditText mEditText;
    private View mIvClear;

    public InputRoleNameDialog(Context context, View.OnClickListener listener) {
        mContext = context;
        mListener = listener;
        // Read once here. It is compared with StringUtils.getCharsCount, not with String.length.
        mMaxLength = context.getResources().getInteger(R.integer.role_name_max_length);
    }

    public void showDialog() {
        if (mDialog == null) {
            initContentView();
        }
        mDialog.show();
        YqlUtils.showInputMethod(mEditText);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void initContentView() {
        View content = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_flow_name, null);
        mEditText = content.findViewById(R.id.input_name_et);
        mEditText.setHint(R.string.input_role_name_hint);
        // setFilters replaces any filters set in the layout XML, leaving only the emoji filter.
        mEditText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        mIvClear = content.findViewById(R.id.input_name_iv_clear);
        mIvClear.setOnClickListener(this);
        content.findViewById(R.id.input_name_tv_cancel).setOnClickListener(this);
        content.findViewById(R.id.input_name_tv_confirm).setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            // Last text that passed both checks, restored when an edit goes past the limit. While
            // it is still null, empty text is restored instead.
            private String mOld;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // Leading or trailing spaces are removed at once. setText calls this watcher again
                // with the trimmed text, which then goes through the length check, and the caret
                // is moved to the end.
                if (input.startsWith(" ") || input.endsWith(" ")) {
                    mEditText.setText(input.trim());
                    mEditText.setSelection(mEditText.length());
                } else if (StringUtils.getCharsCount(input) > mMaxLength) {
                    mEditText.setText(mOld == null ? "" : mOld);
                    mEditText.setSelection(mEditText.length());
                } else {
                    mOld = input;
                    // Clear icon visible only while there is text, so emptying the field through
                    // any path hides it.
                    mIvClear.setVisibility(input.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mDialog = new Dialog(mContext);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        // Taps outside do not close the dialog; it ends through cancel, confirm or the back key.
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clearing goes through the watcher, which hides the icon, and keeps the dialog open
        // without calling the listener.
        if (id == R.id.input_name_iv_clear) {
            mEditText.setText("");
            return;
        }
        if (id == R.id.input_name_tv_confirm) {
            String name = mEditText.getText().toString().trim();
            // Empty name: shows the hint as a toast and keeps the dialog open without calling the
            // listener.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(R.string.input_role_name_hint);
                return;
            }
            // The listener reads the name with getTag(R.id.obj) on the confirm view. Nothing here
            // sets a tag on the cancel view.
            view.setTag(R.id.obj, name);
        }
        YqlUtils.hideInputMethod(mEditText);
        dismiss();
        // Called without a null check, so the constructor must receive a non-null listener. It
        // runs for both cancel and confirm.
        mListener.onClick(view);
    }
}
