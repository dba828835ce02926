/*
 * Shows a dialog for entering a short text, with a title, an optional hint and a length limit read
 * from an integer resource. Typing is checked as it happens: emoji are excluded by the input
 * filter, leading and trailing spaces are stripped, and text over the limit is rolled back to the
 * last accepted value. Each button click is passed on to the caller's listener. On a non-empty
 * confirm, the trimmed text is first stored in the clicked view's tag under R.id.obj, so the
 * listener reads it from there.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.StringUtils;
import com.sellevo.signedblock.utils.YqlUtils;

public class SubjectTermInputDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private TextView mTvTitle;
    private EditText mEditText;
    private ImageView mIvClear;
    private View.OnClickListener mListener;
    private String mTitle;
    /**
     * the max length of the text that can be inputted;
     */
    private int mMaxLength;

    /**
     * Only the four-argument constructor sets this. Otherwise it is null, so the EditText has no
     * hint and confirm on empty input shows no toast.
     */
    private String mHintText;

    /**
     * 从资源文件获取最大输入长度
     *
     * @param context
     * @param title
     * @param listener
     */
    public SubjectTermInputDialog(Context context, String title, View.OnClickListener listener) {
        mContext = context;
        mListener = listener;
        mTitle = title;

        /**
         * 从资源文件获取最大输入长度
         */
        mMaxLength = context.getResources().getInteger(R.integer.subject_term_max_count);
        initContentView();
    }

    /**
     * 带提示文字，最大输入长度取流程名称长度
     *
     * @param context
     * @param title
     * @param hintText
     * @param listener
     */
    public SubjectTermInputDialog(Context context, String title, String hintText, View.OnClickListener listener) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mHintText = hintText;
        /**
         * 从资源文件获取最大输入长度
         */
        mMaxLength = context.getResources().getInteger(R.integer.flow_name_max_length);
        initContentView();
    }

    /**
     * <br>功能简述:显示对话框
     */
    public void showDialog() {
        mDialog.show();
        YqlUtils.showInputMethod(mEditText);
    }

    /**
     * <br>功能简述:隐藏对话框
     */
    public void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    private void initContentView() {
        ViewGroup vg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_subject_term, null);
        // 设置dialog的宽、高
        vg.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvTitle = vg.findViewById(R.id.input_name_tv_title);
        mTvTitle.setText(mTitle);
        mEditText = vg.findViewById(R.id.input_name_et);
        mEditText.setHint(mHintText);
        // setFilters replaces any filters set in the layout, so this emoji filter is the only one.
        // The length limit is enforced in the TextWatcher instead.
        mEditText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        mIvClear = vg.findViewById(R.id.input_name_iv_clear);

        /**
         * 设置光标到文字尽头
         */
        Selection.selectAll(mEditText.getText());
        mEditText.setSelection(mEditText.getText().length());

        initEvent(vg);

        mDialog = new Dialog(mContext);
        // 透明背景、去除标题栏
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                mContext.getResources().getColor(R.color.transparent)));
        // Android requires requestWindowFeature to run before setContentView, so these two lines
        // must keep this order.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(vg);
        // Touching outside does not close the dialog. It closes through cancel, a non-empty
        // confirm or dismiss.
        mDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * <br>功能简述:初始化事件
     */
    private void initEvent(ViewGroup vg) {
        mIvClear.setOnClickListener(this);
        vg.findViewById(R.id.input_name_tv_cancel).setOnClickListener(this);
        vg.findViewById(R.id.input_name_tv_confirm).setOnClickListener(this);

        mEditText.addTextChangedListener(new TextWatcher() {
            // Holds the last text that passed the length check, which is what over-long input is
            // rolled back to. It stays null until the first accepted change.
            private String mOldInputContent;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = s.toString();
                // Calling setText here fires onTextChanged again with the trimmed text. That
                // nested call does the length check and updates mOldInputContent and the clear
                // icon, so this call returns at once. For example, " ab" becomes "ab".
                if (trim.startsWith(" ") || trim.endsWith(" ")) {
                    trim = trim.trim();
                    mEditText.setText(trim);
                    mEditText.setSelection(trim.length());
                    return;
                }
                // When the count exceeds mMaxLength, the text is reset to the previous accepted
                // value (or "" before any) with the cursor at its end. That setText re-enters this
                // method with text that was already accepted.
                int charsCount = StringUtils.getCharsCount(trim);
                if (charsCount > mMaxLength) {
                    mEditText.setText(mOldInputContent == null ? "" : mOldInputContent);
                    mEditText.setSelection(mOldInputContent != null ? mOldInputContent.length() : 0);
                    return;
                }
                mOldInputContent = trim;
                // The clear icon shows only while the field has text.
                mIvClear.setVisibility(TextUtils.isEmpty(s) || s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_name_iv_clear:
                mEditText.setText("");
                break;
            case R.id.input_name_tv_cancel:
                YqlUtils.hideInputMethod(mEditText);
                dismiss();
                break;
            case R.id.input_name_tv_confirm:
                // getInput trims, so input of only spaces counts as empty. In that case the hint,
                // if any, is shown as a toast and the method returns before the listener is
                // called, leaving the dialog open.
                String input = getInput();
                if (TextUtils.isEmpty(input)) {
                    CharSequence hint = mEditText.getHint();
                    if (hint != null) {
                        ToastUtils.showShort(hint.toString());
                    }
                    return;
                } else {
                    YqlUtils.hideInputMethod(mEditText);
                    dismiss();
                }
                /**
                 * 将输入的内容保存到view的tag中
                 */
                v.setTag(R.id.obj, input);
                break;
        }
        // Clear, cancel and a non-empty confirm all reach the caller's listener, which tells them
        // apart by the view id.
        mListener.onClick(v);
    }

    /**
     * <br>功能简述:获取输入内容
     */
    public String getInput() {
        // Returns null only when the edit text was never set up. Otherwise it returns the trimmed
        // text, which may be "".
        if (mEditText == null)
            return null;
        return mEditText.getText().toString().trim();
    }

    /**
     * <br>功能简述:设置输入内容
     */
    public void setInput(String str) {
        if (mEditText == null)
            return;
        mEditText.setText(str);
        try {
            mEditText.setSelection(str.length());
        } catch (Exception e) {
            //str 为空时忽略
        }
    }
}
