package com.sellevo.signedblock.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.callback.PdfDataCallback;

/**
 * One pager page per PDF page, taken from the callback. Each page view is tagged with its
 * position (R.id.position), which the signing code reads back from the pager's children.
 */
public class PdfViewPagerAdapter extends PagerAdapter {
    private final Activity mActivity;
    private final PdfDataCallback mCallback;

    public PdfViewPagerAdapter(Activity activity, PdfDataCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    @Override
    public int getCount() {
        // After the activity is destroyed the pager sees no pages and stops asking the callback
        // for page views.
        return mActivity.isDestroyed() ? 0 : mCallback.getPageCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The tag is set on every instantiate, so a reused view always carries its current
        // position.
        View page = mCallback.getPageView(position);
        page.setTag(R.id.position, position);
        // The callback may hand back a view that is still attached. addView throws for a view that
        // already has a parent, so it is detached first.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt on every notifyDataSetChanged, so seals and page count changes show.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate every page on each data
        // change.
        return POSITION_NONE;
    }
}
