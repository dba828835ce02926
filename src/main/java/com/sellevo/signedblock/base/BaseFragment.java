package com.sellevo.signedblock.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of all fragments: inflates getLayout(), binds the ButterKnife fields on it and hands the
 * view to initView. Bindings are released in onDestroyView.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private Unbinder mUnbinder;
    /** The inflated layout, set before initView runs (subclasses find views in it there). */
    protected View rootView;

    protected abstract int getLayout();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container.
        View view = inflater.inflate(getLayout(), container, false);
        // Set before binding and initView, so subclasses can use rootView inside initView.
        rootView = view;
        mUnbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        return view;
    }

    /**
     * Clicks forwarded by a host (e.g. the message tab actions); subclasses handle the ids they own.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views go away before the fragment does, so bindings are released here. Nulling the
        // field makes a repeated call harmless.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
