/*
 * Binds SearchPersonActivity's annotated fields and click method to its layout's views using
 * ButterKnife's helpers. The constructor looks up each view by id, fails if one is missing or has
 * the wrong type, and stores it in the activity. It also sends clicks on the search icon, the
 * confirm button and the back icon to the activity's click method. unbind detaches the listeners,
 * clears the fields and may run only once.
 */
package com.sellevo.signedblock.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SearchPersonActivity_ViewBinding implements Unbinder {
    private SearchPersonActivity target;

    /**
     * Views that were given click listeners, kept so unbind can remove them.
     */
    private View view7f0a03e1;
    private View view7f0a0027;
    private View view7f0a0023;

    public SearchPersonActivity_ViewBinding(SearchPersonActivity target) {
        // Searches the whole window's decor view, so every id in the activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public SearchPersonActivity_ViewBinding(final SearchPersonActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another class. The
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.search_person_tl, "field 'toolbar'", Toolbar.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_person_et, "field 'mEditText'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_person_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // A view that is both a field and a click target is found once, cast into the field, kept
        // for unbind, and then given a listener.
        view = Utils.findRequiredView(source, R.id.search_person_iv_search, "field 'mIvSearch' and method 'click'");
        target.mIvSearch = Utils.castView(view, R.id.search_person_iv_search, "field 'mIvSearch'", ImageView.class);
        view7f0a03e1 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and clicks are re-enabled on the main thread, so a fast double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_person_btn_affirm, "field 'mBtnAffirm' and method 'click'");
        target.mBtnAffirm = Utils.castView(view, R.id.search_person_btn_affirm, "field 'mBtnAffirm'", Button.class);
        view7f0a0027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.mIvSearchFlag = Utils.findRequiredViewAsType(source, R.id.search_person_iv_search_flag, "field 'mIvSearchFlag'", ImageView.class);
        // The back icon has no field. It is looked up only to attach the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        view7f0a0023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SearchPersonActivity target = this.target;
        // A second call throws instead of passing silently, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mEditText = null;
        target.mRecyclerView = null;
        target.mTvTitle = null;
        target.mIvSearch = null;
        target.mBtnAffirm = null;
        target.mIvSearchFlag = null;

        // Removing each listener drops the anonymous listener's reference back to the activity.
        view7f0a03e1.setOnClickListener(null);
        view7f0a03e1 = null;
        view7f0a0027.setOnClickListener(null);
        view7f0a0027 = null;
        view7f0a0023.setOnClickListener(null);
        view7f0a0023 = null;
    }
}
