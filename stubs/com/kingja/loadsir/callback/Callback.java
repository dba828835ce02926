// Stand-in for LoadSir (not served here): only the members this app calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** One state (loading, empty, error...) that a LoadService can show in place of its target. */
public abstract class Callback {
    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    /** Layout of this state. */
    protected abstract int onCreateView();

    /** Called on a tap of the state's view; true consumes it, false goes on to OnReloadListener.onReload. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Called once, right after the state's view was inflated; subclasses find their views here. */
    protected void onViewCreate(Context context, View view) {
    }

    /** Used by LoadService before the first show. */
    public void attach(Context context, OnReloadListener listener) {
        this.context = context;
        this.onReloadListener = listener;
    }

    /** The state's view, inflated from onCreateView() into parent on first use. */
    public View getRootView(ViewGroup parent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(v -> {
                if (!onReloadEvent(context, rootView) && onReloadListener != null) onReloadListener.onReload(v);
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
