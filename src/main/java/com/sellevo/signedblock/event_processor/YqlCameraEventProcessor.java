/*
 * Handles clicks on the camera screen and callbacks from the camera view for one activity and its
 * view model. A shutter click asks the view model to take a picture. When the camera delivers it,
 * onPictureTaken saves it to the disk cache under a fresh UUID-based .jpg path and then reports
 * the file back to the view model.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.YqlCameraActivity;
import com.sellevo.signedblock.manager.DiskCacheManager;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_model.YqlCameraViewModel;

import java.io.File;

public class YqlCameraEventProcessor extends CameraListener {


    private YqlCameraActivity mActivity;
    private String TAG="YqlCameraEventProcessor";
    private YqlCameraViewModel mViewModel;

    public YqlCameraEventProcessor(YqlCameraActivity activity, YqlCameraViewModel viewModel) {
        this.mActivity = activity;
        this.mViewModel = viewModel;
    }

    /**
     * Dispatches by view id; unmatched ids do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                mActivity.finish();
                break;
            case R.id.btn_take_photo:
                mViewModel.takePicture();
                break;
            case R.id.camera_iv_photo:
                //进行预览
                mActivity.getViewModel().enterPreview();
                break;
            case R.id.camera_tv_next:
                mViewModel.nextStep();
                break;

        }

    }

    @Override
    public void onCameraError(CameraException exception) {
        super.onCameraError(exception);
    }

    @Override
    public void onPictureTaken(PictureResult result) {
        super.onPictureTaken(result);
        String uuid = YqlUtils.getUUID();
        // A new UUID per picture gives each capture its own cache path, so one capture never
        // overwrites another.
        String diskPath = DiskCacheManager.getInstance().getDiskPath(uuid, ".jpg");
        final File file= new File(diskPath);
        // toFile writes asynchronously. The view model is told first and then the cache entry for
        // the same UUID is flushed, both inside the callback, so they run only once the write has
        // finished.
        result.toFile(file,input -> {
            mViewModel.pictureCompleted(input);
            DiskCacheManager.getInstance().flushFile(uuid,diskPath,uuid);
        });
    }

}
