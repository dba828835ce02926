/*
 * Finds the fragment's search field, list and two search icons under the given root view and sends
 * taps on the search icon to click(View). Any missing id or wrong type throws while binding.
 * unbind clears those fields and the listener once, and throws IllegalStateException if called
 * again.
 */
package com.sellevo.signedblock.activity.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class AddPersonalSignFragment_ViewBinding implements Unbinder {
    private AddPersonalSignFragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View view2131296356;

    public AddPersonalSignFragment_ViewBinding(final AddPersonalSignFragment target, View source) {
        this.target = target;

        View view;
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.add_sign_et, "field 'mEditText'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_sign_rv, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_sign_iv_search, "field 'mIvSearch' and method 'click'");
        target.mIvSearch = Utils.castView(view, R.id.add_sign_iv_search, "field 'mIvSearch'", ImageView.class);
        view2131296356 = view;
        // Debouncing means quick repeated taps on the icon reach click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mIvSearchFlag = Utils.findRequiredViewAsType(source, R.id.add_sign_iv_search_flag, "field 'mIvSearchFlag'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddPersonalSignFragment target = this.target;
        // A second call fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mRecyclerView = null;
        target.mIvSearch = null;
        target.mIvSearchFlag = null;

        // Clearing the listener releases the anonymous class's reference to the fragment.
        view2131296356.setOnClickListener(null);
        view2131296356 = null;
    }
}
