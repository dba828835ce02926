/*
 * Binds the RecyclerView, the title TextView and the Toolbar of EnterpriseSettingActivity from the
 * given root, throwing IllegalStateException if any of them is missing or has the wrong type.
 * Debounced clicks on the back icon are routed to target.onClick. unbind clears the three fields
 * and the listener, and it throws if called a second time.
 */
package com.sellevo.signedblock.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class EnterpriseSettingActivity_ViewBinding implements Unbinder {
    private EnterpriseSettingActivity target;

    /**
     * Keeps the back icon so unbind can remove its listener.
     */
    private View view7f09037d;

    @UiThread
    public EnterpriseSettingActivity_ViewBinding(EnterpriseSettingActivity target) {
        // Without an explicit root, the lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseSettingActivity_ViewBinding(final EnterpriseSettingActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.enterprise_setting_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.enterprise_setting_tl, "field 'mToolbar'", Toolbar.class);
        View view;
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
    @CallSuper
    public void unbind() {
        EnterpriseSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvTitle = null;
        target.mToolbar = null;

        view7f09037d.setOnClickListener(null);
        view7f09037d = null;
    }
}
