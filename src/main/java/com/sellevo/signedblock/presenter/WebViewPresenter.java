/*
 * Connects a WebView to its host screen and supplies the camera, video and file-chooser plumbing
 * behind WebViewCallback. webViewClient installs a download listener and a WebViewClient. That
 * client sends special URL schemes to external apps and loads ordinary links in the same view.
 * takePhoto and recordVideo ask for permissions one after another, then start a capture activity
 * for a result. processPhoto and processVideo later turn that outcome into Uris for the page's
 * upload callbacks. takePhoto and processPhoto share mFileFromCamera, so processPhoto reads
 * whichever file the latest takePhoto chose.
 */
package com.sellevo.signedblock.presenter;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.callback.WebViewCallback;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.ZpImageUtil;

import java.io.File;
import java.util.Map;
import java.util.Set;

public class WebViewPresenter implements WebViewCallback {

    /**
     * Request code for the still-image capture; the host's onActivityResult uses it to tell this
     * result apart from VIDEO_REQUEST.
     */
    private static final int REQUEST_FILE_CAMERA_CODE = 102;
    /**
     * Request code for the video capture started in startRecord.
     */
    private static final int VIDEO_REQUEST = 120;
    /**
     * 上传图片时,小于此宽度不会被压缩
     */
    public static final int COMPRESS_MIN_WIDTH = 675;
    /**
     * 上传图片时,小于此高度不会被压缩
     */
    public static final int COMPRESS_MIN_HEIGHT = 900;
    /**
     * 默认的压缩大小
     */
    public static final int IMAGE_COMPRESS_SIZE_DEFAULT = 400;
    /**
     * Used both as a plain Context and cast to Activity or FragmentActivity, so it must be a
     * FragmentActivity or those casts throw ClassCastException.
     */
    private Context mContext;
    /**
     * 保存的文件
     */
    private String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    /**
     * Initial capture target, a JPEG named by the current time in ms inside the public DCIM
     * directory; takePhoto replaces it before each shot, and processPhoto checks that it exists
     * before using it.
     */
    private File mFileFromCamera = new File(filePath, System.currentTimeMillis() + ".jpg");

    public WebViewPresenter(Context context){
        mContext = context;
    }

