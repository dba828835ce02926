/*
 * Collects a file name in a dialog whose title and hint come from an upload type string. The
 * constructor builds every view and the Dialog at once, so getInput and setInput work before
 * showDialog. A text watcher caps the length and shows or hides the clear icon. onClick handles
 * clear, cancel and confirm, then passes the click to the caller's listener; on confirm the
 * trimmed name rides along as a tag.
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
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;

/**
 * 输入文件名称弹出层
 */
public class InputFileNameDialog implements View.OnClickListener {

    private Dialog mDialog;

    private Context mContext;
    private ImageView mIvClear;
    private EditText mEditText;
    /**
     * Compared with "photo" and "emptyName" to set the info line, and passed to DataUtil to get
     * the title.
     */
    private String mUploadType;
    /**
     * Starts at 0. setMaxLength must be called before the user types, because until then any text
     * with a non-space character is cut to an empty string.
     */
    private int mMaxLength;

    private View.OnClickListener mListener;

    public InputFileNameDialog(Context context, View.OnClickListener listener, String upLoadType) {
        mContext = context;
        mListener = listener;
        mUploadType = upLoadType;
        initContentView();
    }

    public void showDialog() {
        mDialog.show();
    }

    private void initContentView() {
        ViewGroup content = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_input_filename, null);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mEditText = content.findViewById(R.id.input_filename_et);
        mEditText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        mIvClear = content.findViewById(R.id.input_filename_iv_clear);

        TextView textView = content.findViewById(R.id.input_filename_tv_title);
        // The same string is used as both the title and the hint.
        String s = DataUtil.dialogTitleName(mContext, mUploadType);
        textView.setText(s);
        mEditText.setHint(s);
        TextView tvInfo = content.findViewById(R.id.input_filename_tv_info);
        // "photo" hides the info line and "emptyName" replaces its text. Any other type, including
        // null or empty, keeps the layout's text.
        if (!CommonUtils.isEmpty(mUploadType) && mUploadType.equals("photo")) {
            tvInfo.setVisibility(View.GONE);
        } else if (!CommonUtils.isEmpty(mUploadType) && mUploadType.equals("emptyName")) {
            tvInfo.setText(mContext.getString(R.string.input_photo_2_pdf_name_info2));
        }

        initEvent(content);
        mDialog = new Dialog(mContext);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        mDialog.setCanceledOnTouchOutside(false);
    }

    private void initEvent(ViewGroup content) {
        mIvClear.setOnClickListener(this);
        content.findViewById(R.id.input_filename_tv_cancel).setOnClickListener(this);
        content.findViewById(R.id.input_filename_tv_confirm).setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed length is checked but the untrimmed text is cut. For example, with a
                // limit of 5, typing "abcdef" leaves "abcde" with the cursor at 5. setText runs
                // this watcher again with the shorter text.
                if (s.toString().trim().length() > mMaxLength) {
                    mEditText.setText(s.toString().substring(0, mMaxLength));
                    mEditText.setSelection(mMaxLength);
                }
                // The clear icon shows whenever there is any text, spaces included.
                mIvClear.setVisibility(TextUtils.isEmpty(s) || s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_filename_iv_clear:
                mEditText.setText("");
                break;
            case R.id.input_filename_tv_cancel:
                dismiss();
                break;
            case R.id.input_filename_tv_confirm:
                String contractName = getInput();
                // An empty or all-space name shows a toast and returns early, so the listener is
                // not called.
                if (TextUtils.isEmpty(contractName)) {
                    ToastUtils.showShort(R.string.please_input_contract_file_name);
                    return;
                }
                dismiss();
                // The caller reads the name from the R.id.obj tag of the clicked view. Clear and
                // cancel clicks also reach the listener without this tag and are told apart by
                // view id.
                view.setTag(R.id.obj, contractName);

                break;
            default:
        }
        mListener.onClick(view);

    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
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
        // Moves the cursor to the end; any failure here, such as a null name, is ignored.
        try {
            mEditText.setSelection(name.length());
        } catch (Exception ignored) {

        }
    }

    /**
     * 输入字符文件名称上限
     *
     * @param maxLength 最长字符
     */
    public void setMaxLength(int maxLength) {
        this.mMaxLength = maxLength;
    }
}
