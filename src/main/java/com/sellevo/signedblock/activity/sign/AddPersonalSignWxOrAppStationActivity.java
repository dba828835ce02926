/*
 * Hosts a two-tab screen for adding a personal signer. initView hides the base toolbar, sets the
 * title and status bar, reads the tab titles and builds the fragment list. initData then reads the
 * "mMainId" extra and hands the fragments, titles and id to a pager adapter, which the sliding tab
 * layout follows. initView must run before initData, because initData uses the list, titles and
 * pager that initView fills.
 */
package com.sellevo.signedblock.activity.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.sign.AddPersonalSignTabPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.StatusBarUtil;

import java.util.ArrayList;

public class AddPersonalSignWxOrAppStationActivity extends BaseActivity {

    private SlidingTabLayout tabLayout;
    private ArrayList<Fragment> list;
    /**
     * Null until initView loads R.array.add_personal_sign; it is passed to the adapter together
     * with list.
     */
    private String[] mTitles = null;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_participants_list)
    Toolbar mToolbar;
    private ViewPager pager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 隐藏旧的标题栏
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.add_sign_person);
        ImmersionBar.with(this).titleBar(mToolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // Loaded before initData runs, since the adapter needs the titles at construction.
        mTitles = getResources().getStringArray(R.array.add_personal_sign);
        //建立对象
        tabLayout = findViewById(R.id.tablayout);
        pager = findViewById(R.id.view_pager);

        //加入fragment的实体
        list = new ArrayList<>();
        // The order added here is the order of fragments handed to the adapter:
        // AddPersonalSignFragment first, WxInviteFragment second.
        list.add(new AddPersonalSignFragment());
        list.add(new WxInviteFragment());

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_sign_wx_or_appstation;
    }

    private String mMainId;

    @Override
    protected void initData() {
        // Null when the starting intent has no "mMainId" extra; the value is passed to the adapter
        // unchanged.
        mMainId = getIntent().getStringExtra("mMainId");
        AddPersonalSignTabPagerAdapter pagerAdapter = new AddPersonalSignTabPagerAdapter(getSupportFragmentManager(), list, mTitles, mMainId);
        pager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the tab layout is linked to a pager that already has its
        // pages.
        tabLayout.setViewPager(pager);
    }

    @Override
    protected void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
