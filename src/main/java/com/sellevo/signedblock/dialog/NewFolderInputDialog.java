/*
 * Shows a dialog where the user types a folder name, checks it, and hands it back through a click
 * listener, in some cases also creating the folder on the server. The constructor builds the whole
 * dialog at once, so showDialog can be called right away. While the user types, a text watcher
 * trims spaces from both ends and keeps the text within the length limit. On confirm the name is
 * checked, stored as a tag on the clicked view and forwarded to the caller's listener. When the
 * title is the add-folder string, submitInputData also posts the name to the server.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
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
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.StringUtils;
import com.sellevo.signedblock.utils.YqlUtils;

public class NewFolderInputDialog implements View.OnClickListener {
    Context mContext;
    Dialog mDialog;

    private View.OnClickListener mListener;
    private EditText mEditText;
    private ImageView mIvClear;
    /**
     * Upper bound for StringUtils.getCharsCount of the input, read from the flow_name_max_length
     * integer resource in both constructors.
     */
    private int mMaxLength;

    private TextView mTvTitle;
    private String mTitle;
    /**
     * mFolderName comes only from the first constructor and prefills the field. mFoldType,
     * mSourceType and mCompanyId come only from the second and are sent with the create request,
     * so with the first constructor they stay 0 and null.
     */
    private String mFolderName;
    private int mFoldType;
    private int mSourceType;
    private String mCompanyId;


    /**
     * The field starts with folderName; the folder type, source and company id are left unset.
     */
    public NewFolderInputDialog(Context context, String title, String folderName, View.OnClickListener listener) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mFolderName = folderName;
        mMaxLength = context.getResources().getInteger(R.integer.flow_name_max_length);
        initContentView();
    }


    /**
     * The field starts empty; the type, source and company id given here are what submitInputData
     * sends.
     */
    public NewFolderInputDialog(Context context, String title, int foldType, int sourceType, String companyId, View.OnClickListener listener) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mFoldType = foldType;
        mSourceType = sourceType;
        mCompanyId = companyId;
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
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_new_folder_input, null);
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvTitle = viewGroup.findViewById(R.id.input_name_tv_title);
        mTvTitle.setText(mTitle);

        mEditText = viewGroup.findViewById(R.id.input_name_et);
        // The watcher is only attached later in initEvent, so this prefill goes through neither
        // the trim nor the length check and does not update the clear icon.
        mEditText.setText(mFolderName);
        mEditText.setFilters( new InputFilter[]{new EmojiExcludeFilter()});

        mIvClear = viewGroup.findViewById(R.id.input_name_iv_clear);

        // selectAll is followed by setSelection to the end, so the cursor finally sits after the
        // prefilled name rather than the name being selected.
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
        mIvClear.setOnClickListener(this);
        viewGroup.findViewById(R.id.input_name_tv_cancel).setOnClickListener(this);
        viewGroup.findViewById(R.id.input_name_tv_confirm).setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            // Last text that passed both checks; the length guard rolls back to it, or to an empty
            // field before any text has been accepted.
            private String mOldInputContent;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                // Spaces at either end are trimmed in place, and setText re-runs this watcher,
                // whose second pass does the length check and records the text; for example, a
                // space typed before 'ab' gives ' ab', which becomes 'ab' and is stored on that
                // second pass.
                if (content.startsWith(" ") || content.endsWith(" ")) {
                    content = content.trim();
                    mEditText.setText(content);
                    mEditText.setSelection(content.length());
                    return;
                }
                //超出最大长度时恢复上一次的输入
                if (StringUtils.getCharsCount(content) > mMaxLength) {
                    // The rollback also re-enters the watcher, which then accepts the old text and
                    // stores it again.
                    mEditText.setText(mOldInputContent == null ? "" : mOldInputContent);
                    mEditText.setSelection(mOldInputContent == null ? 0 : mOldInputContent.length());
                    return;
                }


                mOldInputContent = content;
                // The clear icon is shown only for non-empty text, and it is refreshed only when
                // input is accepted.
                mIvClear.setVisibility(TextUtils.isEmpty(s) || s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every branch that does not return reaches mListener.onClick, so the caller also hears
        // about clear and cancel and tells them apart by view id.
        switch (v.getId()) {
            case R.id.input_name_iv_clear:
                mEditText.setText("");
                break;
            case R.id.input_name_tv_cancel:
                YqlUtils.hideInputMethod(mEditText);
                dismiss();
                break;
            case R.id.input_name_tv_confirm:
                // getInput trims, so a name made only of spaces counts as empty and blocks confirm
                // without calling the listener.
                String inputContent = getInput();
                if (TextUtils.isEmpty(inputContent)) {
                    ToastUtils.showShort(mContext.getString(R.string.please_input_folder_name));
                    return;
                }

                if (!CommonUtils.isEmpty(inputContent)) {
                    // A name equal to the localized 'all' string is rejected, again without
                    // notifying the listener.
                    if (inputContent.equals(mContext.getString(R.string.all))) {
                        ToastUtils.showShort(mContext.getString(R.string.cannot_name_all_tips));
                        return;
                    }
                }

                YqlUtils.hideInputMethod(mEditText);
                dismiss();
                // The listener reads the final name from this tag under R.id.obj.
                v.setTag(R.id.obj, inputContent);

                // The dialog creates the folder itself only when its title is the add-folder
                // string; with any other title, saving is left to the listener.
                if (mTitle != null && mTitle.equals(mContext.getString(R.string.add_folder_name))) {
                    submitInputData(inputContent);
                }
                break;
            default:
                break;
        }
        mListener.onClick(v);
    }

    private void submitInputData(String inputContent) {
        // Work hops onto the single-thread pool and straight back to the UI thread, where the
        // request starts; mContext must be an Activity because of the casts below.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                // Skips the request if the Activity has been destroyed in the meantime.
                if (mContext == null || ((Activity) mContext).isDestroyed()) {
                    return;
                }
                // Sends the user id, the trimmed name, the folder type, the source type and the
                // company id; RxUtil.schedulers and RxCallback are both bound to the Activity.
                RxManager.getMethod().contractAddFolder(UserManager.getInstance().getUserId(), inputContent, mFoldType, mSourceType, mCompanyId)
                        .compose(RxUtil.schedulers((Activity) mContext))
                        .subscribe(new RxCallback<Object>((Activity) mContext) {
                            @Override
                            public void onStart() {
                                super.onStart();
                            }

                            @Override
                            public void onSuccess(Object object, String message) {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }
                                ToastUtils.showShort(mContext.getString(R.string.create_folder_success));
                            }
                        });


            });
        });
    }

    /**
     * Returns the field text with the whitespace at both ends removed.
     */
    public String getInput() {
        return mEditText == null ? null : mEditText.getText().toString().trim();
    }

    /**
     * setText runs through the watcher, which may trim the text or roll it back to the last
     * accepted value when it is too long. The text left can then be shorter than content, so
     * setSelection(content.length()) can throw; that exception is caught, as is the one from a
     * null content.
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
