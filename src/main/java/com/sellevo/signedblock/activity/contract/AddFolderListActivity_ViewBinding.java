/*
 * Connects AddFolderListActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and gives the back, new-folder and confirm buttons
 * debouncing listeners that all forward to the activity's onClick. The three button views are kept
 * in fields so unbind can detach their listeners later, and unbind also nulls the activity's view
 * fields; it may run only once.
 */
package com.sellevo.signedblock.activity.contract;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class AddFolderListActivity_ViewBinding implements Unbinder {
    private AddFolderListActivity target;

    private View view7f09037d;
    private View view7f09049d;
    private View view7f09049c;

    public AddFolderListActivity_ViewBinding(AddFolderListActivity target) {
        // Searches the window's decor view, so the content view must already be set or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public AddFolderListActivity_ViewBinding(final AddFolderListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.add_folder_list_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.enterprise_manager_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.add_folder_list_tl, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f09037d = view;
        // The debouncing listener ignores further taps until the main thread has handled the
        // current click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.paper_file_btn_create_new_folder, "method 'onClick'");
        view7f09049d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.paper_file_btn_affirm, "method 'onClick'");
        view7f09049c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddFolderListActivity target = this.target;
        // target is cleared on the first call, so a second unbind fails here instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvTitle = null;
        target.mToolbar = null;

        // Listeners are removed before the references are dropped so the buttons no longer call
        // back into the activity.
        view7f09037d.setOnClickListener(null);
        view7f09037d = null;
        view7f09049d.setOnClickListener(null);
        view7f09049d = null;
        view7f09049c.setOnClickListener(null);
        view7f09049c = null;
    }
}
