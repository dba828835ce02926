/*
 * Supplies two kinds of tab pages built with the same mainId: position 0 gets
 * AddPersonalSignFragment and every other position gets WxInviteFragment.
 */
package com.sellevo.signedblock.adapter.sign;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sellevo.signedblock.activity.sign.AddPersonalSignFragment;
import com.sellevo.signedblock.activity.sign.WxInviteFragment;

import java.util.ArrayList;

public class AddPersonalSignTabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> list;
    private String[] mTitles;
    private String mMainId;

    public AddPersonalSignTabPagerAdapter(FragmentManager fm,
                                          ArrayList<Fragment> list, String[] mTitles, String mainId) {
        super(fm);
        this.list = list;
        this.mTitles = mTitles;
        mMainId = mainId;
    }

    @Override
    public Fragment getItem(int position) {
        if (0 == position) {
            return AddPersonalSignFragment.newInstance(mMainId);
        } else {
            return WxInviteFragment.newInstance(mMainId);
        }
    }


    @Override
    public int getCount() {
        // The page count follows the list size, so mTitles must have at least that many entries or
        // getPageTitle goes out of bounds.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

}
