/*
 * Shows one image per log entry, loading each string item as an image address through ImageLoader.
 */
package com.sellevo.signedblock.adapter.seal;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.ImageLoader;

import java.util.List;

public class ObtainingPhysicalLogsListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ObtainingPhysicalLogsListAdapter(List<String> list) {
        super(R.layout.item_obtaining_physical_logs_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.loadImage(((ImageView) helper.getView(R.id.iv_logs)), item);
        // Both the container and the image are child-click targets, so the click callback must
        // check the view id to tell them apart.
        helper.addOnClickListener(R.id.cl_layout);
        helper.addOnClickListener(R.id.iv_logs);
    }
}
