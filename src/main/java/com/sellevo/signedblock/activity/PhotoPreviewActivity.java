/*
 * Shows full-size pages and a thumbnail strip, both built from the one list of file paths in
 * mPhotos. refresh rebuilds the thumbnails and pages after the list changes, and markCurrent keeps
 * the checked thumbnail and the counter in step with the page shown. Swiping, tapping a thumbnail
 * and deleting all end in these two methods.
 */
package com.sellevo.signedblock.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.FileUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.PhotoPreviewAdapter;
import com.sellevo.signedblock.adapter.PhotoPreviewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.PathBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-size preview of the photos just taken (extras "photo_list", "position") with a thumbnail
 * strip. Deleting removes the file; the camera screen drops missing files when it resumes.
 */
public class PhotoPreviewActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TextView mTvIndex;
    private PhotoPreviewPagerAdapter mPagerAdapter;
    private PhotoPreviewAdapter mThumbAdapter;
    /**
     * These file paths are the only source the pager and the thumbnails are rebuilt from.
     */
    private final List<String> mPhotos = new ArrayList<>();
    /**
     * Holds one PathBean per path, in the same order, so a thumbnail index equals a page index.
     */
    private final List<PathBean> mThumbs = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_preview_pager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.photo_preview_title);
        mViewPager = findViewById(R.id.photo_preview_vp);
        mTvIndex = findViewById(R.id.photo_preview_tv_index);
        mPagerAdapter = new PhotoPreviewPagerAdapter(this);
        mViewPager.setAdapter(mPagerAdapter);
        RecyclerView rv = findViewById(R.id.photo_preview_rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mThumbAdapter = new PhotoPreviewAdapter(R.layout.item_photo_preview, mThumbs);
        rv.setAdapter(mThumbAdapter);
    }

    @Override
    protected void initData() {
        ArrayList<String> list = getIntent().getStringArrayListExtra("photo_list");
        if (list != null) {
            mPhotos.addAll(list);
        }
        // Without a "position" extra, the first photo opens.
        refresh(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void initEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markCurrent(position);
            }
        });
        // Tapping a thumbnail moves the pager, and onPageSelected then marks that thumbnail.
        mThumbAdapter.setOnItemClickListener((adapter, view, position) -> mViewPager.setCurrentItem(position));
        findViewById(R.id.photo_preview_tv_delete).setOnClickListener(v -> deleteCurrent());
    }

    private void deleteCurrent() {
        // With no photos left there is nothing to remove, so the method returns early.
        if (mPhotos.isEmpty()) {
            return;
        }
        int position = mViewPager.getCurrentItem();
        // The path is removed from the list, and the file at that path is deleted.
        FileUtils.delete(mPhotos.remove(position));
        // Deleting the only remaining photo closes the screen.
        if (mPhotos.isEmpty()) {
            finish();
            return;
        }
        // Example: with 3 photos, deleting index 2 leaves 2, so refresh(min(2, 1)) shows the new
        // last photo; deleting index 0 stays at 0, which is now the former second photo.
        refresh(Math.min(position, mPhotos.size() - 1));
    }

    /** Rebuilds pages and thumbnails from mPhotos and shows the given page. */
    private void refresh(int position) {
        mThumbs.clear();
        for (String path : mPhotos) {
            PathBean bean = new PathBean();
            bean.path = path;
            mThumbs.add(bean);
        }
        mPagerAdapter.notifyDataSetChanged(mPhotos);
        mViewPager.setCurrentItem(position, false);
        // Called directly because setCurrentItem with the page already shown fires no
        // onPageSelected.
        markCurrent(position);
    }

    private void markCurrent(int position) {
        for (int i = 0; i < mThumbs.size(); i++) {
            mThumbs.get(i).isChecked = i == position;
        }
        mThumbAdapter.notifyDataSetChanged();
        // The counter is one-based: position 0 of 3 photos shows "1/3".
        mTvIndex.setText((position + 1) + "/" + mPhotos.size());
    }
}
