/*
 * Lets the user pick a document for signing in two ways. One is the system file picker, limited to
 * PDF and Word types. The other is a dialog that chooses how files are scanned for the current
 * tab. selFile launches the picker with REQUEST_SELECT_FILE_CODE, and onActivityResult, which the
 * activity must forward, turns the returned Uri into a path and hands it to the view model.
 */
package com.sellevo.signedblock.event_processor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SignSelectFileActivity;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.Uri2PathUtil;
import com.sellevo.signedblock.utils.UriUtils1;

import java.io.File;

public class SignSelectFileEventProcessor {
    private static final String TAG = "SignSelectFileEventProcessor";
    /**
     * Must equal the code checked in onActivityResult; results carrying any other request code are
     * ignored there.
     */
    private static final int REQUEST_SELECT_FILE_CODE = 12;
    private SignSelectFileActivity mActivity;

    public SignSelectFileEventProcessor(SignSelectFileActivity activity) {
        mActivity = activity;
    }

    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            mActivity.finish();
        } else if (i == R.id.select_file_ll_select_dir) {
            // The pipe-separated string is used both as the intent type and, once split, as the
            // list of accepted MIME types.
            selFile("application/pdf|application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        } else if (i == R.id.cl_show_scan_all_folder_layout) {
            DataUtil.showMyPickerDialog(mActivity, mActivity.getString(R.string.filter_wx_qq_file),
                    mActivity.getString(R.string.filter_all_file), new OnItemPickListener<String>() {
                        @Override
                        public void onItemPicked(int index, String text) {
                            // Only index 1 starts a scan for the current tab and records that tab
                            // in scanAllFiles, while every pick updates the label text.
                            if (index == 1) {
                                mActivity.postScanFilesWay(mActivity.getmCurrentTabPosition());
                                mActivity.getViewData().scanAllFiles = mActivity.getmCurrentTabPosition();//全盘扫描
                            }
                            ((TextView) mActivity.findViewById(R.id.tv_add_folder_sort_type)).setText(text);
                        }
                    });
        }
    }

    private void selFile(String fileType) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(fileType);//设置类型
            // EXTRA_MIME_TYPES is only set from KitKat on; before that, only the combined type
            // string reaches the picker.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The pipe is escaped because split takes a regex, and an unescaped pipe would
                // split between every character.
                String[] mimeTypes = fileType.split("\\|");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);//设置多类型
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//可读uri
            }

            mActivity.startActivityForResult(intent, REQUEST_SELECT_FILE_CODE);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "", e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_FILE_CODE) {
            // Null data ends handling, and resultCode is not consulted.
            if (data == null) return;
            try {
                Uri uri = data.getData();
                // uri2File is tried first, and the path is resolved through Uri2PathUtil, along
                // with a toast, only when that path is null.
                File selectedFile = UriUtils1.uri2File(mActivity, uri);
                String strPath = selectedFile.getAbsolutePath();
                if (strPath == null) {
                    strPath = Uri2PathUtil.getRealPathFromUri(mActivity, uri);
                    ToastUtils.showShort(mActivity.getString(R.string.sel_path_is_empty));
                }
                Logger.d("onActivityResult UriUtils1.uri2File", "path:" + strPath);
                // A null path, or one that contains "wps" anywhere, is refused with a toast; any
                // other path is passed to the view model.
                if (strPath != null && !strPath.contains("wps")) {
                    mActivity.getViewModel().selectedFile(strPath);
                } else {
                    ToastUtils.showShort(mActivity.getString(R.string.this_path_file_is_not_supported));
                }
            } catch (Exception e) {

            }
        }
    }
}
