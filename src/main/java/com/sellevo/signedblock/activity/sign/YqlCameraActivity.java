/*
 * Full-screen camera screen that shows a photo count and a preview of the latest file. initView
 * hides the toolbar and status bar and ties the camera to this activity's lifecycle. initData
 * creates the view model and then the event processor, which needs the view model, and initEvent
 * registers that processor as the camera listener. Taps on four views go to the processor, and the
 * processor and view model drive the screen back through takePicture, setPhotoCount and
 * setImageFile.
 */
package com.sellevo.signedblock.activity.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.otaliastudios.cameraview.CameraView;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.YqlCameraEventProcessor;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.view_data.sign.CameraViewData;
import com.sellevo.signedblock.view_model.YqlCameraViewModel;

import java.io.File;

public class YqlCameraActivity extends BaseActivity {

    @BindView(R.id.camera_cameraview)
    CameraView mCameraView;

    @BindView(R.id.btn_back)
    Button mBtnBack;

    @BindView(R.id.camera_tv_total_count)
    TextView mTvTotal;

    @BindView(R.id.camera_tv_number)
    TextView mTvNumber;

    @BindView(R.id.camera_iv_photo)
    ImageView mImageView;

    private YqlCameraEventProcessor mProcessor;

    private YqlCameraViewModel mViewModel;

    private CameraViewData mViewData = new CameraViewData();

    private static final String TAG = "YqlCameraActivity";

    @Override
    protected int getLayout() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).init();
        ImmersionBar.hideStatusBar(getWindow());
        // The status bar is hidden, but its height is still added to the back button's existing
        // top margin: with a 16px margin and a 24px bar, the margin becomes 40px.
        int statusHeight = ImmersionBar.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBtnBack.getLayoutParams();
        layoutParams.topMargin += statusHeight;
        mBtnBack.setLayoutParams(layoutParams);
        // CameraView opens and closes the camera by itself as this activity starts and stops.
        mCameraView.setLifecycleOwner(this);
    }

    @Override
    protected void initData() {
        mViewModel = new YqlCameraViewModel(this);
        // The view model must exist before the processor, which takes it in its constructor.
        mProcessor = new YqlCameraEventProcessor(this, mViewModel);
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mCameraView.addCameraListener(mProcessor);
    }

    @OnClick({R.id.btn_back, R.id.camera_tv_next, R.id.btn_take_photo, R.id.camera_iv_photo})
    public void click(View view) {
        mProcessor.onClick(view);
    }

    public void takePicture() {
        // The captured picture is delivered to the camera listener registered in initEvent, which
        // is mProcessor.
        mCameraView.takePictureSnapshot();
    }

    /**
     * Type 23 hides both counters, but their texts are still updated below. With listSize 0 only
     * the total is cleared and mTvNumber keeps its old text. For file input, listSize 3 and limit
     * 9 show "3/9" and "3". For input from "photo", listSize and limit are ignored and the view
     * shows 1 out of the photo maximum from resources.
     */
    public void setPhotoCount(int listSize, int limit, int Type, String... from) {
        if (Type == 23){
            mTvTotal.setVisibility(View.GONE);
            mTvNumber.setVisibility(View.GONE);
        }
        if (listSize == 0) {
            mTvTotal.setText("");
        } else {
            //添加的是文件类型的
            if (CommonUtils.isEmpty(from)||!"photo".equals(from[0])){
                mTvTotal.setText(String.format("%s/%s", listSize, limit));
                mTvNumber.setText(""+listSize);
            }else {//添加的是照片类型的
                int maxSelectTotal = mActivity.getResources().getInteger(R.integer.select_upload_file_type_photo_max_count);
                mTvTotal.setText(String.format("%s/%s", 1, maxSelectTotal));
                int currentSelectTotal = 1 ;
                mTvNumber.setText(""+currentSelectTotal);
            }
        }
    }

    public void setImageFile(File file) {
        // A null file clears the preview instead of loading anything.
        if (file == null) {
            mImageView.setImageBitmap(null);
            return;
        }
        Glide.with(this).load(file).into(mImageView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only at first start.
        mViewModel.refreshFile();
    }

    public YqlCameraViewModel getViewModel() {
        return mViewModel;
    }

    public CameraViewData getViewData() {
        return mViewData;
    }

}
