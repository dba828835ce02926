/*
 * Binds BrowsePdfActivity's views. The constructor fetches each required view by id into the
 * activity's fields and attaches debouncing listeners to the next-step and back views, both
 * forwarding to the activity's click method, which switches on the view id. The two clickable
 * views are kept so unbind can detach their listeners; unbind also nulls every bound field and
 * throws if it is called a second time.
 */
package com.sellevo.signedblock.activity.contract;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

public class BrowsePdfActivity_ViewBinding implements Unbinder {
    private BrowsePdfActivity target;

    private View view7f0900c7;
    private View view7f09037d;

    public BrowsePdfActivity_ViewBinding(BrowsePdfActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BrowsePdfActivity_ViewBinding(final BrowsePdfActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_finished_contract, "field 'toolbar'", Toolbar.class);
        target.mTotalPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_total, "field 'mTotalPage'", TextView.class);
        target.mCurrentPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_current, "field 'mCurrentPage'", TextView.class);
        target.mContractName = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_name, "field 'mContractName'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.mYViewPager = Utils.findRequiredViewAsType(source, R.id.finished_yviewpager, "field 'mYViewPager'", YViewPager.class);
        target.clBottomActionLayout = Utils.findRequiredViewAsType(source, R.id.cl_bottom_action_layout, "field 'clBottomActionLayout'", ConstraintLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        // btn_next_step is both a field and a click target: it is found once, cast to Button for
        // the field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'click'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        view7f0900c7 = view;
        // The debouncing listener ignores further taps until the main thread has handled the
        // current click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The back view is bound only for clicks, so it has no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        view7f09037d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BrowsePdfActivity target = this.target;
        // target is cleared on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mTotalPage = null;
        target.mCurrentPage = null;
        target.mContractName = null;
        target.mTitle = null;
        target.tvRight = null;
        target.mYViewPager = null;
        target.clBottomActionLayout = null;
        target.tvTips = null;
        target.btnNextStep = null;

        // Listeners are detached before the references are dropped so the views no longer call
        // back into the activity after unbind.
        view7f0900c7.setOnClickListener(null);
        view7f0900c7 = null;
        view7f09037d.setOnClickListener(null);
        view7f09037d = null;
    }
}
