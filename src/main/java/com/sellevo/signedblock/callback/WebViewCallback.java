/*
 * Groups WebView hooks: set up the client in a container, deliver chosen video or photo URIs,
 * start capture, and leave. Both single-Uri and Uri-array ValueCallbacks are taken because WebView
 * file choosers use one or the other by platform level.
 */
package com.sellevo.signedblock.callback;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

public interface WebViewCallback {
    void webViewClient(WebView webView, FrameLayout frameLayout);
    void processVideo(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> uploadMsgAboveL, int requestCode, int resultCode, Intent intent);
    void processPhoto(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> uploadMsgAboveL);
    void takePhoto();
    void recordVideo();
    void leave();
}
