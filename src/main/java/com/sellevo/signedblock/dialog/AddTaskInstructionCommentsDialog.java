/*
 * Builds a full-width input dialog pinned to the bottom of the screen, with a title, a text box
 * and a counter out of 500. Each constructor inflates the layout and creates the Dialog at once,
 * so showDialog only has to show it. Tapping confirm hands the trimmed text to the optional
 * InputBoxSuccessListener and then closes the dialog. A text watcher strips leading spaces as they
 * are typed and refreshes the counter.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.ContainsEmojiEditText;

/**
 * 添加任务说明评论
 */
public class AddTaskInstructionCommentsDialog implements View.OnClickListener {
   private Context mContext;
    private InputBoxSuccessListener mOnClickListener;
    private Dialog mDialog;
    private String mInfo;

    private ContainsEmojiEditText mEditText;
    private TextView mTvTitle;
    private TextView tvNumberTotal;

    /**
     * Without a listener, confirm only closes the dialog, but getInput can still be read
     * afterwards because the views are kept.
     */
    public AddTaskInstructionCommentsDialog(Context context, String title) {
        mContext = context;
        mInfo=title;
        initContentView();
    }

    public AddTaskInstructionCommentsDialog(Context context, String title, InputBoxSuccessListener inputBoxSuccessListener) {
        mContext = context;
        mInfo=title;
        mOnClickListener = inputBoxSuccessListener;
        initContentView();
    }

    public void showDialog() {
        if (null == mDialog) {
            initContentView();
        }
        mDialog.show();
    }

    private void initContentView() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_add_task_instruction_comments, null);
        mTvTitle=contentView.findViewById(R.id.tv_title);
        mEditText=contentView.findViewById(R.id.et_input_box);
        tvNumberTotal=contentView.findViewById(R.id.tv_number_total);
        // The views are looked up first because initEvent reads mTvTitle and mEditText.
        initEvent(contentView);
        initDialog(contentView);
    }

    private void initDialog(ViewGroup contentView) {
        mDialog = new Dialog(mContext);
        // The no-title request comes before setContentView, because Android requires window
        // features to be set before content is added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        // The transparent background, full width and bottom gravity let the layout's own shape
        // show as a sheet at the screen bottom, and touching outside cancels it.
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_transparent);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }


    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, while the text box still holds the input, and it
        // receives the value trimmed by getInput.
        if (null != mOnClickListener) {
            mOnClickListener.onSuccess(getInput());
        }
        dismiss();
    }



    /**
     * 确认事件
     *
     * @param contentView
     */
    private void initEvent(View contentView) {
        mTvTitle.setText(mInfo);
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // Leading spaces are stripped at once; setText re-enters this callback
                // with the trimmed text, which then takes the counting branch.
                if (input.startsWith(" ")) {
                    input = input.replaceFirst("^ +", "");
                    mEditText.setText(input);
                    mEditText.setSelection(input.length());
                } else {
                    // Empty text shows 0/500. Otherwise the raw length is shown with trailing
                    // spaces included, so "ab " shows 3/500 while getInput returns "ab".
                    if (TextUtils.isEmpty(input) || input.length() == 0) {
                        tvNumberTotal.setText("0/500");
                    } else {
                        tvNumberTotal.setText(s.length() + "/500");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public String getInput() {
        // Returns null only when the text box was never looked up. Otherwise it returns the text
        // trimmed at both ends, so input made only of spaces gives an empty string.
        if (null == mEditText) {
            return null;
        }
        return mEditText.getText().toString().trim();
    }


    /**
     * Receives the trimmed input when confirm is tapped.
     */
    public interface InputBoxSuccessListener {
        void onSuccess(String content);
    }
}
