/*
 * Lets the user draw a handwritten signature on one of two pad screens from the signature library,
 * then shows the saved image and uploads it. Both pads are started with request code 100, and
 * onActivityResult handles their results the same way, passing the saved path to uploadSign.
 * uploadSign builds an encrypted form payload on a single background thread, then switches to the
 * UI thread to send the multipart upload through RxManager.
 */
package com.sellevo.signedblock.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.king.signature.GridPaintActivity;
import android.king.signature.PaintActivity;
import android.king.signature.config.PenConfig;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SignActivity extends BaseActivity {


    /**
     * Filled in by SignActivity_ViewBinding, which assigns the field directly, so it cannot be
     * private.
     */
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.iv_show)
    ImageView ivShow;


    /**
     * Starts this screen with no extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, SignActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("签名");
        // PenConfig.THEME_COLOR is static, so this colour applies to every pad screen opened
        // afterwards in the process.
        PenConfig.THEME_COLOR = Color.parseColor("#0c53ab");
    }

    @Override
    protected void initEvent() {
        mBaseIvBack.setOnClickListener(v -> finish());
    }


    /**
     * 空白面板手写
     */
    public void openBlank(View object) {
        // The View parameter is unused.
        Intent intent = new Intent(this, PaintActivity.class);
        intent.putExtra("crop", false);//是否进行裁边
        intent.putExtra("format", "PNG");//保存的格式，JPEG、PNG
        startActivityForResult(intent, 100);
    }

    /**
     * 格子面板手写
     */
    public void openGrid(View object) {
        // Unlike the blank pad, this one crops its output and divides the area into lineLength
        // cells.
        Intent intent = new Intent(this, GridPaintActivity.class);
        intent.putExtra("background", Color.WHITE);//支持背景色配置
        intent.putExtra("crop", true);//是否进行裁边
        intent.putExtra("fontSize", 50);//提示文字大小
        intent.putExtra("format", "PNG");//保存的格式，JPEG、PNG
        intent.putExtra("lineLength", 6);//几个区域
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 100 with RESULT_OK is handled; a cancelled pad uploads nothing.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            LogUtils.d(" 1509 onActivityResult: 手写结果保存路径  " + path);
            tvResult.setText(path);

            // decodeFile returns null when the file cannot be decoded; the preview is then left
            // unchanged, but the upload still runs with the path.
            Bitmap bmp = BitmapFactory.decodeFile(path);
            if (bmp != null) {
                ivShow.setImageBitmap(bmp);
            }
            uploadSign(path);
        }
    }

    private void uploadSign(String filePath) {
        // The encryption and the file body are prepared on the single-thread pool, so this work
        // stays off the main thread and runs one upload at a time.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String urlKey = "saveType";
            String urlValue = "5";
            //通过key封装到一个对象里
            Map<String, String> map = new HashMap();
            map.put(urlKey, urlValue);
            // The parameters become the JSON {"saveType":"5"}.
            String json = new Gson().toJson(map);

            String result = null;
            // A new key string is made for each upload; it encrypts the JSON and is then encrypted
            // itself below.
            String aesKey = RandomUtil.getRandom(16);
            try {
                // Encrypts the JSON with that key and a fixed third argument; on an exception the
                // trace is printed and result stays null.
                result = AESOperator.getInstance().encrypt(aesKey, json, "1571925183403747");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String keyResult = null;
            try {
                // The hex constant is turned into bytes, and SM2Utils.encrypt encrypts the AES
                // key's bytes (UTF-8, Android's default charset) with it.
                byte[] publicKeyByte = Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5");

                byte[] bytesKey = aesKey.getBytes();
                keyResult = SM2Utils.encrypt(publicKeyByte, bytesKey);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // "key" holds the SM2 output and "value" the AES output; either one is null if its
            // step threw.
            Map<String, String> keyValues = new HashMap<String, String>();
            keyValues.put("key", keyResult);
            keyValues.put("value", result);


            File file = new File(filePath);
            // The whole file is sent as the multipart part named "file" under its own file name.
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);


            // The pool task may finish after the screen has closed, so the request is skipped when
            // mActivity is null or destroyed.
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().uploadIdFile(keyValues, part)
                        .compose(RxUtil.schedulers(this))
                        .subscribe(new RxCallback<UploadFileBean>(SignActivity.this) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Shows the progress indicator when the upload subscription
                                // starts.
                                setShowProgress(true);


                            }

                            @Override
                            public void onSuccess(UploadFileBean bean, String msg) {

                            }
                        });
            });
        });
    }
}
