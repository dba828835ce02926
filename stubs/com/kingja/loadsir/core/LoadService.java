// Stand-in for LoadSir (not served here): only the members this app calls.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the target view in a FrameLayout at its place in the parent, then swaps between the
 * target (success) and one callback view shown over it.
 */
public class LoadService {
    private final FrameLayout loadLayout;
    private final View successView;
    private final List<Callback> callbacks = new ArrayList<>();

    LoadService(Object target, Callback.OnReloadListener listener, List<Callback> prototypes,
                Class<? extends Callback> defaultCallback) {
        if (target instanceof Activity) {
            ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
            successView = content.getChildAt(0);
        } else if (target instanceof View) {
            successView = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View");
        }
        ViewGroup parent = (ViewGroup) successView.getParent();
        if (parent == null) throw new IllegalArgumentException("LoadSir target view has no parent");
        Context context = successView.getContext();
        int index = parent.indexOfChild(successView);
        ViewGroup.LayoutParams lp = successView.getLayoutParams();
        parent.removeView(successView);
        loadLayout = new FrameLayout(context);
        loadLayout.addView(successView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(loadLayout, index, lp);
        for (Callback p : prototypes) {
            Callback cb = p;
            try {
                // each target gets its own instances, so one LoadSir can serve several targets
                cb = p.getClass().newInstance();
            } catch (Exception ignored) {
            }
            // If newInstance fails, for example because a callback has no public no-argument
            // constructor, this stub attaches the prototype itself, so every target shares it.
            // LoadSir instead copies each callback by serializing it.
            cb.attach(context, listener);
            callbacks.add(cb);
        }
        if (defaultCallback != null) showCallback(defaultCallback);
    }

    public void showSuccess() {
        runOnMain(() -> {
            for (int i = loadLayout.getChildCount() - 1; i >= 0; i--) {
                if (loadLayout.getChildAt(i) != successView) loadLayout.removeViewAt(i);
            }
            successView.setVisibility(View.VISIBLE);
        });
    }

    public void showCallback(Class<? extends Callback> callback) {
        final Callback cb = find(callback);
        runOnMain(() -> {
            for (int i = loadLayout.getChildCount() - 1; i >= 0; i--) {
                if (loadLayout.getChildAt(i) != successView) loadLayout.removeViewAt(i);
            }
            loadLayout.addView(cb.getRootView(loadLayout));
            successView.setVisibility(View.INVISIBLE);
        });
    }

    private Callback find(Class<? extends Callback> cls) {
        for (Callback cb : callbacks) if (cb.getClass() == cls) return cb;
        throw new IllegalArgumentException(cls.getSimpleName() + " was not added with addCallback");
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else loadLayout.post(r);
    }
}
