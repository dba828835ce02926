/*
 * Shows a single-line name or code input dialog whose hint, confirm label and empty-input message
 * depend on an action type. The constructor builds the dialog, and showDialog only displays it. A
 * text watcher strips leading and trailing spaces and keeps the text within a configured length.
 * onClick handles the clear, cancel and confirm presses. Confirm goes ahead only with non-empty
 * trimmed text, which it attaches to the clicked view as a tag before handing that view to the
 * caller's listener; getInput and setInput read or preset the text.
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

/**
 * 文件夹重命名
 */
public class RenameAlbumInputDialog implements View.OnClickListener {

    private Dialog mDialog;
    private Context mContext;
    private EditText mEditText;
    private ImageView mIvClear;
    /**
     * Receives every clear and cancel click and every confirm click that has non-empty text, so it
     * must not be null.
     */
    private View.OnClickListener mListener;
    private TextView mTvTitle;
    private String mTitle;
    /**
     * Chooses wording and validation. 1 switches the confirm label to the create string, 2 picks
     * folder-name wording and 3 picks invite-code wording. 4 shares the new-folder hint with 1,
     * and any other value falls back to album wording.
     */
    private int mActionType;
    /**
     * Upper bound, read from the flow_name_max_length resource, on what StringUtils.getCharsCount
     * returns for the text; the watcher rolls back any edit that goes past it.
     */
    private int mMaxLength;

    public RenameAlbumInputDialog(Context context, String title, int actionType, View.OnClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mTitle = title;
        this.mActionType = actionType;
        this.mMaxLength = context.getResources().getInteger(R.integer.flow_name_max_length);
        initContentView();
    }

    public void showDialog() {
        this.mDialog.show();
        YqlUtils.showInputMethod(mEditText);
    }

    /**
     * 消失
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void initContentView() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_new_folder_input, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvTitle = contentView.findViewById(R.id.input_name_tv_title);
        mTvTitle.setText(mTitle);
        if (mActionType == 1) {
            ((TextView) contentView.findViewById(R.id.input_name_tv_confirm)).setText(mContext.getString(R.string.create));
        } else {
            ((TextView) contentView.findViewById(R.id.input_name_tv_confirm)).setText(mContext.getString(R.string.affirm));
        }
        mEditText = contentView.findViewById(R.id.input_name_et);
        if (mActionType == 3) {
            mEditText.setHint(mContext.getString(R.string.please_input_invite_code));
        } else if (mActionType == 2) {
            mEditText.setHint(mContext.getString(R.string.folder_name));
        } else if (mActionType == 1 || mActionType == 4) {
            mEditText.setHint(mContext.getString(R.string.new_folder_name));
        } else {
            mEditText.setHint(mContext.getString(R.string.name_of_new_album));
        }
        mEditText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        mIvClear = contentView.findViewById(R.id.input_name_iv_clear);
        Selection.selectAll(mEditText.getText());
        //设置光标在最后位置
        mEditText.setSelection(mEditText.getText().length());
        initEvent(contentView);
        // The dialog is created only after the view and its listeners are wired; touching outside
        // does not close it.
        mDialog = new Dialog(mContext);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(false);
    }

    private void initEvent(ViewGroup contentView) {
        mIvClear.setOnClickListener(this);
        contentView.findViewById(R.id.input_name_tv_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.input_name_tv_confirm).setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            // Last text that passed both checks, used to roll back an edit that is too long. It is
            // null until the first accepted change, and a rollback while it is null empties the
            // field.
            private String mOldInputContent;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence input, int i, int i1, int i2) {
                String inputString = input.toString();
                // setText re-enters this callback with the trimmed text, and that nested call runs
                // the length check and records the value, so this pass returns early. For example,
                // typing a space before "ab" gives " ab", which becomes "ab" with the cursor at 2.
                if (inputString.startsWith(" ") || inputString.endsWith(" ")) {
                    String trimmed = inputString.trim();
                    mEditText.setText(trimmed);
                    mEditText.setSelection(trimmed.length());
                    return;
                }
                // An edit that pushes the count past mMaxLength brings back the last accepted
                // text; the nested callback from that setText accepts it again unchanged.
                if (StringUtils.getCharsCount(inputString) > mMaxLength) {
                    mEditText.setText(mOldInputContent == null ? "" : mOldInputContent);
                    mEditText.setSelection(mOldInputContent == null ? 0 : mOldInputContent.length());
                    return;
                }
                mOldInputContent = inputString;
                // The clear icon shows only while the field holds text, so clearing the field also
                // hides the icon through this watcher.
                mIvClear.setVisibility(!TextUtils.isEmpty(input) && input.length() != 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every case except an empty confirm falls through to mListener after the switch, so the
        // caller also sees clear and cancel clicks and must tell them apart by view id.
        switch (view.getId()) {
            case R.id.input_name_iv_clear:
                mEditText.setText("");
                break;
            case R.id.input_name_tv_cancel:
                YqlUtils.hideInputMethod(mEditText);
                dismiss();
                break;
            // On an empty trimmed value, each action type shows a toast naming its own field and
            // returns before the dialog closes or the listener runs.
            case R.id.input_name_tv_confirm:
                String inputString = getInput();
                if (mActionType == 3) {
                    if (TextUtils.isEmpty(inputString)) {
                        ToastUtils.showShort(mContext.getString(R.string.please_input) + mContext.getString(R.string.invitation_code));
                        return;
                    }
                } else if (mActionType == 2) {
                    if (TextUtils.isEmpty(inputString)) {
                        ToastUtils.showShort(mContext.getString(R.string.please_input) + mContext.getString(R.string.folder_name));
                        return;
                    }
                } else if (mActionType == 4) {
                    if (TextUtils.isEmpty(inputString)) {
                        ToastUtils.showShort(mContext.getString(R.string.please_input) + mContext.getString(R.string.new_folder_name));
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(inputString)) {
                        ToastUtils.showShort(mContext.getString(R.string.please_input) + mContext.getString(R.string.name_of_new_album));
                        return;
                    }
                }
                YqlUtils.hideInputMethod(mEditText);
                dismiss();
                // The trimmed text reaches the listener as the view's R.id.obj tag.
                view.setTag(R.id.obj, inputString);
                break;
        }
        mListener.onClick(view);
    }

    public String getInput() {
        if (mEditText == null) {
            return null;
        }
        return mEditText.getText().toString().trim();
    }

    public void setInput(String inputString) {
        if (mEditText == null) {
            return;
        }
        mEditText.setText(inputString);
        // The text set above passes through the watcher, which may trim it or roll it back, so the
        // requested length can be longer than the real one. For example, setInput(" ab") leaves
        // "ab", and setSelection(3) then throws, which is swallowed here.
        try {
            mEditText.setSelection(inputString.length());
        } catch (Exception e) {
        }
    }
}
