/*
 * Connects SealConfirmDetailActivity's annotated fields to views found under a root view, and
 * attaches listeners so that three views call the activity's click method. Every lookup uses
 * ButterKnife's required variants. A missing id or a view of the wrong type therefore fails during
 * binding, with the quoted field description in the exception message. unbind undoes both steps
 * and may run only once.
 */
package com.sellevo.signedblock.activity.sign_contract;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SealConfirmDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. That null is what detects a second unbind.
     */
    private SealConfirmDetailActivity target;

    /**
     * These views are kept only so that unbind can detach their click listeners.
     */
    private View view7f0906d5;
    private View view7f0907b4;
    private View view7f090750;

    /**
     * Uses the window's decor view as the search root, so every view in the content layout can be
     * found. The layout has to be set before this runs.
     */
    @UiThread
    public SealConfirmDetailActivity_ViewBinding(SealConfirmDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SealConfirmDetailActivity_ViewBinding(final SealConfirmDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the view is absent.
        target.tvCircle1 = Utils.findRequiredViewAsType(source, R.id.tv_circle_1, "field 'tvCircle1'", TextView.class);
        target.viewCircleLine1 = Utils.findRequiredView(source, R.id.view_circle_line1, "field 'viewCircleLine1'");
        target.tvCircleBottomText1 = Utils.findRequiredViewAsType(source, R.id.tv_circle_bottom_text1, "field 'tvCircleBottomText1'", TextView.class);
        target.tvCircleBottomText2 = Utils.findRequiredViewAsType(source, R.id.tv_circle_bottom_text2, "field 'tvCircleBottomText2'", TextView.class);
        target.tvCircleBottomText3 = Utils.findRequiredViewAsType(source, R.id.tv_circle_bottom_text3, "field 'tvCircleBottomText3'", TextView.class);
        target.tvCircleBottomText4 = Utils.findRequiredViewAsType(source, R.id.tv_circle_bottom_text4, "field 'tvCircleBottomText4'", TextView.class);
        target.llFlowLayout = Utils.findRequiredViewAsType(source, R.id.ll_flow_layout, "field 'llFlowLayout'", LinearLayout.class);
        target.tvFlowCount = Utils.findRequiredViewAsType(source, R.id.tv_flow_count, "field 'tvFlowCount'", TextView.class);
        target.tvFlowTips = Utils.findRequiredViewAsType(source, R.id.tv_flow_tips, "field 'tvFlowTips'", TextView.class);
        // tv_flow_tips3 is both a field and a click source. It is looked up once, cast to TextView
        // for the field, and the same view then gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_flow_tips3, "field 'tvFlowTips3' and method 'click'");
        target.tvFlowTips3 = Utils.castView(view, R.id.tv_flow_tips3, "field 'tvFlowTips3'", TextView.class);
        view7f0906d5 = view;
        // DebouncingOnClickListener drops a click that comes right after another debounced click
        // has been handled, so a quick double tap does not fire the processor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvCircle2 = Utils.findRequiredViewAsType(source, R.id.tv_circle_2, "field 'tvCircle2'", TextView.class);
        target.viewCircleLine2 = Utils.findRequiredView(source, R.id.view_circle_line2, "field 'viewCircleLine2'");
        target.tvCircle3 = Utils.findRequiredViewAsType(source, R.id.tv_circle_3, "field 'tvCircle3'", TextView.class);
        target.tvCircle4 = Utils.findRequiredViewAsType(source, R.id.tv_circle_4, "field 'tvCircle4'", TextView.class);
        target.viewCircleLine3 = Utils.findRequiredView(source, R.id.view_circle_line3, "field 'viewCircleLine3'");
        target.viewCircleLine4 = Utils.findRequiredView(source, R.id.view_circle_line4, "field 'viewCircleLine4'");
        target.tvPdfName = Utils.findRequiredViewAsType(source, R.id.tv_pdf_name, "field 'tvPdfName'", TextView.class);
        target.tvSignOrder = Utils.findRequiredViewAsType(source, R.id.tv_sign_order, "field 'tvSignOrder'", TextView.class);
        target.tvSignInitiatorIdentityLogo = Utils.findRequiredViewAsType(source, R.id.tv_sign_initiator_identity_logo, "field 'tvSignInitiatorIdentityLogo'", TextView.class);
        target.tvSignInitiatorName = Utils.findRequiredViewAsType(source, R.id.tv_sign_initiator_name, "field 'tvSignInitiatorName'", TextView.class);
        target.tvSignDeadlineDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_deadline_date, "field 'tvSignDeadlineDate'", TextView.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'tagLayout'", TagFlowLayout.class);
        target.tvTheSaveFolder = Utils.findRequiredViewAsType(source, R.id.tv_the_save_folder, "field 'tvTheSaveFolder'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.rvSignatory = Utils.findRequiredViewAsType(source, R.id.rv_signatory, "field 'rvSignatory'", RecyclerView.class);
        // tv_submit and tv_preview_pdf are bound only for clicks. No field holds them.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'click'");
        view7f0907b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_preview_pdf, "method 'click'");
        view7f090750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Nulls every field, then removes the listeners.
     */
    @Override
    public void unbind() {
        SealConfirmDetailActivity target = this.target;
        // A second call finds target already null and throws instead of failing somewhere in the
        // middle of clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, any activity code that touches these fields gets a NullPointerException.
        // View access must stop once unbind has run.
        target.tvCircle1 = null;
        target.viewCircleLine1 = null;
        target.tvCircleBottomText1 = null;
        target.tvCircleBottomText2 = null;
        target.tvCircleBottomText3 = null;
        target.tvCircleBottomText4 = null;
        target.llFlowLayout = null;
        target.tvFlowCount = null;
        target.tvFlowTips = null;
        target.tvFlowTips3 = null;
        target.tvCircle2 = null;
        target.viewCircleLine2 = null;
        target.tvCircle3 = null;
        target.tvCircle4 = null;
        target.viewCircleLine3 = null;
        target.viewCircleLine4 = null;
        target.tvPdfName = null;
        target.tvSignOrder = null;
        target.tvSignInitiatorIdentityLogo = null;
        target.tvSignInitiatorName = null;
        target.tvSignDeadlineDate = null;
        target.tagLayout = null;
        target.tvTheSaveFolder = null;
        target.tvRemark = null;
        target.rvSignatory = null;

        // Each anonymous listener captures target. Removing the listeners means the views no
        // longer refer to the activity.
        view7f0906d5.setOnClickListener(null);
        view7f0906d5 = null;
        view7f0907b4.setOnClickListener(null);
        view7f0907b4 = null;
        view7f090750.setOnClickListener(null);
        view7f090750 = null;
    }
}
