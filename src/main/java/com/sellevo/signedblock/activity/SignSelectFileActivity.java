/*
 * Shows a file-picking screen as tabs over a ViewPager whose pages come from
 * SignSelectFilePagerAdapter. jumpPage, upload type, folder id and the scan setting come from
 * SignSelectFileViewData. initView copies the first three into fields, and refreshAllView copies
 * all four again, then rebuilds the tabs and pager. Clicks and activity results go to
 * SignSelectFileEventProcessor, and initData starts SignSelectFileViewModel. Tab changes switch
 * between the info text and the scan-all-folders row, and for photo uploads taps and swipes on the
 * tabs are blocked.
 */
package com.sellevo.signedblock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.event_processor.SignSelectFileEventProcessor;
import com.sellevo.signedblock.mine.seal.SignSelectFilePagerAdapter;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view_data.SignSelectFileViewData;
import com.sellevo.signedblock.view_model.SignSelectFileViewModel;

import org.greenrobot.eventbus.EventBus;

public class SignSelectFileActivity extends BaseActivity {

    @BindView(R.id.select_file_tv)
    Toolbar toolbar;
    @BindView(R.id.select_file_tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.select_file_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.cl_show_scan_all_folder_layout)
    ConstraintLayout mclShowScanAllFolderLayout;
    @BindView(R.id.select_file_tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_add_folder_sort_type)
    TextView mtvAddFolderSortType;

    /**
     * Index of the selected tab, updated by both tab taps and page swipes. Tab 0 shows the
     * long-press hint instead of the scan row.
     */
    private int mCurrentTabPosition = 0;
    private int jumpPage = 0;
    private String folderId = "";
    private int scanAllFiles = 0;
    private String uploadType = null;
    /**
     * Tab titles chosen in refreshAllView; null until that method runs.
     */
    String[] tabs = null;
    private static final String TAG = "SignSelectFileActivity";

    /**
     * The processor and view model are built when the activity object is constructed, before any
     * lifecycle callback.
     */
    private SignSelectFileEventProcessor mProcessor = new SignSelectFileEventProcessor(this);
    private SignSelectFileViewModel mViewModel = new SignSelectFileViewModel(this);

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_select_file;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // tv_title is looked up directly rather than bound, and it always gets the fixed
        // select-file title.
        TextView textView = findViewById(R.id.tv_title);
        textView.setText(R.string.select_file);
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(toolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // mViewData is set by a field initializer, so it already exists here even though it is
        // declared further down.
        setJumpPage(mViewData.jumpPage);
        setUploadType(mViewData.upload_type);
        setFolderId(mViewData.folderId);
    }

    public int getJumpPage() {
        return jumpPage;
    }

    public void setJumpPage(int jumpPage) {
        this.jumpPage = jumpPage;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }


    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_back, R.id.select_file_ll_select_dir, R.id.cl_show_scan_all_folder_layout})
    public void click(View view) {
        mProcessor.onClick(view);
    }

    public SignSelectFileEventProcessor getProcessor() {
        return mProcessor;
    }

    public SignSelectFileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. The processor then receives every result, whatever its request code.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    //Now The view and virtual model binding the vd.
    private SignSelectFileViewData mViewData = new SignSelectFileViewData();

    public SignSelectFileViewData getViewData() {
        return mViewData;
    }

    public void refreshAllView() {
        // scanAllFiles is copied only here, not in initView.
        jumpPage = mViewData.jumpPage;
        folderId = mViewData.folderId;
        uploadType = mViewData.upload_type;
        scanAllFiles = mViewData.scanAllFiles;
        // An upload type equal to photo chooses the photo tab titles. Other types use
        // sign_select_file_tab.
        if (!CommonUtils.isEmpty(uploadType) && uploadType.equals("photo")) {
            tabs = getResources().getStringArray(R.array.select_photo_tab);
        } else {
            tabs = getResources().getStringArray(R.array.sign_select_file_tab);
        }

        // A new adapter is built on each call. setViewPager must follow setAdapter because the tab
        // layout reads its titles from the pager's adapter and rejects a pager that has none.
        SignSelectFilePagerAdapter signSelectFilePagerAdapter = new SignSelectFilePagerAdapter(getSupportFragmentManager(), tabs);
        mViewPager.setAdapter(signSelectFilePagerAdapter);
        mTabLayout.setViewPager(mViewPager);

        //预加载
        mViewPager.setOffscreenPageLimit(3);

        //jumpPage == 49时不显示提示信息.
        if (mViewData.jumpPage == 49) {
            // Only the info text is hidden here. The scan row keeps its layout visibility until a
            // tab change runs showScanAllFolderLayout.
            mTvInfo.setVisibility(View.GONE);
        }

        // Both listeners set the same position and call the same method, so a tap and a swipe
        // leave identical state. Repeating the update only reapplies visibility and text.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mCurrentTabPosition = position;
                showScanAllFolderLayout();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentTabPosition = position;
                showScanAllFolderLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //photo类型时TAB不可点击,限制左右滑动
        if (!CommonUtils.isEmpty(uploadType) && uploadType.equals("photo")) {
            // The tab strip is SlidingTabLayout's first child. A touch listener that returns true
            // consumes every event on each tab view, so taps never reach tab selection.
            LinearLayout mTabStrip = (LinearLayout) mTabLayout.getChildAt(0);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
            // Consuming all touches on the pager also blocks swiping, so for photo uploads only
            // code can change the page.
            mViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    public int getmCurrentTabPosition() {
        return mCurrentTabPosition;
    }

    /**
     * Example for any jumpPage other than 49: tab 0 shows the long-press hint and hides the scan
     * row, while tab 1 or a later tab shows both the scan row and the select-file info text.
     */
    private void showScanAllFolderLayout() {
        //jumpPage == 49时不显示提示信息和扫描全部文件
        if (mViewData.jumpPage == 49) {
            mTvInfo.setVisibility(View.GONE);
            mclShowScanAllFolderLayout.setVisibility(View.GONE);
        } else {
            if (mCurrentTabPosition > 0) {
                mclShowScanAllFolderLayout.setVisibility(View.VISIBLE);
                mTvInfo.setVisibility(View.VISIBLE);
                mTvInfo.setText(getString(R.string.select_file_activity_info));
            } else {
                mTvInfo.setVisibility(View.VISIBLE);
                mclShowScanAllFolderLayout.setVisibility(View.GONE);
                mTvInfo.setText(getString(R.string.long_press_to_delete_unwanted_files));
            }
        }
    }

    public void postScanFilesWay(int way){
        // Posts the chosen scan way on the default EventBus as a MsgEventBean of type 35 with the
        // way in obj. Subscribers to MsgEventBean receive it.
        MsgEventBean msgEventBean = new MsgEventBean();
        msgEventBean.type = 35;
        msgEventBean.obj = way;
        EventBus.getDefault().post(msgEventBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the sort-type label to the folder_sel text on every resume, replacing any text
        // set while another screen was in front.
        mtvAddFolderSortType.setText(getString(R.string.folder_sel));
    }
}
