/*
 * Binds RoleBean items to swipeable item_role rows that show a role name either as a label or, in
 * edit mode, as an input that filters out emoji. Each input keeps one MyTextWatcher in a view tag,
 * and every bind points it at the current item. The watcher trims edge spaces, rolls back text
 * past the configured length, and enables the edit/confirm icon only when the text differs from
 * roleName. Taps on the icons and on the row body are registered as child clicks for the host's
 * listeners.
 */
package com.sellevo.signedblock.adapter.setting;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.StringUtils;
import com.sellevo.signedblock.view.SwipeMenuLayout;

import java.util.List;

public class RoleListAdapter extends BaseQuickAdapter<RoleBean, BaseViewHolder> {

    public RoleListAdapter(List<RoleBean> data) {
        super(R.layout.item_role, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleBean item) {
        SwipeMenuLayout sml = helper.getView(R.id.item_role_sml);
        // Rows are recycled, so a menu left open by an earlier item is closed before this one is
        // shown.
        sml.quickClose();
        TextView tvName = helper.getView(R.id.item_role_tv_name);
        ImageView ivGn = helper.getView(R.id.item_role_iv_gn);
        // Both branches set visibility because a recycled row may still show the previous item's
        // icon; only actionType 3 shows it.
        if (item.getActionType() == 3) {
            ivGn.setVisibility(View.VISIBLE);
        } else {
            ivGn.setVisibility(View.GONE);
        }

        ImageView ivEdit = helper.getView(R.id.item_role_iv_edit);
        ImageView ivRight = helper.getView(R.id.item_role_iv_right);
        EditText etName = helper.getView(R.id.item_role_et_name);
        // Looking the watcher up in the tag keeps one listener per input; adding one on every bind
        // would stack watchers that all fire on each keystroke.
        MyTextWatcher textWatcher = (MyTextWatcher) etName.getTag(R.id.text_watcher);
        if (textWatcher == null) {
            //给edittext设置过滤表情的输入限制
            etName.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
            // The watcher is created once per view; its RoleBean and last accepted text are
            // reset on every bind below so a recycled view compares against the current item.
            textWatcher = new MyTextWatcher(etName, mContext, item, ivEdit);
            etName.addTextChangedListener(textWatcher);
            etName.setTag(R.id.text_watcher, textWatcher);
        }
        // These must run before the setText calls below, because setting the input's text fires
        // onTextChanged, which compares against mRoleBean; with a null last text, an over-long
        // first value clears the field.
        textWatcher.mRoleBean = item;
        textWatcher.mOldInputContent = null;

        // This fires the watcher: for a roleName of "Admin" the text equals the stored name, so in
        // edit mode the icon starts disabled until the user changes something.
        helper.setText(R.id.item_role_et_name, item.roleName);
        helper.setText(R.id.item_role_tv_name, item.roleName);
        helper.addOnClickListener(R.id.item_role_iv_gn);
        helper.addOnClickListener(R.id.item_role_iv_edit);
        helper.addOnClickListener(R.id.item_role_iv_right);
        helper.addOnClickListener(R.id.item_role_iv_delete);
        helper.addOnClickListener(R.id.item_role_ll_main);
        helper.addOnLongClickListener(R.id.item_role_ll_main);

        // Edit mode hides the label and arrow, shows the input and stops swiping, so the row can't
        // be slid open while editing.
        if (item.isEditMode) {
            ivEdit.setImageResource(R.drawable.selector_role_confirm);
            ivRight.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            etName.setVisibility(View.VISIBLE);
            sml.setSwipeEnable(false);
        } else {
            // This re-enables the icon that the watcher may have disabled during the setText
            // above.
            ivEdit.setEnabled(true);
            ivEdit.setImageResource(R.mipmap.role_edit);
            ivRight.setVisibility(View.VISIBLE);
            sml.setSwipeEnable(true);
            tvName.setVisibility(View.VISIBLE);
            etName.setVisibility(View.GONE);
        }
    }

    /**
     * Watches one row's input; convert reassigns mRoleBean and mOldInputContent on every bind, so
     * the checks always use the row's current item.
     */
    private class MyTextWatcher implements TextWatcher {

        /**
         * The limit comes from a resource and is compared with StringUtils.getCharsCount of the
         * text, not with its raw length.
         */
        private int mMaxLength;//最大长度
        private String mOldInputContent;//输入框之前的字符串
        private EditText mEditText;
        private Context mContext;
        private RoleBean mRoleBean;
        private ImageView mIvEdit;

        public MyTextWatcher(EditText editText, Context context, RoleBean item, ImageView ivEdit) {
            mEditText = editText;
            mContext = context;
            mMaxLength = context.getResources().getInteger(R.integer.role_name_max_length);
            mRoleBean = item;
            mIvEdit = ivEdit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = s.toString();
            //如果开头或结尾是空格，重新赋值，去除空格
            if (content.startsWith(" ") || content.endsWith(" ")) {
                String newChar = content.trim();
                mEditText.setText(newChar);
                mEditText.setSelection(newChar.length());
                return;
            }
            int length = StringUtils.getCharsCount(content);
            // Over the limit, the last accepted text is put back. For example, with max 10,
            // "abcdefghij" stored and an input counting 11, the field reverts to "abcdefghij".
            // That restore re-enters this method and passes.
            if (length > mMaxLength) {
                mEditText.setText(mOldInputContent == null ? "" : mOldInputContent);
                mEditText.setSelection(mOldInputContent == null ? 0 : mOldInputContent.length());
                return;
            } else {
                mOldInputContent = content;
            }
            // Text equal to the saved name disables the icon; for example, "Admin" typed over a
            // stored "Admin" leaves it disabled.
            mIvEdit.setEnabled(!content.equals(mRoleBean.roleName));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
