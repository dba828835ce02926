/*
 * Fills one thumbnail row per path entry. Glide loads the image from the entry's path, and a
 * border view marks entries whose isChecked flag is set.
 */
package com.sellevo.signedblock.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.PathBean;

import java.util.List;

public class PhotoPreviewAdapter extends BaseQuickAdapter<PathBean, BaseViewHolder> {

    public PhotoPreviewAdapter(int layoutResId, List<PathBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PathBean item) {
        ImageView imageView = (ImageView) holder.getView(R.id.item_photo_preview_iv);

        View statusBorder = holder.getView(R.id.item_photo_preview_status);
        // Checked entries get a white stroke border and unchecked ones a transparent background,
        // so a recycled row never keeps the border it had before.
        statusBorder.setBackgroundResource(item.isChecked ? R.drawable.shape_stroke_white : R.color.transparent);

        Glide.with(mContext).load(item.path).into(imageView);
    }
}
