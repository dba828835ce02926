/*
 * Shows the photos that will make up one PDF in a draggable grid, where a long press starts a drag
 * to reorder and a tap goes to the item click handler. The view model prepares its state in init
 * and owns the grid adapter. Item moves, item clicks, button clicks and activity results all go to
 * PhotoListRedactEventProcessor, which shares that view model. getMode exposes the "mode" extra.
 */
package com.sellevo.signedblock.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.huxq17.handygridview.HandyGridView;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.sign.PhotoListRedactEventProcessor;
import com.sellevo.signedblock.view_data.sign.PhotoListRedactViewData;
import com.sellevo.signedblock.view_model.sign.PhotoListRedactViewModel;

/**
 * Orders the photos that become one PDF (drag to reorder, tap to preview), then names and uploads
 * it. Extras "photo_list" or "upload_type_photo_path", "mode" (1 = "add" opens the album, 0 = "add"
 * returns to the camera), "signingOrder", "SignMainBean", "folderId", "jumpPage", "upload_type".
 */
public class PhotoListRedactActivity extends BaseActivity {
    /**
     * These package-private views are never assigned in this class, yet initView and initData
     * dereference toolbar, mTvTitle and mGridView, so they must be set before those methods run.
     */
    Toolbar toolbar;
    HandyGridView mGridView;
    ConstraintLayout mClPhoto;
    ImageView mImageView;
    TextView mTvNum;
    TextView mBtnNext;
    TextView mTvTitle;
    View mViewDrag;
    ImageView mIvTrash;
    LinearLayout mRedactLLAdd;

    /**
     * Declaration order matters: the processor receives mViewModel, which is initialised on the
     * line above it.
     */
    private PhotoListRedactViewData mViewData = new PhotoListRedactViewData();
    private PhotoListRedactViewModel mViewModel = new PhotoListRedactViewModel(this);
    private PhotoListRedactEventProcessor mProcessor = new PhotoListRedactEventProcessor(this, mViewModel);

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_list_redact;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hides the base toolbar; ImmersionBar's titleBar then pads the layout's own toolbar below
        // the status bar.
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(toolbar).init();
        mTvTitle.setText(R.string.photo_redact_title);
    }

    @Override
    protected void initData() {
        mViewModel.init();
        // The adapter is taken only after init, so the grid shows whatever the view model prepared
        // there.
        mGridView.setAdapter(mViewModel.getAdapter());
    }

    @Override
    protected void initEvent() {
        // In LONG_PRESS mode a drag begins only after a long press, so plain taps still reach the
        // item click listener.
        mGridView.setMode(HandyGridView.MODE.LONG_PRESS);
        mGridView.setOnItemMovedListener(mProcessor);
        mGridView.setOnItemClickListener(mProcessor);
    }

    /**
     * Every button click goes straight to the processor, which tells the buttons apart.
     */
    public void click(View view) {
        mProcessor.onClick(view);
    }

    public int getMode() {
        // Defaults to 0 when the extra is missing, which per the class doc makes "add" return to
        // the camera.
        return getIntent().getIntExtra("mode", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    public PhotoListRedactViewModel getViewModel() {
        return mViewModel;
    }

    public PhotoListRedactViewData getViewData() {
        return mViewData;
    }
}
