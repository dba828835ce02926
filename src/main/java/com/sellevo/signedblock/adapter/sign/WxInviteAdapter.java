/*
 * Shows an editable name and mobile field per row and writes every edit straight back into the
 * row's bean, so the list data holds what the user typed. Each field keeps its current watcher in
 * its view tag so that a recycled row can drop the watcher of the item it showed before.
 */
package com.sellevo.signedblock.adapter.sign;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.MainPartViewBean;

import java.util.List;

public class WxInviteAdapter extends BaseQuickAdapter<MainPartViewBean, BaseViewHolder> {

    public WxInviteAdapter(List<MainPartViewBean> data) {
        super(R.layout.item_wx_invite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainPartViewBean item) {
        EditText tvName = helper.getView(R.id.et_name);
        EditText tvPhone = helper.getView(R.id.et_phone);
        LinearLayout llLayout = helper.getView(R.id.ll_layout);

        // Without this removal the old watcher would stay attached and would write this item's
        // text, set below, into the previous item's bean.
        if (tvName.getTag() instanceof TextWatcher) {
            tvName.removeTextChangedListener((TextWatcher) tvName.getTag());
        }
        if (tvPhone.getTag() instanceof TextWatcher) {
            tvPhone.removeTextChangedListener((TextWatcher) tvPhone.getTag());
        }

        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input is stored as an empty string rather than left unchanged.
                if (TextUtils.isEmpty(s)){
                    item.setName("");
                } else {
                    item.setName(s.toString()) ;
                }
            }
        };
        TextWatcher phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){
                    item.setUserMobile("");
                } else {
                    item.setUserMobile(s.toString()) ;
                }
            }
        };

        // Text is set before the new watchers are added and after the old ones are removed, so
        // filling the fields during binding fires no watcher at all.
        tvName.setText(item.getName());
        tvPhone.setText(item.getUserMobile());

        tvName.addTextChangedListener(nameWatcher);
        tvName.setTag(nameWatcher);
        tvPhone.addTextChangedListener(phoneWatcher);
        tvPhone.setTag(phoneWatcher);

    }
}
