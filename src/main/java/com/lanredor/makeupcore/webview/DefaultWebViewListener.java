/*
 * Gives a base CommonWebViewListener in which the page callbacks do nothing and the interrupt and
 * unknown-scheme hooks return false, so subclasses override only the events they need. The
 * download hook is the only one with logic of its own.
 */
package com.lanredor.makeupcore.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.lanredor.makeupcore.util.ChannelGate;
import com.lanredor.webview.core.CommonWebView;
import com.lanredor.webview.listener.CommonWebViewListener;

public class DefaultWebViewListener implements CommonWebViewListener {

    @Override
    public boolean onInterruptDownloadStart(String url, String userAgent, String contentDisposition,
                                            String mimetype, long contentLength) {
        // Returns true only for a URL that ChannelGate.isGoogleApkUrl accepts; every other
        // download start returns false.
        if (ChannelGate.isGoogleApkUrl(url)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterruptExecuteScript(CommonWebView webView, Uri uri) {
        return false;
    }

    @Override
    public boolean onInterruptInitJavaScript(CommonWebView webView) {
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

    }

    /**
     * 网页加载结束
     *
     * @param view
     * @param url
     */
    @Override
    public void onPageSuccess(WebView view, String url) {

    }

    /**
     * 网页加载错误
     */
    @Override
    public void onPageError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public boolean onExecuteUnKnownScheme(CommonWebView view, Uri uri) {
        return false;
    }
}
