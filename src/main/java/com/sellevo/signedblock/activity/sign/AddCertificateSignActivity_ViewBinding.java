/*
 * Finds the activity's views under a root view, stores them in its fields, and sends taps on the
 * search icon and back arrow to click(View). Each lookup is required, so a missing id or a view of
 * the wrong type throws while the binding is constructed. unbind undoes this exactly once: it
 * nulls the fields and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.sellevo.signedblock.activity.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class AddCertificateSignActivity_ViewBinding implements Unbinder {
    private AddCertificateSignActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners later.
     */
    private View view2131296356;
    private View view2131297149;

    public AddCertificateSignActivity_ViewBinding(AddCertificateSignActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddCertificateSignActivity_ViewBinding(final AddCertificateSignActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.add_sign_tl, "field 'toolbar'", Toolbar.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.add_sign_et, "field 'mEditText'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_sign_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_sign_iv_search, "field 'mIvSearch' and method 'click'");
        target.mIvSearch = Utils.castView(view, R.id.add_sign_iv_search, "field 'mIvSearch'", ImageView.class);
        view2131296356 = view;
        // DebouncingOnClickListener drops a tap that comes right after an earlier one, so a quick
        // double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mIvSearchFlag = Utils.findRequiredViewAsType(source, R.id.add_sign_iv_search_flag, "field 'mIvSearchFlag'", ImageView.class);
        // The back arrow has no field, only the click handler, so its view is looked up without a
        // cast.
        View viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        view2131297149 = viewBack;
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddCertificateSignActivity target = this.target;
        // Clearing target first makes any later call fail here instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mEditText = null;
        target.mRecyclerView = null;
        target.mTvTitle = null;
        target.mIvSearch = null;
        target.mIvSearchFlag = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        view2131296356.setOnClickListener(null);
        view2131296356 = null;
        view2131297149.setOnClickListener(null);
        view2131297149 = null;
    }
}
