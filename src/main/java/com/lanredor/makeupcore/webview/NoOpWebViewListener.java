/*
 * Implements every WebViewFragment.WebViewCallback method with an empty body, so it can be passed
 * wherever a callback is required while scroll, title, page-start, share, URL-handling and
 * full-screen events are ignored.
 */
package com.lanredor.makeupcore.webview;

import android.webkit.WebView;

import com.lanredor.webview.listener.MTCommandScriptListener;

public class NoOpWebViewListener implements WebViewFragment.WebViewCallback {

    @Override
    public void onScrollChanged(int l, int t) {

    }

    @Override
    public void onTitleReceived(WebView webView, String title) {
    }

    @Override
    public void onPageStarted(String url) {
    }

    /**
     * The share callback passed in is never invoked here.
     */
    @Override
    public void onShare(String title, String text, String shareLink, String iconUrl,
                        MTCommandScriptListener.ShareCallback shareCallback) {
    }

    @Override
    public void onUrlHandled(boolean isGotoSuccess) {
    }

    @Override
    public void onFullScreenChanged(boolean enable) {
    }

}
