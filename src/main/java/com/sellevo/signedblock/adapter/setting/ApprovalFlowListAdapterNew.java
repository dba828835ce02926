/*
 * Binds approval flows to swipeable rows that switch between a read-only name and an inline rename
 * field. convert closes any open swipe menu, attaches or rebinds one MyTextWatcher per EditText
 * (kept in the text_watcher tag), writes flowName into both the label and the field, registers the
 * child click listeners, then toggles the views by isEditMode. The watcher trims edge spaces and
 * rolls back input longer than flow_name_max_length. It enables the edit icon, which serves as the
 * confirm button in edit mode, only when the text differs from the saved name.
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
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.StringUtils;
import com.sellevo.signedblock.view.SwipeMenuLayout;

import java.util.List;

/**
 *===========================
 * adapter:设置模块的审批流列表adapter
 *===========================
 */
public class ApprovalFlowListAdapterNew extends BaseQuickAdapter<ApprovalFlowBean, BaseViewHolder> {
    public ApprovalFlowListAdapterNew(List<ApprovalFlowBean> data) {
        super(R.layout.item_approval_flow,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalFlowBean item) {
        // A recycled row can keep the swipe offset of the item it last showed, so the menu is
        // closed before rebinding.
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) helper.getView(R.id.item_approval_flow_sml);
        // 此刻的状态可能错了，先强制关闭
        swipeMenuLayout.quickClose();

        //获取view
        TextView nameTv = (TextView) helper.getView(R.id.item_approval_flow_tv_name);
        ImageView editIv = (ImageView) helper.getView(R.id.item_approval_flow_iv_edit);
        ImageView rightIv = (ImageView) helper.getView(R.id.item_approval_flow_iv_right);
        EditText nameEt = (EditText) helper.getView(R.id.item_approval_flow_et_name);
        //设置监听
        MyTextWatcher textWatcher = (MyTextWatcher) nameEt.getTag(R.id.text_watcher);
        if(textWatcher == null){
            //过滤emoji输入
            nameEt.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
            //添加监听
            MyTextWatcher watcher = new MyTextWatcher(nameEt,mContext,item,editIv);
            nameEt.addTextChangedListener(watcher);
            nameEt.setTag(R.id.text_watcher,watcher);
        }else {
            textWatcher.mBean = item;
            textWatcher.mOldInputContent = null;
        }
        //赋值
        helper.setText(R.id.item_approval_flow_et_name,item.flowName);
        helper.setText(R.id.item_approval_flow_tv_name,item.flowName);
        //添加监听
        helper.addOnClickListener(R.id.item_approval_flow_iv_edit);
        helper.addOnClickListener(R.id.item_approval_flow_iv_right);
        helper.addOnClickListener(R.id.item_approval_flow_iv_delete);
        helper.addOnClickListener(R.id.item_approval_flow_ll_main);
        helper.addOnLongClickListener(R.id.item_approval_flow_ll_main);
        //根据状态进行显示和隐藏
        if(item.isEditMode){
            editIv.setImageResource(R.drawable.selector_role_confirm);
            rightIv.setVisibility(View.GONE);
            nameTv.setVisibility(View.GONE);
            nameEt.setVisibility(View.VISIBLE);
            swipeMenuLayout.setSwipeEnable(false);
        }else {
            // Re-enabled here because the watcher may have disabled it while the row was in edit
            // mode.
            editIv.setEnabled(true);
            editIv.setImageResource(R.mipmap.role_edit);
            rightIv.setVisibility(View.VISIBLE);
            swipeMenuLayout.setSwipeEnable(true);
            nameTv.setVisibility(View.VISIBLE);
            nameEt.setVisibility(View.GONE);
        }
    }

    private class MyTextWatcher implements TextWatcher {
        private ApprovalFlowBean mBean;
        private ImageView mIvEdit;

        private EditText mEditText;
        private int mMaxLength;
        private Context mContext;
        private String mOldInputContent;

        public MyTextWatcher(EditText editText, Context context, ApprovalFlowBean bean,ImageView ivEdit) {
            mEditText = editText;
            mContext = context;
            mMaxLength = mContext.getResources().getInteger(R.integer.flow_name_max_length);
            mBean = bean;
            mIvEdit = ivEdit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String inputContent = s.toString();
            // Removing edge spaces re-enters onTextChanged with the trimmed text, which then goes
            // through the length check. For example, " ab" becomes "ab" with the cursor at 2.
            if(inputContent.startsWith(" ")||inputContent.endsWith(" ")){
                inputContent = inputContent.trim();
                mEditText.setText(inputContent);
                // 设置新的光标所在位置
                mEditText.setSelection(inputContent.length());
                return;
            }
            // Overlong input is replaced by the last accepted text, or emptied if nothing was
            // accepted since binding. That setText re-enters here and is accepted.
            if(StringUtils.getCharsCount(inputContent)>mMaxLength){
                mEditText.setText(mOldInputContent==null?"":mOldInputContent);
                mEditText.setSelection(mOldInputContent==null?0:mOldInputContent.length());
            }else {
                mOldInputContent = inputContent;
                mIvEdit.setEnabled(!inputContent.equals(mBean.flowName));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
