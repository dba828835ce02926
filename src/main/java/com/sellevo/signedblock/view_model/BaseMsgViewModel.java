/*
 * Lets a fragment ask its hosting MainActivity to refresh its unread message count.
 */
package com.sellevo.signedblock.view_model;

import androidx.fragment.app.FragmentActivity;

import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.base.BaseFragment;

public class BaseMsgViewModel {
    private BaseFragment mFragment;

    public BaseMsgViewModel(BaseFragment fragment) {
        mFragment = fragment;
    }

    public void refreshUnreadCount() {
        FragmentActivity activity = mFragment.getActivity();
        // instanceof is false for null, so a detached fragment does nothing.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).refreshUnreadMsgCount();
        }
    }
}
