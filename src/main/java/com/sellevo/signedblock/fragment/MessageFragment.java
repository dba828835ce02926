/*
 * Message screen made of a tab strip over a pager. Each page is a BaseFragment supplied by
 * MessagePagerAdapter, with titles from the message_tab string array. The clear and mark-all-read
 * buttons in the shared toolbar forward their click to whichever page is showing. A stored
 * first-entry type of 1 opens the second tab. The lifecycle overrides only log each stage under
 * TAG.
 */
package com.sellevo.signedblock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.MessagePagerAdapter;
import com.sellevo.signedblock.base.BaseFragment;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.MainSPUtils;
import com.sellevo.signedblock.view.HackyViewPager;

public class MessageFragment extends BaseFragment {

    private static final String TAG = "MessageFragment";

    private String[] mTitles;

    private MessagePagerAdapter mAdapter;

    @BindView(R.id.tl_message)
    Toolbar toolbar;

    @BindView(R.id.vp_message)
    HackyViewPager mViewPager;

    @BindView(R.id.stl_message)
    SlidingTabLayout mSlidingTabLayout;

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Called on the pager before its adapter and tab strip are attached.
        mViewPager.setLocked(true);
        ImmersionBar.with(this).titleBar(toolbar).init();
        // Read before the adapter is built, but used only after the tab strip is linked, so the
        // tab selection follows the jump.
        int firstEnterMsgType = MainSPUtils.getSPInstance().getInt("key_first_enter_msg_type");
        mTitles = getResources().getStringArray(R.array.message_tab);
        mAdapter = new MessagePagerAdapter(getChildFragmentManager(), mTitles);
        mViewPager.setAdapter(mAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        if (firstEnterMsgType == 1){
            // The false argument switches to the second page without a scroll animation.
            mViewPager.setCurrentItem(1, false);
        }
    }

    @OnClick({R.id.message_ll_clear, R.id.message_ll_all_readed})
    public void click(View view) {
        // The target page is looked up at click time, so the action applies to the tab currently
        // showing.
        BaseFragment fragment = mAdapter.getFragment(mViewPager.getCurrentItem());
        switch (view.getId()){
            case R.id.message_ll_clear:
            case R.id.message_ll_all_readed:
                // Both ids go to the same handler. The page fragment tells clear from
                // mark-all-read using view.getId().
                fragment.onClick(view);
                break;
            default:
                break;
        }
    }

    /**
     * Logs the creation stage under TAG. The lifecycle overrides after this one also only log
     * their stage after calling super.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.i(TAG, "onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.i(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.i(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
    }

}
