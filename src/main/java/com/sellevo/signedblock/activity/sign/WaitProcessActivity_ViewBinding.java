/*
 * Connects WaitProcessActivity's view fields to views in its layout and sends taps on seven views
 * to the activity's single click(View) method. The constructor looks up each id in source, stores
 * the view in the matching field of the target, and attaches a debounced listener where a click is
 * wanted. Each clickable view is also kept in a private field of this class, so unbind can remove
 * its listener even when the activity has no field for it. unbind may run only once; afterwards
 * every bound field of the target is null and the listeners are gone.
 */
package com.sellevo.signedblock.activity.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

public class WaitProcessActivity_ViewBinding implements Unbinder {
    private WaitProcessActivity target;

    private View view21141e29;

    private View view21141e31;

    private View view21141e2d;

    private View view21141e26;

    private View view21141e24;

    private View view21141e28;

    private View view21141e2c;

    /**
     * This form binds against the window's decor view, so the activity's content view must already
     * be set when it is called.
     */
    public WaitProcessActivity_ViewBinding(WaitProcessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id makes the Butterknife lookup throw, and the
     * quoted description names the field or method in that error.
     */
    public WaitProcessActivity_ViewBinding(final WaitProcessActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_wait_me_sign, "field 'toolbar'", Toolbar.class);
        target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_name, "field 'mTvFileName'", TextView.class);
        target.mCurrentPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_current, "field 'mCurrentPage'", TextView.class);
        target.mTotalPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_total, "field 'mTotalPage'", TextView.class);
        target.mShowSealLayout = Utils.findRequiredViewAsType(source, R.id.cl_seal_show_wait_me_sign, "field 'mShowSealLayout'", ConstraintLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_seal_list_wait_me_sign, "field 'mRecyclerView'", RecyclerView.class);
        // The view is looked up untyped and then cast, because the same object is needed both as a
        // TextView field and as a plain View for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.iv_pick_sign_or_seal_wait_me_sign, "field 'mSignOrSeal' and method 'click'");
        target.mSignOrSeal = Utils.castView(view, R.id.iv_pick_sign_or_seal_wait_me_sign, "field 'mSignOrSeal'", TextView.class);
        // Keeping this reference is what lets unbind detach the listener, which captures target
        // and would otherwise keep the activity reachable from the view.
        view21141e29 = view;
        // Each listener passes the tapped view on, so one click method serves all seven views and
        // can tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_seal_commit_wait_me_sign, "field 'mTvCommit' and method 'click'");
        target.mTvCommit = Utils.castView(view, R.id.tv_seal_commit_wait_me_sign, "field 'mTvCommit'", TextView.class);
        view21141e31 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mPdfLayout = Utils.findRequiredViewAsType(source, R.id.cl_pdf, "field 'mPdfLayout'", ConstraintLayout.class);
        target.mYViewPager = Utils.findRequiredViewAsType(source, R.id.wait_me_seal_yviewpager, "field 'mYViewPager'", YViewPager.class);
        // Bound without a type check because mCLRideSeal is used only as a plain View.
        target.mCLRideSeal = Utils.findRequiredView(source, R.id.seal_cl_ride_seal, "field 'mCLRideSeal'");
        target.mRlRideSealRoot = Utils.findRequiredViewAsType(source, R.id.seal_rl_ride_seal_root, "field 'mRlRideSealRoot'", RelativeLayout.class);
        target.mRlRideSealContainer = Utils.findRequiredViewAsType(source, R.id.seal_rl_ride_seal_container, "field 'mRlRideSealContainer'", BaseSignRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.seal_view_mask, "field 'mViewMask' and method 'click'");
        // No cast is needed since mViewMask is declared as View; the mask is both stored and made
        // clickable.
        target.mViewMask = view;
        view21141e2d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.seal_iv_ride_seal, "field 'mIvRideSeal' and method 'click'");
        target.mIvRideSeal = Utils.castView(view, R.id.seal_iv_ride_seal, "field 'mIvRideSeal'", ImageView.class);
        view21141e26 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.clSealBottom = Utils.findRequiredViewAsType(source, R.id.cl_seal_bottom, "field 'clSealBottom'", ConstraintLayout.class);
        // The back, more and date views have no field on the activity, so the private fields of
        // this class are the only references kept to them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        view21141e24 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'click'");
        view21141e28 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select_date_wait_me_sign, "method 'click'");
        view21141e2c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Clears this.target before anything else, so a second call fails with IllegalStateException
     * instead of clearing the listeners twice.
     */
    @Override
    public void unbind() {
        WaitProcessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mTvFileName = null;
        target.mCurrentPage = null;
        target.mTotalPage = null;
        target.mShowSealLayout = null;
        target.mRecyclerView = null;
        target.mSignOrSeal = null;
        target.mTitle = null;
        target.mTvCommit = null;
        target.mPdfLayout = null;
        target.mYViewPager = null;
        target.mCLRideSeal = null;
        target.mRlRideSealRoot = null;
        target.mRlRideSealContainer = null;
        target.mViewMask = null;
        target.mIvRideSeal = null;
        target.clSealBottom = null;

        // Listeners are removed after the fields are nulled; they live on the views, so this
        // breaks the view-to-activity link that remains after the target's fields are cleared.
        view21141e29.setOnClickListener(null);
        view21141e29 = null;
        view21141e31.setOnClickListener(null);
        view21141e31 = null;
        view21141e2d.setOnClickListener(null);
        view21141e2d = null;
        view21141e26.setOnClickListener(null);
        view21141e26 = null;
        view21141e24.setOnClickListener(null);
        view21141e24 = null;
        view21141e28.setOnClickListener(null);
        view21141e28 = null;
        view21141e2c.setOnClickListener(null);
        view21141e2c = null;
    }
}
