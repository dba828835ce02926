/*
 * Binds SignSelectFileActivity's annotated fields and click method to its layout's views through
 * ButterKnife's helpers. The constructor finds each view by id, failing at once if one is missing
 * or has the wrong type. It sends clicks on the scan-all-folders row, the back icon and the
 * select-directory row to the activity's click method. unbind removes those listeners and nulls
 * the fields, and a second call throws.
 */
package com.sellevo.signedblock.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellevo.signedblock.R;

public class SignSelectFileActivity_ViewBinding implements Unbinder {
    private SignSelectFileActivity target;

    /**
     * Views that were given click listeners, kept so unbind can remove them.
     */
    private View view7f0a02cd;
    private View view7f0a02e8;
    private View view7f0a0023;

    public SignSelectFileActivity_ViewBinding(SignSelectFileActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public SignSelectFileActivity_ViewBinding(final SignSelectFileActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.select_file_tv, "field 'toolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.select_file_tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.select_file_viewpager, "field 'mViewPager'", ViewPager.class);
        // The scan row is both a field and a click target, so it is found once, cast into the
        // field, kept, and given a listener.
        view = Utils.findRequiredView(source, R.id.cl_show_scan_all_folder_layout, "field 'mclShowScanAllFolderLayout' and method 'click'");
        target.mclShowScanAllFolderLayout = Utils.castView(view, R.id.cl_show_scan_all_folder_layout, "field 'mclShowScanAllFolderLayout'", ConstraintLayout.class);
        view7f0a02cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.select_file_tv_info, "field 'mTvInfo'", TextView.class);
        target.mtvAddFolderSortType = Utils.findRequiredViewAsType(source, R.id.tv_add_folder_sort_type, "field 'mtvAddFolderSortType'", TextView.class);
        // The back icon and the select-directory row have no fields. They are looked up only to
        // attach listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        view7f0a0023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_file_ll_select_dir, "method 'click'");
        view7f0a02e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SignSelectFileActivity target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mclShowScanAllFolderLayout = null;
        target.mTvInfo = null;
        target.mtvAddFolderSortType = null;

        // Clearing each listener drops the anonymous listener's reference to the activity, so the
        // views no longer point back to it.
        view7f0a02cd.setOnClickListener(null);
        view7f0a02cd = null;
        view7f0a0023.setOnClickListener(null);
        view7f0a0023 = null;
        view7f0a02e8.setOnClickListener(null);
        view7f0a02e8 = null;
    }
}
