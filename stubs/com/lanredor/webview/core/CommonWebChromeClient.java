// Stand-in for the vendor web-view SDK (com.lanredor.webview): the chrome client of a CommonWebView.
// A page's video or element going full screen is reported through onWebViewRequestFullScreen.
package com.lanredor.webview.core;

import android.view.View;
import android.webkit.WebChromeClient;

public class CommonWebChromeClient extends WebChromeClient {

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        onWebViewRequestFullScreen(true);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        onWebViewRequestFullScreen(false);
    }

    protected void onWebViewRequestFullScreen(boolean requestFullScreen) {
    }
}
