/*
 * Launches the system camera with an output file so the photo is written to app storage, and the
 * result returns to the calling activity under request code 1.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraUtils {
    private static final String TAG = "CameraUtils";

    /**
     * 自定义 拍照
     *
     * @param context
     */
    public static void startCamera(Activity context) {
        // The folder under the app's internal files dir is created on demand; if it neither exists
        // nor can be made, no camera is launched.
        String pathName = "customPicture";
        File file = new File(context.getFilesDir() + "/ietmDatas", pathName);
        if (file.exists() || file.mkdirs()) {
            // 存照片的文件夹
            pathName = file.getPath();
            // 照片文件名字
            pathName = pathName + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
            // File names have second precision, so two captures within the same second target the
            // same file.
            File tempFile = new File(pathName);
            // 激活相机
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // 把文件地址转换成Uri格式
            Uri uri = UriUtils.file2Uri(tempFile);
            // The read and write grants let the camera app write the photo through the URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            // 拍照图片输出路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("return-data", true);
            // 跳转到拍照界面 startActivity
            context.startActivityForResult(intent, 1);
        }
    }



    public static void startCamera1(Activity context) {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // This is always the same file in the external cache dir, so each capture replaces the
        // previous one. Both methods use request code 1, so onActivityResult cannot tell them
        // apart by code.
        File file = new File(context.getExternalCacheDir(), "filepath.png");
        com.blankj.utilcode.util.FileUtils.createOrExistsFile(file);
        //兼容Android7.0，把文件转成Uri
        Uri uri= UriUtils.file2Uri(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
        context.startActivityForResult(intent, 1);
    }
}
