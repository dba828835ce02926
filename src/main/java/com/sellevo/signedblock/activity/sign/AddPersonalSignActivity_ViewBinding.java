/*
 * Binds the activity's views from a root view into its fields and routes taps on the search icon
 * and back arrow to click(View). Each lookup is required, so a missing id or a wrong view type
 * throws in the constructor. unbind nulls the fields and removes both listeners, and a repeated
 * call throws IllegalStateException.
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

public class AddPersonalSignActivity_ViewBinding implements Unbinder {
    private AddPersonalSignActivity target;

    /**
     * These are held only so unbind can detach their click listeners.
     */
    private View view2131296356;
    private View view2131297149;

    public AddPersonalSignActivity_ViewBinding(AddPersonalSignActivity target) {
        // The decor view is used as the root, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AddPersonalSignActivity_ViewBinding(final AddPersonalSignActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.add_sign_tl, "field 'toolbar'", Toolbar.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.add_sign_et, "field 'mEditText'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_sign_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_sign_iv_search, "field 'mIvSearch' and method 'click'");
        target.mIvSearch = Utils.castView(view, R.id.add_sign_iv_search, "field 'mIvSearch'", ImageView.class);
        view2131296356 = view;
        // The debouncing listener ignores a tap that follows another too closely, so rapid taps
        // trigger click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mIvSearchFlag = Utils.findRequiredViewAsType(source, R.id.add_sign_iv_search_flag, "field 'mIvSearchFlag'", ImageView.class);
        // The back arrow is bound only for its click, so no field receives it.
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
        AddPersonalSignActivity target = this.target;
        // A second unbind fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mEditText = null;
        target.mRecyclerView = null;
        target.mTvTitle = null;
        target.mIvSearch = null;
        target.mIvSearchFlag = null;

        // Detaching the listeners removes the references the anonymous classes hold to the
        // activity.
        view2131296356.setOnClickListener(null);
        view2131296356 = null;
        view2131297149.setOnClickListener(null);
        view2131297149 = null;
    }
}
