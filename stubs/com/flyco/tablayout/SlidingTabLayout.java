// Stand-in for FlycoTabLayout's SlidingTabLayout (the fork with CustomTabProvider; not served here): only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Scrollable tab strip bound to a ViewPager: one tab per page (the adapter's own view when it is a
 * {@link CustomTabProvider}, else a TextView with the page title), laid out in a LinearLayout that
 * is this view's only child. Tabs share any spare width; the indicator bar is drawn under the
 * current tab and slides with the pager.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** A pager adapter that builds its own tab views and styles them on (un)selection. */
    public interface CustomTabProvider {
        View getCustomTabView(ViewGroup parent, int position);

        void tabSelect(View tab);

        void tabUnselect(View tab);
    }

    private static final int TEXT_SELECTED = 0xFF162733, TEXT_NORMAL = 0xFF7E7F80;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    // Pager scroll state: the page shown at the left edge and how far the next one has moved in
    private int mScrollPosition;
    private float mScrollOffset;
    // In px; a width <= 0 makes the indicator span the whole tab (minus the side margins)
    private float mIndicatorWidth, mIndicatorHeight;
    private float mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(0xFF199EFE);
        mIndicatorHeight = dp(2);
    }

    /** Binds to the pager (its adapter must be set already) and builds the tabs. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        mViewPager = vp;
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the adapter. Custom tabs are left as their provider styled them;
     * tabSelect is only called when the selection changes afterwards.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter.getCount();
        mCurrentTab = Math.max(0, Math.min(mViewPager.getCurrentItem(), count - 1));
        mScrollPosition = mCurrentTab;
        mScrollOffset = 0;
        for (int i = 0; i < count; i++) {
            View tab;
            if (adapter instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) adapter).getCustomTabView(mTabsContainer, i);
            } else {
                TextView tv = new TextView(getContext());
                CharSequence title = adapter.getPageTitle(i);
                tv.setText(title == null ? "" : title);
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine();
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                int pad = (int) dp(16);
                tv.setPadding(pad, 0, pad, 0);
                styleText(tv, i == mCurrentTab);
                tab = tv;
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != mCurrentTab) {
                        setCurrentTab(position);
                        if (mListener != null) mListener.onTabSelect(position);
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        invalidate();
    }

    /** Selects the tab (styling it and telling the provider) and shows its page. */
    public void setCurrentTab(int tab) {
        updateTabSelection(tab);
        if (mViewPager != null && mViewPager.getCurrentItem() != tab) mViewPager.setCurrentItem(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    /** In dp. */
    public void setIndicatorHeight(float height) {
        mIndicatorHeight = dp(height);
        invalidate();
    }

    /** In dp; 0 or less spans the tab. */
    public void setIndicatorWidth(float width) {
        mIndicatorWidth = dp(width);
        invalidate();
    }

    /** In dp: the side margins shrink the indicator's span, the bottom one lifts it. */
    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        mMarginLeft = dp(left);
        mMarginTop = dp(top);
        mMarginRight = dp(right);
        mMarginBottom = dp(bottom);
        invalidate();
    }

    private void updateTabSelection(int position) {
        mCurrentTab = position;
        mScrollPosition = position;
        mScrollOffset = 0;
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            if (adapter instanceof CustomTabProvider) {
                if (i == position) ((CustomTabProvider) adapter).tabSelect(tab);
                else ((CustomTabProvider) adapter).tabUnselect(tab);
            } else if (tab instanceof TextView) {
                styleText((TextView) tab, i == position);
            }
        }
        scrollToTab();
        invalidate();
    }

    private void styleText(TextView tv, boolean selected) {
        tv.setTextColor(selected ? TEXT_SELECTED : TEXT_NORMAL);
        tv.getPaint().setFakeBoldText(selected);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        scrollToTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (position != mCurrentTab) updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollToTab();
    }

    /** Keeps the (sliding) current tab centred as far as the strip allows. */
    private void scrollToTab() {
        View tab = mTabsContainer.getChildAt(mScrollPosition);
        if (tab == null || getWidth() == 0) return;
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = mTabsContainer.getChildAt(mScrollPosition + 1);
        if (next != null && mScrollOffset > 0) {
            center += mScrollOffset * (next.getLeft() + next.getWidth() / 2f - center);
        }
        scrollTo((int) (mTabsContainer.getLeft() + center - getWidth() / 2f), 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabsContainer.getChildAt(mScrollPosition);
        if (tab == null || mIndicatorHeight <= 0) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = mTabsContainer.getChildAt(mScrollPosition + 1);
        if (next != null && mScrollOffset > 0) {
            left += mScrollOffset * (next.getLeft() - left);
            right += mScrollOffset * (next.getRight() - right);
        }
        left += mTabsContainer.getLeft() + mMarginLeft;
        right += mTabsContainer.getLeft() - mMarginRight;
        if (mIndicatorWidth > 0) {
            float mid = (left + right) / 2;
            left = mid - mIndicatorWidth / 2;
            right = mid + mIndicatorWidth / 2;
        }
        float bottom = getHeight() - getPaddingBottom() - mMarginBottom;
        canvas.drawRect(left, Math.max(mMarginTop, bottom - mIndicatorHeight), right, bottom, mIndicatorPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
