/*
 * Hosts a two-tab pager for seal management, holding a personal-sign page and the unit seal list,
 * under its own toolbar with an immersive status bar. initView hides the base toolbar and styles
 * the status bar. initData builds the fragments, titles them from a string array resource and
 * selects the tab given by the "tab" intent extra. Both back icons finish the activity.
 */
package com.sellevo.signedblock.mine.seal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * Describe:印章管理
 */

public class SealManagementActivity extends BaseActivity {
    @BindView(R.id.stl_seal_management)
    SlidingTabLayout mStl;
    @BindView(R.id.vp_seal_management)
    ViewPager mViewPager;
    @BindView(R.id.seal_manager_tl)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private SealManagementPagerAdapter mAdapter;

    /**
     * Index into mFragments; its values follow the order in which initData adds the fragments.
     */
    private int mTab = 0; // 0是个人Fragment, 1是印章Fragment
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Starts without a "tab" extra, so the first tab is shown.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, SealManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base toolbar is hidden because this layout supplies its own toolbar and title.
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.seal_manager);

        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .init();
        //状态栏显示暗色
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected void initData() {
        mFragments.add(PersonalSignFragment.getInstance());
        mFragments.add(SealFragment.getInstance());

        // A missing extra defaults to 0, the personal tab.
        mTab = getIntent().getIntExtra("tab", 0);

        // Titles come from a resource array, read in the same order as the fragments.
        String[] sealManagement = getResources().getStringArray(R.array.seal_management_title);
        mAdapter = new SealManagementPagerAdapter(getSupportFragmentManager(), mFragments, sealManagement);
        mViewPager.setAdapter(mAdapter);
        mStl.setViewPager(mViewPager);
        // The tab is selected after setViewPager, once the tab layout has its pages.
        mStl.setCurrentTab(mTab);
    }

    @Override
    protected void initEvent() {
        // mBaseIvBack comes from BaseActivity; the layout's own iv_back is handled by onClick
        // below.
        mBaseIvBack.setOnClickListener(view -> finish());
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
