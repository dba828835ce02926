package com.sellevo.signedblock.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sellevo.signedblock.base.BaseFragment;
import com.sellevo.signedblock.fragment.ContractMessageFragment;
import com.sellevo.signedblock.fragment.SystemMessageFragment;

/**
 * Message tabs: contract messages first, system messages second, titled by the caller.
 */
public class MessagePagerAdapter extends FragmentPagerAdapter {
    private final String[] mTitles;
    private final BaseFragment[] mFragments;

    public MessagePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
        // One slot per title. Slots stay null until the pager creates that page.
        mFragments = new BaseFragment[titles.length];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 is a fresh contract fragment each time. Every other position returns the
        // system fragment from getInstance().
        return position == 0 ? new ContractMessageFragment() : SystemMessageFragment.getInstance();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // After a restore the manager hands back its own fragment instead of calling getItem, so
        // the shown instance is recorded here.
        Object fragment = super.instantiateItem(container, position);
        mFragments[position] = (BaseFragment) fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        // The number of titles sets the number of tabs.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    /**
     * The fragment shown at position, or null before the pager has created it.
     */
    public BaseFragment getFragment(int position) {
        // position must be below the number of titles.
        return mFragments[position];
    }
}
