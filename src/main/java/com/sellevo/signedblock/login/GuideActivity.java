/*
 * Shows a full-screen, swipeable introduction of four pages, the last inflated from the login
 * layout, and then sends the user to LoginActivity. The pages are inflated once in initData and
 * handed to GuideAdapter, which adds and removes those same View objects as the pager asks. Each
 * exit path first stores "firstOpen" under "isFirstOpen" through MainSPUtils and then opens
 * LoginActivity. The exit paths are the jump labels on the first three pages,
 * tv_immediate_experience on page three, and reaching index 3 by swiping. None of them finishes
 * this activity.
 */
package com.sellevo.signedblock.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.MainSPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: GuideActivity
 * @Description: 引导页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_guide)
    ViewPager mViewPager;
    @BindView(R.id.tv_guide_record_two)
    TextView mTwo;
    @BindView(R.id.tv_guide_record_one)
    TextView mOne;
    @BindView(R.id.tv_guide_record_three)
    TextView mThree;
    /**
     * Holds the four page views in display order; the adapter indexes it directly by position.
     */
    private List<View> mPageDatas;


    public static void open(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Hides the inherited toolbar and goes full screen so the pages fill the display.
        mBaseToolbar.setVisibility(View.GONE);
        ScreenUtils.setFullScreen(this);
    }

    @Override
    protected void initData() {
        mPageDatas = new ArrayList<>();
        View pageOne = View.inflate(this, R.layout.guide_one_new, null);
        View pageTwo = View.inflate(this, R.layout.guide_two_new, null);
        View pageThree = View.inflate(this, R.layout.guide_three_new, null);
        // The fourth page uses the login layout only as a view; no listeners are attached to its
        // contents here.
        View pageFour = View.inflate(this, R.layout.activity_login, null);
        mPageDatas.add(pageOne);
        mPageDatas.add(pageTwo);
        mPageDatas.add(pageThree);
        mPageDatas.add(pageFour);

        // The adapter is set after all four pages are in the list, so getCount() reports 4 from
        // the start.
        mViewPager.setAdapter(new GuideAdapter());
        pageOne.findViewById(R.id.tv_guide_one_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written before navigating, with the same key and value as every
                // other exit path.
                MainSPUtils.getSPInstance().put("isFirstOpen", "firstOpen");
                LoginActivity.open(GuideActivity.this);
            }
        });
        pageTwo.findViewById(R.id.tv_guide_two_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainSPUtils.getSPInstance().put("isFirstOpen", "firstOpen");
                LoginActivity.open(GuideActivity.this);
            }
        });
        pageThree.findViewById(R.id.tv_guide_three_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainSPUtils.getSPInstance().put("isFirstOpen", "firstOpen");
                LoginActivity.open(GuideActivity.this);
            }
        });
        pageThree.findViewById(R.id.tv_immediate_experience).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainSPUtils.getSPInstance().put("isFirstOpen", "firstOpen");
                LoginActivity.open(GuideActivity.this);
            }
        });
    }

    @Override
    protected void initEvent() {
        // Registers this activity as the pager listener; only onPageSelected does any work.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only index 3, the login-layout page, does anything; indexes 0 to 2 just let the user
        // keep swiping. Each time index 3 is selected, the flag is written again and LoginActivity
        // is opened again.
        switch (position) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:

                MainSPUtils.getSPInstance().put("isFirstOpen", "firstOpen");
                LoginActivity.open(this);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }

    /**
     * 导航Adapter
     */
    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Returns 0 while the page list is still null.
            return mPageDatas != null ? mPageDatas.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the view inflated in initData to the pager and returns it as its own key, which
            // isViewFromObject relies on.
            container.addView(mPageDatas.get(position));

            return mPageDatas.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the view from the pager but keeps it in mPageDatas, so the same view can be
            // added again when the user swipes back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Compares by identity, which matches because instantiateItem returned the view itself
            // as the key.
            return view == o;
        }
    }
}
