/*
 * Hosts the physical-seal application lists as pages of a ViewPager with a SlidingTabLayout,
 * titled from a string array. The pager adapter creates each page through newInstance(position),
 * so the page index becomes that fragment's queryType. The "tab" extra picks the starting page.
 * The title-bar action opens PhysicalSeaApplyForActivity with the enterprise id that the list
 * fragments last saved in SPUtils.
 */
package com.sellevo.signedblock.activity.physical_seal_apply_for;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.ActivityStartManager;

import java.util.ArrayList;

/**
 * 实体章申请TAB
 */
public class PhysicalSealMainListActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Its size sets the page count, here two. The pager shows the fragments made in getItem, not
     * these instances.
     */
    private ArrayList<Fragment> mFagments = new ArrayList<>();
    private String[] mTitles = null;
    private MyPagerAdapter mAdapter;
    /**
     * Filled by getItem at each page's position; it is sized from mFagments before the adapter is
     * attached.
     */
    private PhysicalSealApplyForListFragment[] mArrayFragment;
    private int mTab = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_physical_seal_apply_for_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvMore.setVisibility(View.GONE);
        mBaseTvMoreAndBg.setVisibility(View.VISIBLE);
        mBaseTvTitle.setText(R.string.physical_seal_apply_for);
        // The array needs at least as many entries as there are pages, or getPageTitle throws.
        mTitles = getResources().getStringArray(R.array.physical_seal_apply_for_list);
        initTab();
        mBaseTvMoreAndBg.setOnClickListener(v -> {
            // Reads the id that the list fragment saves when an enterprise is chosen or defaulted.
            String companyId = SPUtils.getInstance().getString("company_physical_seal");
           ActivityStartManager.startActivity(mActivity, PhysicalSeaApplyForActivity.class,"companyId",companyId);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    private void initTab(){
        // For example, SealManageActivity starts this screen with tab 0.
        mTab = getIntent().getIntExtra("tab",0);
        mFagments.add(new PhysicalSealApplyForListFragment());
        mFagments.add(new PhysicalSealApplyForListFragment());
        mArrayFragment = new PhysicalSealApplyForListFragment[mFagments.size()];
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(mTab);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() { return mFagments.size(); }

        @Override
        public CharSequence getPageTitle(int position) { return mTitles[position];}

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the page, so pages
         * restored from saved state leave their slot in mArrayFragment unset.
         */
        @Override
        public Fragment getItem(int position) {

            PhysicalSealApplyForListFragment fragment = PhysicalSealApplyForListFragment.newInstance(position);
            mArrayFragment[position] = fragment;

            return fragment;
        }
    }
}