    /**
     * mRootView may be null, in which case a main-frame load error only hides the WebView and
     * shows nothing in its place.
     */
    @Override
    public void webViewClient(WebView mWebView, FrameLayout mRootView) {
        // Downloads are not handled in the app; the URL is handed to whatever browsable
        // ACTION_VIEW handler the system picks.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intentDownload = new Intent(Intent.ACTION_VIEW);
            intentDownload.addCategory(Intent.CATEGORY_BROWSABLE);
            intentDownload.setData(Uri.parse(url));
            mContext.startActivity(intentDownload);
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Page lifecycle logging happens only in debug builds.
                if (BaseApplication.DEBUG) {
                    Log.d("wensi", "onPageStarted:" + url);
                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (BaseApplication.DEBUG) {
                    Log.d("wensi", "onPageFinished");
                }
            }


            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                int errorCode = error.getErrorCode();
                // Only main-frame failures with a host lookup, unsupported scheme or connection
                // error code replace the page with the error layout; subresource failures and
                // other codes leave the page as it is.
                if (request.isForMainFrame() && (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_UNSUPPORTED_SCHEME || errorCode == ERROR_CONNECT)) {
                    // The WebView is hidden and a freshly inflated error view is added to the
                    // root, so each qualifying error adds another view.
                    mWebView.setVisibility(View.GONE);
                    View errorView = View.inflate(mContext, R.layout.error_view, null);
                    if (mRootView != null) {
                        mRootView.addView(errorView);
                    }
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                if (BaseApplication.DEBUG) {
                    Log.d("wensi", "shouldOverrideUrlLoading");
                }
                final Uri uri = request.getUrl();
                final String url = uri.toString();
                // Request headers are dumped only in debug builds, and getRequestHeaders is
                // null-checked before iterating.
                if (BaseApplication.DEBUG) {
                    Map<String, String> headMap = request.getRequestHeaders();
                    if (headMap != null) {
                        Set<Map.Entry<String, String>> set = headMap.entrySet();
                        for (Map.Entry<String, String> header : set) {
                            Log.d("wensi", "request-key:" + header.getKey() + "---value:" + header.getValue());
                        }
                    }
                }

                // The checks run in order and the first match wins; all are prefix tests except
                // the cardloan branch, which matches the text anywhere in the URL.
                if (url.startsWith("weixin://")) {//微信客户端
                    try {
                        Intent weChatIntent = new Intent(Intent.ACTION_VIEW);
                        weChatIntent.setData(Uri.parse(url));
                        // Starting is guarded by resolveActivity. If no app resolves or an
                        // exception is caught, control falls through to the final return true, so
                        // the link is dropped and nothing loads.
                        if (weChatIntent.resolveActivity(mContext.getPackageManager()) != null) {
                            mContext.startActivity(weChatIntent);
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("mailto:")) {//邮件客户端
                    // mailto, tel and sms starts are guarded, so with no handling app the link is
                    // ignored instead of throwing out of the callback.
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                } else if (url.startsWith("tel:")) {//电话客户端
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call.
                        mContext.startActivity(new Intent(Intent.ACTION_DIAL, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                } else if (url.startsWith("sms:")) {//短信客户端
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                } else if (url.contains("cardloan://com.xiaoying")) {
                    // The matched link itself is not opened; an app-store web page is opened
                    // through ACTION_VIEW instead.
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://android.myapp.com/myapp/detail.htm?apkName=com.xiaoying.cardloan&ADTAG=mobile"));
                    mContext.startActivity(storeIntent);
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        // Any exception from starting the activity, not only a missing app, leads
                        // to the install dialog.
                        mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(mContext)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The positive button opens the download page through
                                        // ACTION_VIEW.
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        mContext.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }

                } else if (url.startsWith("https://wx.tenpay.com")) {
                    // left to the default handling below
                } else {
                    // Any other URL, plain http(s) included, is loaded into this same WebView
                    // rather than an external browser.
                    view.loadUrl(url);
                }
                // Payment page URLs pass through the branches above untouched and reach the String
                // overload of the base method. That overload returns false, so WebView loads them
                // itself.
                if (url.startsWith("https://wx.tenpay.com")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }

        });
    }

    /**
     * Asks for camera, then storage read, then audio, each only after the previous one was
     * granted; any denial shows the same permission toast and ends the chain.
     */
    @Override
    public void takePhoto() {
        new RxPermissions((FragmentActivity) mContext)
                .request(Manifest.permission.CAMERA)
                .compose(RxUtil.lifeCycle((Activity) mContext))
                .subscribe(isGrantCamera -> {
                    if (isGrantCamera) {
                        new RxPermissions((FragmentActivity) mContext)
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .compose(RxUtil.lifeCycle((FragmentActivity) mContext))
                                .subscribe(isGrantStorage -> {
                                    if (isGrantStorage) {
                                        new RxPermissions((FragmentActivity) mContext)
                                                .request(Manifest.permission.RECORD_AUDIO)
                                                .compose(RxUtil.lifeCycle((FragmentActivity) mContext))
                                                .subscribe(isGrantAudio -> {
                                                    if (isGrantAudio) {
                                                        // The camera feature is checked only after every
                                                        // permission is granted, so a device without a
                                                        // camera gets a toast instead of a capture intent.
                                                        if (!mContext.getPackageManager().hasSystemFeature(
                                                                PackageManager.FEATURE_CAMERA_ANY)) {
                                                            ToastUtils.showShort("设备无摄像头");
                                                            return;
                                                        }
                                                        // A new timestamped file is chosen for every shot
                                                        // and stored in mFileFromCamera, which processPhoto
                                                        // later reads.
                                                        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                                                        mFileFromCamera = new File(filePath, System.currentTimeMillis() + ".jpg");
                                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                        Uri imageUri = mContext.getApplicationInfo().targetSdkVersion > 23 ?
                                                                FileProvider.getUriForFile(mContext,
                                                                        "com.jr.xiaojingfinancial.provider",
                                                                        mFileFromCamera) : Uri.fromFile(mFileFromCamera);//通过FileProvider创建一个content类型的Uri
                                                        // With EXTRA_OUTPUT the camera app writes the full
                                                        // image to this Uri, so processPhoto reads the file
                                                        // rather than the result intent.
                                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                                        ((Activity) mContext).startActivityForResult(intent, REQUEST_FILE_CAMERA_CODE);
                                                    } else {
                                                        ToastUtils.showShort(R.string.please_open_permission);
                                                    }
                                                });
                                    } else {
                                        ToastUtils.showShort(R.string.please_open_permission);
                                    }
                                });
                    } else {
                        ToastUtils.showShort(R.string.please_open_permission);
                    }
                });
    }


    /**
     * Uses the same three-step permission chain as takePhoto, ending in startRecord.
     */
    @Override
    public void recordVideo() {
        new RxPermissions((FragmentActivity) mContext)
                .request(Manifest.permission.CAMERA)
                .compose(RxUtil.lifeCycle((Activity) mContext))
                .subscribe(isGrantCamera -> {
                    if (isGrantCamera) {
                        new RxPermissions((FragmentActivity) mContext)
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .compose(RxUtil.lifeCycle((FragmentActivity) mContext))
                                .subscribe(isGrantStorage -> {
                                    if (isGrantStorage) {
                                        new RxPermissions((FragmentActivity) mContext)
                                                .request(Manifest.permission.RECORD_AUDIO)
                                                .compose(RxUtil.lifeCycle((FragmentActivity) mContext))
                                                .subscribe(isGrantAudio -> {
                                                    if (isGrantAudio) {
                                                        startRecord();
                                                    } else {
                                                        ToastUtils.showShort(R.string.please_open_permission);
                                                    }
                                                });
                                    } else {
                                        ToastUtils.showShort(R.string.please_open_permission);
                                    }
                                });
                    } else {
                        ToastUtils.showShort(R.string.please_open_permission);
                    }
                });
    }

    private void startRecord() {
        // Devices with no camera at all get a toast and no intent is sent.
        if (!mContext.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_ANY)) {
            ToastUtils.showShort("设备无摄像头");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);//视频录制
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // EXTRA_VIDEO_QUALITY 1 asks for high quality; 0 would be low.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // EXTRA_DURATION_LIMIT is in seconds, so recording stops after 10 seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        ((Activity) mContext).startActivityForResult(intent, VIDEO_REQUEST);
    }

    /**
     * Does nothing when the capture file is missing, as when no image was written. Otherwise it
     * compresses the image with ZpImageUtil using the size constants above, asks the media scanner
     * to index the result, and hands Uris to whichever callbacks are set.
     */
    @Override
    public void processPhoto(ValueCallback<Uri> uploadFile,ValueCallback<Uri[]> uploadFiles) {
        if (mFileFromCamera != null && mFileFromCamera.exists()) {
            String imgPath = mFileFromCamera.getAbsolutePath();
            File file = ZpImageUtil.compressImage(mContext, imgPath,
                    COMPRESS_MIN_WIDTH, COMPRESS_MIN_HEIGHT,
                    IMAGE_COMPRESS_SIZE_DEFAULT);
            Uri uri = Uri.fromFile(file);
            Intent scannIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            // The scan broadcast makes the new file appear in the gallery.
            mContext.sendBroadcast(scannIntent);
            Uri reusltUri = Uri.fromFile(file);
            // The single-Uri callback receives the original capture path parsed as a Uri, while
            // the array callback receives the compressed file's file Uri.
            if (uploadFile != null) {
                uploadFile.onReceiveValue(Uri.parse(imgPath));
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(new Uri[]{reusltUri});
            }
        }
    }

    @Override
    public void processVideo(ValueCallback<Uri> uploadFile, ValueCallback<Uri[]> uploadFiles, int requestCode, int resultCode, Intent data) {
        // Returns at once when the page is waiting on neither callback.
        if (null == uploadFile && null == uploadFiles) {
            return;
        }
        Uri result = null;
        // result stays null unless the capture succeeded and returned an intent, so a RESULT_OK
        // with null data delivers a one-element array holding null.
        if (null != data && resultCode == Activity.RESULT_OK) {
            result = data.getData();
        }
        // The array callback takes priority when both are set. On failure it still gets an empty
        // array, so the page's pending file chooser is answered.
        if (null != uploadFiles) {
            if (resultCode == Activity.RESULT_OK) {
                uploadFiles.onReceiveValue(new Uri[]{result});
            } else {
                uploadFiles.onReceiveValue(new Uri[]{});
            }
        } else if (null != uploadFile) {
            if (resultCode == Activity.RESULT_OK) {
                uploadFile.onReceiveValue(result);
            } else {
                // The single-Uri callback gets Uri.EMPTY rather than null when capture did not
                // succeed.
                uploadFile.onReceiveValue(Uri.EMPTY);
            }
        }
    }

    /**
     * Finishes the host, so mContext must be an Activity.
     */
    @Override
    public void leave() {
        ((Activity) mContext).finish();
    }
}
