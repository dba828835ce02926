/*
 * Fills WxInviteFragment's three view fields from its layout and clears them on unbind; no
 * listeners are attached here, because the fragment sets its own in initEvent.
 */
package com.sellevo.signedblock.activity.sign;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class WxInviteFragment_ViewBinding implements Unbinder {
    private WxInviteFragment target;

    /**
     * The caller must pass the fragment's inflated root view as source, since a fragment has no
     * window of its own to search.
     */
    public WxInviteFragment_ViewBinding(WxInviteFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.btn_add_wx_invite = Utils.findRequiredViewAsType(source, R.id.btn_add_wx_invite, "field 'btn_add_wx_invite'", Button.class);
        target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
    }

    @Override
    public void unbind() {
        // Nulling this.target first makes a repeated unbind fail at once.
        WxInviteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.btn_add_wx_invite = null;
        target.btn_sure = null;
    }
}
