/*
 * Feeds a banner carousel in which each DataBean supplies a drawable resource and a title, and
 * every page also shows a one-based page counter against the total page count.
 */
package com.sellevo.signedblock.adapter.seal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.seal.DataBean;

import java.util.List;

public class ImageTitleNumAdapter extends BannerAdapter<DataBean, ImageTitleNumAdapter.BannerViewHolder> {

    public ImageTitleNumAdapter(List<DataBean> mDatas) {
        super(mDatas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the page keep the layout parameters
        // declared in banner_image_title_num.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_image_title_num, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, DataBean data, int position, int size) {
        holder.imageView.setImageResource(data.imageRes);
        holder.title.setText(data.title);
        // position is zero-based, so the first of three pages reads 1/3 and the last reads 3/3.
        holder.numIndicator.setText((position + 1) + "/" + size);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView numIndicator;

        /**
         * Looks the three views up once per holder, so binding only has to set their content.
         */
        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.bannerTitle);
            numIndicator = view.findViewById(R.id.numIndicator);
        }
    }
}
