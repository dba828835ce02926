/*
 * Connects the file selection fragment's input to its view holder. The next and preview controls
 * call the matching view holder methods, and list item clicks pass the tapped file and its
 * position on for selection.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.fragment.BaseSelectFileFragment;

public class SelectFileEventProcessor implements BaseQuickAdapter.OnItemClickListener {
    private BaseSelectFileFragment mFragment;

    public SelectFileEventProcessor(BaseSelectFileFragment fragment) {
        mFragment = fragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_file_tv_next:
                // Clicks on other view ids match no case and do nothing.
                mFragment.getViewHolder().clickNext();
                break;
            case R.id.select_file_tv_preview:
                mFragment.getViewHolder().clickPreview();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //条目的选择处理事件
        mFragment.getViewHolder().itemClick((SelectFileBean) adapter.getItem(position), position);
    }
}
