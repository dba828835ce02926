package com.sellevo.signedblock.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sellevo.signedblock.base.BaseFragment;

/**
 * Fragment that loads its data lazily: fetchData runs once per instance, the first time the view
 * exists and the fragment is visible (pager page selected, or not hidden by a transaction).
 * Subclasses register EventBus subscribers there and unregister in onDestroy, so it never reruns.
 */
public abstract class LazyFragment extends BaseFragment {

    protected Fragment mFragment = this;
    protected Activity mContext;
    private boolean mDataFetched;

    public abstract void fetchData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException.
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null rootView is what tryFetchData takes to mean the view exists.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint can arrive before the view exists and is ignored then; this retries
        // once the view is ready.
        tryFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryFetchData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryFetchData();
    }

    private void tryFetchData() {
        // The flag is set before fetchData so a visibility change during it cannot start a second
        // run; it is never reset.
        if (!mDataFetched && rootView != null && getUserVisibleHint() && !isHidden()) {
            mDataFetched = true;
            fetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view does not fetch again, since mDataFetched stays true.
        rootView = null;
    }
}
