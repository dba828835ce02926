/*
 * Drives a camera screen: it collects captured photo paths in order, keeps the activity's photo
 * counter in step, and decides where the photos go next. init reads the launch extras and must run
 * before the other methods, because jumpPage and upload_type steer every later branch. Each
 * capture goes from takePicture to the activity and back through pictureCompleted. refreshFile
 * drops paths whose files have vanished, and nextStep either hands the newest photo back as a
 * result or opens the edit list with one photo or all of them.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.PhotoPreviewActivity;
import com.sellevo.signedblock.activity.sign.PhotoListRedactActivity;
import com.sellevo.signedblock.activity.sign.YqlCameraActivity;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.sign.CameraViewData;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class YqlCameraViewModel {
    private YqlCameraActivity mActivity;
    private static final String TAG = "YqlCameraViewModel";
    /**
     * Absolute paths of captured photos in capture order, so the last entry is always the most
     * recent shot.
     */
    private ArrayList<String> mPhotoList = new ArrayList<>();
    /**
     * Mirrors mPhotoList.size() after each add or prune; it is still 0 when init shows the first
     * counter.
     */
    private int mCount;
    private int mMaxCount;

    private int jumpPage = 0;
    private String folderId = "";

    private String upload_type = "";

    /**
     * Stays 0 until takePicture passes its limit check, then becomes 1 and is not reset here;
     * nextStep uses it to decide whether to send a single photo.
     */
    private int clickButtonType = 0;

    public YqlCameraViewModel(YqlCameraActivity activity) {
        mActivity = activity;
        mMaxCount = mActivity.getResources().getInteger(R.integer.select_photo_max_count);
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        CameraViewData viewData = mActivity.getViewData();
        SignMainBean signMainBean = intent.getParcelableExtra("SignMainBean");
        int signingOrder = intent.getIntExtra("signingOrder", 0);
        jumpPage = intent.getIntExtra("jumpPage", 0);
        folderId = intent.getStringExtra("folderId");
        upload_type = intent.getStringExtra("upload_type");
        viewData.folderId = folderId;
        viewData.mSignMainBean = signMainBean;
        viewData.signingOrder = signingOrder;
        // When upload_type is "photo" the counter uses a separate maximum resource and the type is
        // passed on; any other or missing value uses the general limit.
        if (!CommonUtils.isEmpty(upload_type) && upload_type.equals("photo")) {
            int maxCount = mActivity.getResources().getInteger(R.integer.select_upload_file_type_photo_max_count);
            mActivity.setPhotoCount(mCount, maxCount, jumpPage, upload_type);
        } else {
            mActivity.setPhotoCount(mCount, mMaxCount, jumpPage);
        }
    }

    public void takePicture() {
        Logger.d("takePicture jumpPage", jumpPage + "");
        // Equality test against the general limit; pictureCompleted calls nextStep at that same
        // size, so the list is normally moved on before another shot.
        if (mPhotoList.size() == mMaxCount) {
            ToastUtils.showShort(mActivity.getString(R.string.picture_max_num_info, mActivity.getResources().getInteger(R.integer.select_photo_max_count)));
            return;
        }
        mActivity.takePicture();
        clickButtonType = 1;
    }

    public void getJumpPage() {
        mActivity.takePicture();
    }

    public void nextStep() {
        if (mPhotoList.size() == 0) {
            return;
        }

        // With jumpPage 23 the caller gets the newest path back under result code 77 instead of
        // the edit screen.
        if (jumpPage == 23) {
            if (mPhotoList.size() == 0) {
                ToastUtils.showShort(mActivity.getResources().getString(R.string.please_take_pictures));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("takePicturePath", getLastElement(mPhotoList));
            mActivity.setResult(77, intent);
            mActivity.finish();
        } else {
            CameraViewData viewData = mActivity.getViewData();
            Intent intent = new Intent(mActivity, PhotoListRedactActivity.class);
            intent.putExtra("signingOrder", viewData.signingOrder);
            intent.putExtra("SignMainBean", viewData.mSignMainBean);
            // Only after a shutter press in "photo" upload mode does the edit screen get just the
            // newest path; otherwise it receives the whole list.
            if (!CommonUtils.isEmpty(upload_type) && upload_type.equals("photo") && clickButtonType == 1) {
                intent.putExtra("upload_type_photo_path", getLastElement(mPhotoList));
                intent.putExtra("clickButtonType", 1);
            } else {
                intent.putStringArrayListExtra("photo_list", mPhotoList);
            }
            intent.putExtra("jumpPage", jumpPage);
            intent.putExtra("upload_type", upload_type);
            intent.putExtra("folderId", viewData.folderId);
            mActivity.startActivity(intent);
        }

    }

    /**
     * 获取数组中的最后一个元素
     *
     * @param list 数组
     * @return 最后一个元素object
     */
    public static <T> T getLastElement(final List<T> list) {
        // Precondition: the list must be non-empty, or get(-1) throws; nextStep returns early on
        // an empty list before reaching this.
        return list.get(list.size() - 1);
    }

    public void pictureCompleted(File file) {
        if (file == null) {
            // A null file means the capture produced nothing, so the list and counter stay
            // unchanged.
            ToastUtils.showShort(R.string.please_clear_cache);
            return;
        }
        mPhotoList.add(file.getAbsolutePath());
        mCount = mPhotoList.size();
        if (!CommonUtils.isEmpty(upload_type) && upload_type.equals("photo")) {
            int maxCount = mActivity.getResources().getInteger(R.integer.select_upload_file_type_photo_max_count);
            // In "photo" upload mode the counter is pinned to 1 whatever the list size.
            mActivity.setPhotoCount(1, maxCount, jumpPage);
        } else {
            mActivity.setPhotoCount(mCount, mMaxCount, jumpPage);
        }
        mActivity.setImageFile(file);
        // Reaching the limit moves on without another tap; if the limit were 5, the fifth capture
        // would call nextStep.
        if (mPhotoList.size() == mMaxCount) {
            nextStep();
        }
    }

    public void refreshFile() {
        if (mPhotoList.size() == 0) {
            return;
        }
        // Removing through the iterator avoids a ConcurrentModificationException while pruning
        // paths whose files no longer exist.
        Iterator<String> iterator = mPhotoList.iterator();
        while (iterator.hasNext()) {
            String photo = iterator.next();
            File file = new File(photo);
            if (!file.exists()) {
                iterator.remove();
            }
        }
        mCount = mPhotoList.size();
        if (!CommonUtils.isEmpty(upload_type) && upload_type.equals("photo")) {
            int maxCount = mActivity.getResources().getInteger(R.integer.select_upload_file_type_photo_max_count);
            mActivity.setPhotoCount(1, maxCount, jumpPage);
        } else {
            mActivity.setPhotoCount(mCount, mMaxCount, jumpPage);
        }

        // With every file gone, the shown image is cleared as well.
        if (mCount == 0) {
            mActivity.setImageFile(null);
        }
    }

    public void enterPreview() {
        if (mPhotoList == null || mPhotoList.size() == 0) {
            return;
        }
        Intent intent = new Intent(mActivity, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("photo_list", mPhotoList);
        // Opens the preview at the newest photo; with three photos the position is 2.
        intent.putExtra("position", mPhotoList.size() - 1);
        mActivity.startActivity(intent);
    }
}
