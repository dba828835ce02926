/*
 * Feeds the seal management pager from two caller-owned arrays: the fragment list gives the pages
 * and their count, the title array the tab labels by the same index.
 */
package com.sellevo.signedblock.mine.seal;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Seal management tabs: the caller's fragments, titled by the matching entries of titles.
 */
public class SealManagementPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> mFragments;
    private final String[] mTitles;

    /**
     * Both are stored by reference; titles needs at least as many entries as fragments, or
     * getPageTitle throws for the extra pages.
     */
    public SealManagementPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
