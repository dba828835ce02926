/*
 * Shows the approval lists as three tabs in a ViewPager, and each tab is an
 * ApprovalMainListFragment whose query type depends on its position. initTab reads the starting
 * tab and the company id from the launching intent. When the toolbar's more button opens
 * FileChannelActivity, that company id is passed on as mainId, together with signingOrder 4. The
 * title depends on the stored government_status value.
 */
package com.sellevo.signedblock.activity.approval;

import android.content.Intent;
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
import com.sellevo.signedblock.activity.sign.FileChannelActivity;
import com.sellevo.signedblock.base.BaseActivity;

import java.util.ArrayList;

/**
 * 审批列表主页
 */
public class ApprovalMainListActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ArrayList<Fragment> mFagments = new ArrayList<>();

    private MyPagerAdapter mAdapter;
    private ApprovalMainListFragment[] mArrayFragment; //所有页面

    private String[] mTitles = null;
    private int mTab = 0;
    private String companyId;

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_main_list;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        int anInt = SPUtils.getInstance().getInt("government_status");
        // A stored government_status of 1 gives the fixed Chinese title; any other value uses the
        // blockchain_approval string.
        mBaseTvTitle.setText(anInt==1?"审批申请":getString(R.string.blockchain_approval));
        mBaseTvMore.setText(R.string.launch_approval);
        // getPageTitle indexes this array by position, so it needs at least three entries, one for
        // each page.
        mTitles = getResources().getStringArray(R.array.approval_main_list);
        initTab();
        mBaseTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, FileChannelActivity.class);
                intent.putExtra("mainId", companyId);
                intent.putExtra("signingOrder",4);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // With only three pages, a limit of 3 keeps every page alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initEvent() {

    }

    private void initTab(){

        // Falls back to the first tab when the intent carries no tab extra.
        mTab = getIntent().getIntExtra("tab", 0);
        companyId = getIntent().getStringExtra("companyId");

        // These entries only give the pager its count; getItem builds the pages it returns with
        // newInstance instead.
        mFagments.add(new ApprovalMainListFragment());
        mFagments.add(new ApprovalMainListFragment());
        mFagments.add(new ApprovalMainListFragment());

        mArrayFragment = new ApprovalMainListFragment[mFagments.size()];
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Must follow setAdapter, since the tab layout takes its titles and count from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(mTab);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }


        @Override
        public Fragment getItem(int position) {
            // Maps position to query type as follows: tab 0 gives 1, tab 1 gives 0, tab 2 gives 2,
            // and any other position keeps 0.
            int queryType = 0;
            if(position==0){
                queryType = 1;
            }else if(position==1){
                queryType = 0;
            }else if(position==2){
                queryType = 2;
            }
            ApprovalMainListFragment mainListFragment = ApprovalMainListFragment.newInstance(queryType);
            // Records each created page by position; the array is sized from mFagments, so
            // positions 0 to 2 fit.
            mArrayFragment[position] = mainListFragment;
            return mainListFragment;
        }
    }

}
