/*
 * Looks up the tab strip and the pager by id for the tab activity and clears both fields on
 * unbind.
 */
package com.sellevo.signedblock.activity.physical_seal_apply_for;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellevo.signedblock.R;

public class PhysicalSealMainListActivity_ViewBinding implements Unbinder {
    private PhysicalSealMainListActivity target;

    @UiThread
    public PhysicalSealMainListActivity_ViewBinding(PhysicalSealMainListActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhysicalSealMainListActivity_ViewBinding(PhysicalSealMainListActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhysicalSealMainListActivity target = this.target;
        // A second unbind throws, and the target is released before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
