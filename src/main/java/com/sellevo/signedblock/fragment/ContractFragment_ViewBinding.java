/*
 * Binds ContractFragment's toolbar, pager, root layout and tab view. The constructor looks each
 * one up by id in the given root view and assigns it to the fragment's field; unbind sets those
 * fields back to null. Every lookup is required and type-checked, so a missing id or the wrong
 * view class throws, with the field name in the message. Only one unbind is allowed; a second call
 * throws IllegalStateException.
 */
package com.sellevo.signedblock.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.ContactSourceTabView;

public class ContractFragment_ViewBinding implements Unbinder {
    private ContractFragment target;

    @UiThread
    public ContractFragment_ViewBinding(ContractFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'toolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.contract_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.contract_cl_root, "field 'mClRoot'", ConstraintLayout.class);
        target.mContactSourceTabView = Utils.findRequiredViewAsType(source, R.id.contract_source_tab_view, "field 'mContactSourceTabView'", ContactSourceTabView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are nulled is what makes a repeated unbind fail the
        // check above.
        this.target = null;

        target.toolbar = null;
        target.mViewPager = null;
        target.mClRoot = null;
        target.mContactSourceTabView = null;
    }
}
