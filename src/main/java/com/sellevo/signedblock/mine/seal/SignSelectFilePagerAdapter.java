/*
 * Supplies the pages of a file-picker pager: all files at position 0, Word files at 1 and PDF
 * files at 2. The page count and titles come from the titles array. FragmentPagerAdapter calls
 * getItem only when it has no fragment for that position yet, and each call creates a new one.
 */
package com.sellevo.signedblock.mine.seal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sellevo.signedblock.fragment.SelectAllFileFragment;
import com.sellevo.signedblock.fragment.SelectPdfFileFragment;
import com.sellevo.signedblock.fragment.SelectWordFileFragment;

public class SignSelectFilePagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets the page count, but only the first three positions map to a fragment.
     */
    private String[] mTitles;

    public SignSelectFilePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }


    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new SelectAllFileFragment();
            case 1:
                return new SelectWordFileFragment();
            case 2:
                return new SelectPdfFileFragment();
            default:
                break;
        }
        // Positions outside 0 to 2 fall through to here and return null.
        return null;
    }
}
