/*
 * Binds ContractSubFragment's ViewPager and SlidingTabLayout by id, and Butter Knife throws if
 * either is missing or has the wrong type. unbind nulls both fields and can run only once.
 */
package com.sellevo.signedblock.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellevo.signedblock.R;

public class ContractSubFragment_ViewBinding implements Unbinder {
    private ContractSubFragment target;

    @UiThread
    public ContractSubFragment_ViewBinding(ContractSubFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_contract, "field 'mViewPager'", ViewPager.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.contract_sub_stl, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractSubFragment target = this.target;
        // A second unbind finds target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mSlidingTabLayout = null;
    }
}
