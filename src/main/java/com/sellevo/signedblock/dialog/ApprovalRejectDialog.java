/*
 * Shows a centered dialog where the user types a rejection reason, which is then reported through
 * a plain View.OnClickListener. Emoji are filtered out and leading spaces are stripped as typed.
 * Text over the flow_name_max_length integer resource is rolled back to the last accepted value.
 * Confirm hides the keyboard, dismisses, stores the trimmed text as the clicked view's tag under
 * R.id.obj and then calls the listener. Cancel only hides the keyboard and dismisses, and touching
 * outside does not close the dialog.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.StringUtils;
import com.sellevo.signedblock.utils.YqlUtils;

public class ApprovalRejectDialog implements View.OnClickListener {
    private View.OnClickListener mListener;
    private Context mContext;
    private Dialog mDialog;
    private EditText mEditText;
    private int mMaxLength;

    public ApprovalRejectDialog(Context context, View.OnClickListener listener) {
        mContext = context;
        mListener = listener;
        // Read once here; the text watcher compares StringUtils.getCharsCount of the input against
        // this limit.
        mMaxLength = mContext.getResources().getInteger(R.integer.flow_name_max_length);
        initContentView();
    }

    public void showDialog() {
        mDialog.show();
        YqlUtils.showInputMethod(mEditText);
    }

    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    private void initContentView() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_et_approval_reject, null);
        mEditText = contentView.findViewById(R.id.et_input);
        // setFilters replaces any filters set in the layout, so EmojiExcludeFilter is the only one
        // that applies.
        mEditText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        Selection.selectAll(mEditText.getText());
        mEditText.setSelection(mEditText.getText().length());
        initEvent(contentView);

        mDialog = new Dialog(mContext);
        // The window background and the no-title feature are set before setContentView, as Android
        // requires for requestWindowFeature.
        mDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(mContext.getResources()
                        .getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 确认事件
     *
     * @param contentView 布局
     */
    private void initEvent(ViewGroup contentView) {
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            // Last text that passed the length check; it is null until the first accepted change.
            private String mOldInputContent;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                if (input.startsWith(" ")) {
                    input = input.replaceFirst("^ +", "");
                    mEditText.setText(input);
                    mEditText.setSelection(input.length());
                } else {
                    // Over the limit, the previous accepted text is put back, or empty text if
                    // there is none yet. setText re-enters this callback, where that text passes
                    // the check and is stored again.
                    if (StringUtils.getCharsCount(input) > mMaxLength) {
                        mEditText.setText(null == mOldInputContent ? "" : mOldInputContent);
                        mEditText.setSelection(null == mOldInputContent ? 0 : mOldInputContent.length());
                    } else {
                        //原内容
                        mOldInputContent = input;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                YqlUtils.hideInputMethod(mEditText);
                dismiss();
                break;
            case R.id.tv_confirm:
                String input = getInput();
                YqlUtils.hideInputMethod(mEditText);
                dismiss();
                // The tag is set after dismiss but before the listener runs, so the listener can
                // read the input with v.getTag(R.id.obj).
                v.setTag(R.id.obj, input);
                mListener.onClick(v);
                break;
            case R.id.img_input_clear:
                mEditText.setText("");
                break;
        }
    }

    public String getInput() {
        if (null == mEditText) {
            return null;
        }
        return mEditText.getText().toString().trim();
    }

    public void setInput(String input) {
        if (null == mEditText) {
            return;
        }
        mEditText.setText(input);
        // A failing setSelection is swallowed, so the text stays set even when the cursor cannot
        // be placed.
        try {
            mEditText.setSelection(input.length());
        } catch (Exception e) {
            //越界
        }
    }
}
