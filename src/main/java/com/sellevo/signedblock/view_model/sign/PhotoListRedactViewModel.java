/*
 * Keeps the ordered list of photo paths that become the pages of one contract PDF. init reads the
 * starting photos from the intent, and addPhotoList and onItemMoved change the list and refresh
 * the grid adapter. The adapter reads mPhotoList directly, so list order is page order. uploadFile
 * sends a copy of the list to the base class's uploadMultiFile, and convertSuccess, given the
 * saved PDF, picks the next screen from the jumpPage and upload_type kept in the view data.
 */
package com.sellevo.signedblock.view_model.sign;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.PhotoListRedactActivity;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.dialog.ConvertPdfLoadingDialog;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.sign.PhotoListRedactViewData;
import com.sellevo.signedblock.view_model.BaseConvertFileViewModel;

import java.io.File;
import java.util.ArrayList;

import cc.shinichi.library.ImagePreview;

/**
 * Photos to be merged into one contract PDF: holds the ordered photo list shown by the drag grid
 * (getAdapter), uploads it for conversion and opens the next step with the returned PDF.
 */
public class PhotoListRedactViewModel extends BaseConvertFileViewModel {
    private PhotoListRedactActivity mActivity;
    /**
     * Shared by the adapter, the preview and the upload. The adapter keeps no copy, so each change
     * to it needs a notifyDataSetChanged for the grid to follow.
     */
    private final ArrayList<String> mPhotoList = new ArrayList<>();
    private final PhotoAdapter mAdapter = new PhotoAdapter();

    public PhotoListRedactViewModel(PhotoListRedactActivity activity) {
        super(activity);
        mActivity = activity;
    }

    /** Reads the extras of the opening screen (camera or album). */
    public void init() {
        Intent it = mActivity.getIntent();
        PhotoListRedactViewData viewData = mActivity.getViewData();
        viewData.mSignMainBean = it.getParcelableExtra("SignMainBean");
        viewData.signingOrder = it.getIntExtra("signingOrder", 0);
        viewData.jumpPage = it.getIntExtra("jumpPage", 0);
        viewData.folderId = it.getStringExtra("folderId");
        viewData.upload_type = it.getStringExtra("upload_type");
        // A single "photo" shot arrives as one path, any other case as a list.
        String singlePath = it.getStringExtra("upload_type_photo_path");
        if (singlePath != null) {
            // Added before the list extra, so when both extras are present the single shot becomes
            // page 1.
            mPhotoList.add(singlePath);
        }
        // A missing "photo_list" extra gives null, which addPhotoList ignores.
        addPhotoList(it.getStringArrayListExtra("photo_list"));
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    public int getPhotoCount() {
        return mPhotoList.size();
    }

    public int getJumpPage() {
        return mActivity.getViewData().jumpPage;
    }

    public String getUploadType() {
        return mActivity.getViewData().upload_type;
    }

    public void addPhotoList(ArrayList<String> photos) {
        // Null or empty input returns before the adapter refresh.
        if (photos == null || photos.isEmpty()) {
            return;
        }
        mPhotoList.addAll(photos);
        mAdapter.notifyDataSetChanged();
    }

    /** The grid moved a photo by drag: the list order (= PDF page order) follows. */
    public void onItemMoved(int from, int to) {
        // Out-of-range indexes are ignored. Example: for [a, b, c], moving 0 to 2 makes remove(0)
        // return a and leave [b, c], and then add(2, a) gives [b, c, a].
        if (from < 0 || to < 0 || from >= mPhotoList.size() || to >= mPhotoList.size()) {
            return;
        }
        mPhotoList.add(to, mPhotoList.remove(from));
        mAdapter.notifyDataSetChanged();
    }

    public void enterPhotoPreview(int position) {
        // The preview gets its own copy of the list, so later moves in the grid don't change an
        // open preview.
        ImagePreview.getInstance().setContext(mActivity).setIndex(position)
                .setImageList(new ArrayList<>(mPhotoList)).setShowBottomLayout(false).start();
    }

    /** Uploads all photos under fileName; the server merges them into one PDF in list order. */
    public void uploadFile(String fileName, int jumpPage, String type) {
        // Stored in the view data because convertSuccess reads jumpPage from there, not from this
        // call, when it picks the next screen.
        mActivity.getViewData().jumpPage = jumpPage;
        ConvertPdfLoadingDialog dialog = new ConvertPdfLoadingDialog(mActivity);
        dialog.showDialog();
        // A copy is passed, so edits to the grid during the upload don't change the set being
        // uploaded.
        uploadMultiFile(fileName, dialog, new ArrayList<>(mPhotoList), true, 0, mActivity, type);
    }

    @Override
    protected void convertSuccess(UploadFileBean uploadFileBean, String savePdfPath) {
        // The routing runs on the UI thread. It stops if the activity was destroyed in the
        // meantime, or with a toast if no file exists at savePdfPath.
        ThreadUtils.runOnUiThread(() -> {
            if (mActivity.isDestroyed()) {
                return;
            }
            if (!new File(savePdfPath).exists()) {
                ToastUtils.showShort(R.string.download_pdf_file_error);
                return;
            }
            PhotoListRedactViewData viewData = mActivity.getViewData();
            // Example: "contract.pdf" gives "contract".
            String name = FileUtils.getFileNameNoExtension(uploadFileBean.getFileName());
            // Same routing as choosing a file: sign settings, or the file / photo definition step.
            if (viewData.jumpPage == 0 && CommonUtils.isEmpty(viewData.upload_type)) {
                YqlIntentUtils.startSignSetting(mActivity, viewData.mSignMainBean, savePdfPath,
                        uploadFileBean.getFileName(), name, uploadFileBean.getId(), viewData.signingOrder);
            } else if ("file".equals(viewData.upload_type)) {
                YqlIntentUtils.startDefinitionFile(mActivity, viewData.mSignMainBean, savePdfPath,
                        uploadFileBean.getFileName(), name, uploadFileBean.getId(), uploadFileBean.getCompleteUrl());
            } else {
                YqlIntentUtils.startDefinitionPhoto(mActivity, viewData.mSignMainBean, savePdfPath,
                        name, uploadFileBean.getId(), uploadFileBean.getCompleteUrl());
            }
        });
    }

    /** Grid cells: the photo cropped square with its page number in the corner. */
    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPhotoList.size();
        }

        @Override
        public String getItem(int position) {
            return mPhotoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an item's id changes when onItemMoved moves it.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell already has its children, and they are only built when none is
            // passed in. getView relies on their order: index 0 is the image and index 1 the page
            // number.
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(parent.getContext());
                // Row height is a third of the parent's width, e.g. 1080 px gives 360 px. A parent
                // not yet measured (width 0) gives a wrapping height. The size is set only when
                // the cell is created, so recycled cells keep it.
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : AbsListView.LayoutParams.WRAP_CONTENT;
                cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
                TextView number = new TextView(parent.getContext());
                number.setTextColor(Color.WHITE);
                // ARGB with alpha 0x80, a half-transparent black behind the number so it stays
                // readable over the photo.
                number.setBackgroundColor(0x80000000);
                number.setPadding(12, 4, 12, 4);
                cell.addView(number, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
            }
            // Glide is tied to the cell, and each call loads into the same ImageView, replacing
            // the image of a recycled cell.
            Glide.with(cell).load(getItem(position)).into((ImageView) cell.getChildAt(0));
            ((TextView) cell.getChildAt(1)).setText(String.valueOf(position + 1));
            return cell;
        }
    }
}
