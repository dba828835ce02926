/*
 * Loads an approval form URL into a WebView with JavaScript and DOM storage turned on. The
 * presenter installs its page handling on the WebView and its root layout. When the page opens a
 * file input, the WebView's callback is kept in mFileCallback and a video or photo capture starts,
 * depending on the first accepted type. onActivityResult answers that callback and clears it.
 * onDestroy detaches and destroys the WebView.
 */
package com.sellevo.signedblock.activity.approval;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.presenter.WebViewPresenter;
import com.sellevo.signedblock.web.CustomWebView;

/**
 * Web form of an approval template (extras "url", "title", "id"). WebViewPresenter handles links,
 * downloads and load errors and takes the photo or video a file input asks for; the page can close
 * the screen through the "android" bridge's leave().
 */
public class ApprovalWebViewActivity extends BaseActivity {
    /**
     * These request codes are matched in onActivityResult to tell a photo result from a video
     * result.
     */
    private static final int REQUEST_FILE_CAMERA_CODE = 102, VIDEO_REQUEST = 120;
    @BindView(R.id.cwv_web_view)
    CustomWebView mWebView;
    @BindView(R.id.fl_root_web_view)
    FrameLayout mRootView;

    private WebViewPresenter mPresenter = new WebViewPresenter(this);
    /**
     * Holds the page's pending file request from onShowFileChooser until a result arrives. At most
     * one request is kept.
     */
    private ValueCallback<Uri[]> mFileCallback;

    public static void open(Context context, String url, String title, String id) {
        Intent intent = new Intent(context, ApprovalWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_web_view_form;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(getIntent().getStringExtra("title"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mPresenter.webViewClient(mWebView, mRootView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // A request that is still pending is answered with null first, because the WebView
                // does not open another chooser until each callback has been answered.
                if (mFileCallback != null) {
                    mFileCallback.onReceiveValue(null);
                }
                mFileCallback = callback;
                String[] types = params.getAcceptTypes();
                if (types.length > 0 && types[0].startsWith("video")) {
                    mPresenter.recordVideo();
                } else {
                    mPresenter.takePhoto();
                }
                // Returning true tells the WebView that this activity will answer the callback
                // itself.
                return true;
            }
        });
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void leave() {
                // Bridge methods run on a WebView background thread, so leave is posted to the UI
                // thread.
                runOnUiThread(mPresenter::leave);
            }
        }, "android");
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If no file request is pending, the result is ignored.
        if (mFileCallback == null) {
            return;
        }
        if (requestCode == REQUEST_FILE_CAMERA_CODE) {
            if (resultCode == RESULT_OK) {
                // A cancelled photo is answered with null, which releases the page's file input.
                mPresenter.processPhoto(null, mFileCallback);
            } else {
                mFileCallback.onReceiveValue(null);
            }
        } else if (requestCode == VIDEO_REQUEST) {
            // The video result, successful or not, goes to the presenter together with its request
            // code, result code and data.
            mPresenter.processVideo(null, mFileCallback, requestCode, resultCode, data);
        }
        // Cleared after every result that arrives while a request is pending.
        mFileCallback = null;
    }

    /** Back steps through the form's history before leaving. */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before destroy(), so it is destroyed while
        // detached.
        mRootView.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
