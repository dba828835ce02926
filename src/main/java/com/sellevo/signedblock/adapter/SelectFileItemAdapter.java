/*
 * Lists local files to choose from. Each row shows the name, the formatted size (red when
 * overflowSize is set), the time, a check mark and an icon picked from the file extension.
 * Long-pressing a row opens a ConfirmDialog; confirming deletes the file from storage, drops its
 * entry and redraws the list.
 */
package com.sellevo.signedblock.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.FormatUtils;
import com.sellevo.signedblock.utils.ViewUtils;

import java.util.List;

public class SelectFileItemAdapter extends BaseQuickAdapter<SelectFileBean, BaseViewHolder> {

    public SelectFileItemAdapter(int layoutId, List<SelectFileBean> data) {

        super(layoutId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SelectFileBean item) {

        // The listener is replaced on every bind, but it uses only the position passed in at press
        // time, so which row was bound last does not matter.
        setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The context is cast to Activity, so the adapter has to be built with an Activity
                // context or a long press throws ClassCastException.
                new ConfirmDialog((Activity) mContext, 21, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        // Only the confirm button deletes; other clicks in the dialog do nothing
                        // here.
                        if (id == R.id.dialog_confirm_tv_confirm) {
                            ToastUtils.showShort(mContext.getString(R.string.delete_success));
                            // delete the file of the long-pressed row, not of the last bound row
                            FileUtils.delete(mData.get(position).filePath);
                            // The entry is removed after the file, so mData.get(position) still
                            // pointed at the pressed row; notifyDataSetChanged then rebinds every
                            // row.
                            mData.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                }).showDialog();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        helper.setText(R.id.item_select_file_tv_name, item.fileName);

        TextView tvSize = helper.getView(R.id.item_select_file_tv_size);
        //文件大小
        String size = FormatUtils.formatFileSize(item.size);
        String showSize = String.format("%s: %s", mContext.getString(R.string.file_size), size);
        // With overflowSize set, only the size part of "label: size" is colored red.
        if (item.overflowSize) {
            ViewUtils.setTextKeywordColor(mContext, tvSize, showSize, size, R.color.color_red);
        } else {
            tvSize.setText(showSize);
        }

        helper.setText(R.id.item_select_file_tv_date, DateUtils.format("yyyy-MM-dd HH:mm", item.time));

        helper.setImageResource(R.id.item_select_file_iv_select, item.isCheck ? R.mipmap.apply_success : R.mipmap.select);

        String fileSuffix = FileUtils.getFileExtension(item.fileName);
        // Extensions other than pdf, doc and docx set no icon, so such rows keep whatever icon the
        // layout or a recycled row left there.
        switch (fileSuffix) {
            case "pdf":
                helper.setImageResource(R.id.item_select_file_iv_icon, R.mipmap.pdf_icon);
                break;
            case "doc":
            case "docx":
                helper.setImageResource(R.id.item_select_file_iv_icon, R.mipmap.word_icon);
                break;
        }
    }
}
