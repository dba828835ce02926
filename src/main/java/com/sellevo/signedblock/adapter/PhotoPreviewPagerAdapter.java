/*
 * Pages through a list of image paths and builds a fresh SubsamplingScaleImageView for each page.
 * Each view decodes its image from a URI and follows the EXIF orientation. Paths arrive only
 * through notifyDataSetChanged(List), and until that call the pager reports zero pages.
 */
package com.sellevo.signedblock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

public class PhotoPreviewPagerAdapter extends PagerAdapter {

    private static final String TAG = "PhotoPreviewPagerAdapter";
    private Context mContext;
    private List<String> mDatas;

    public PhotoPreviewPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page object returned by instantiateItem is the view itself, so an identity check is
        // enough to match them.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String path = mDatas.get(position);
        SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(mContext);
        imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
        imageView.setImage(ImageSource.uri(path));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view undoes the addView in instantiateItem; without it, discarded pages
        // would stay in the container.
        container.removeView((View) object);
    }

    public void notifyDataSetChanged(List<String> datas) {
        // The list is stored as given, so later edits to it reach the pager only after another
        // notify call.
        mDatas = datas;
        super.notifyDataSetChanged();
    }
}
