/*
 * Drives the screen where picked photos are put in order and uploaded as one PDF. Drag moves in
 * the grid go to the view model, and tapping a photo opens its preview. The add button either
 * reopens the photo selector or closes the screen, depending on mode. The next button and the
 * file-name dialog's confirm button both start the upload. New photos from the selector come back
 * with request code 188 and are added through addPhotoList.
 */
package com.sellevo.signedblock.event_processor.sign;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.PhotoListRedactActivity;
import com.sellevo.signedblock.dialog.InputFileNameDialog;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_model.sign.PhotoListRedactViewModel;

/**
 * describe :选择照片编辑合拍文件页面事件监听处理类
 *
 */

public class PhotoListRedactEventProcessor implements OnItemMovedListener, View.OnClickListener
        , AdapterView.OnItemClickListener {
    private String TAG = "PhotoListRedactEventProcessor";
    private PhotoListRedactActivity mActivity;
    private PhotoListRedactViewModel mViewModel;

    public PhotoListRedactEventProcessor(PhotoListRedactActivity activity, PhotoListRedactViewModel viewModel) {
        mActivity = activity;
        mViewModel = viewModel;
    }

    @Override
    public boolean isFixed(int i) {
        return false;
    }

    @Override
    public void onItemMoved(int i, int i1) {
        mViewModel.onItemMoved(i, i1);
    }

    @Override
    public void onClick(View v) {
        mActivity.getViewModel().getJumpPage();
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.redact_next:
                // With no photos held, a toast shows and nothing is uploaded.
                if (mActivity.getViewModel().getPhotoCount() == 0) {
                    ToastUtils.showShort(R.string.not_photo_error);
                    return;
                }
                int jumpPage1 = mActivity.getViewModel().getJumpPage();
                String type1 = mActivity.getViewModel().getUploadType();

                LogUtils.d(TAG, "redact_next222222222 jumpPage" + jumpPage1);
                LogUtils.d(TAG, "redact_next222222222 uploadType" + type1);
                // The file name comes from DataUtil, based on the upload type and signing order,
                // not from user input; an empty name stops the upload with a toast.
                String path = DataUtil.dialogInputFileName(mActivity, type1, mActivity.getViewData().signingOrder);
                LogUtils.d(TAG, "redact_next222222222 path" + path);
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showShort(R.string.please_input_contract_file_name);
                    return;
                }
                // When the type is empty or not "photo" and the signing order is 3 or 4, the type
                // becomes "审批"; either branch then uploads the name plus ".pdf" with the jump
                // page.
                if (CommonUtils.isEmpty(type1) || !type1.equals("photo")) {
                    if (mActivity.getViewData().signingOrder == 3 || mActivity.getViewData().signingOrder == 4) {
                        type1 = "审批";
                    }

                    mViewModel.uploadFile(path+".pdf", jumpPage1, type1);
                } else {
                    mViewModel.uploadFile(path+".pdf", jumpPage1, type1);
                }
                LogUtils.d(TAG, "redact_next11111");
                break;
            case R.id.redact_ll_add:

                // Mode 1 reopens the selector, mode 0 closes this screen, and any other mode does
                // nothing.
                int mode = mActivity.getMode();
                switch (mode) {
                    case 1:
                        // The selector is limited to the remaining room: if the max-count resource
                        // were 9 with 4 photos held, at most 5 more could be picked.
                        YqlIntentUtils.startPhotoSelector(mActivity, mActivity.getResources().getInteger(R.integer.select_photo_max_count) - mViewModel.getPhotoCount());
                        break;
                    case 0:
                        mActivity.finish();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.redact_ll_drag_info:
                // Tapping the drag hint hides it.
                v.setVisibility(View.GONE);
                break;
            case R.id.input_filename_tv_confirm:
                int jumpPage = mActivity.getViewModel().getJumpPage();
                String type = mActivity.getViewModel().getUploadType();

                LogUtils.d(TAG, "redact_next222222222 jumpPage" + jumpPage);
                LogUtils.d(TAG, "redact_next222222222 uploadType" + type);
                // The name typed in the dialog arrives as the confirm view's tag under R.id.obj;
                // unlike the next button, this path keeps the upload type unchanged.
                String tag = (String) v.getTag(R.id.obj);
                LogUtils.d(TAG, "redact_next222222222 path" + tag);
                if (TextUtils.isEmpty(tag)) {
                    ToastUtils.showShort(R.string.please_input_contract_file_name);
                    return;
                }
                if (CommonUtils.isEmpty(type) || !type.equals("photo")) {
                    mViewModel.uploadFile(tag+".pdf", jumpPage, type);
                } else {
                    mViewModel.uploadFile(tag+".pdf", jumpPage, type);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog receives this processor and the upload type. It limits the name to 30 characters
     * and is pre-filled with the same default name the next button uses.
     */
    private void showInputNameDialog(String type) {
        final InputFileNameDialog dialog = new InputFileNameDialog(mActivity, this, type);
        dialog.setMaxLength(30);
        dialog.showDialog();
        dialog.setInput(DataUtil.dialogInputFileName(mActivity, type, mActivity.getViewData().signingOrder));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped grid position picks the photo to preview.
        mActivity.getViewModel().enterPhotoPreview(position);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 188) {
            // The selector's result is added through the view model without checking the result
            // code.
            mViewModel.addPhotoList(YqlIntentUtils.convertPhotoSelectorResult(data));
        }
    }
}
