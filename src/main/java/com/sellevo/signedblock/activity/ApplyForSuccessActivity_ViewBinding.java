/*
 * Binds ApplyForSuccessActivity's four annotated views into its fields by id. Both the confirm
 * button and the back arrow get debouncing click listeners that call the activity's onClick.
 * unbind reverses this and can run only once.
 */
package com.sellevo.signedblock.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class ApplyForSuccessActivity_ViewBinding implements Unbinder {
    private ApplyForSuccessActivity target;

    private View view7f0900b9;

    private View view7f09037d;

    public ApplyForSuccessActivity_ViewBinding(ApplyForSuccessActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyForSuccessActivity_ViewBinding(final ApplyForSuccessActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw if the id is missing from the layout or the view
        // has another type.
        target.tvSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_success_title, "field 'tvSuccessTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        // Kept only so unbind can remove this listener later.
        view7f0900b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imgApplySuccessIcon = Utils.findRequiredViewAsType(source, R.id.img_apply_success_icon, "field 'imgApplySuccessIcon'", ImageView.class);
        // The back arrow has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f09037d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyForSuccessActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSuccessTitle = null;
        target.btnConfirm = null;
        target.toolbar = null;
        target.imgApplySuccessIcon = null;

        // Clearing listeners drops the anonymous classes' hold on the activity.
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
        view7f09037d.setOnClickListener(null);
        view7f09037d = null;
    }
}
