// Stand-in for the vendor web-view SDK (com.lanredor.webview): page events of a CommonWebView.
package com.lanredor.webview.listener;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.lanredor.webview.core.CommonWebView;

public interface CommonWebViewListener {

    /** true: the app handles the download itself. */
    boolean onInterruptDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    /** A link that is not http(s); true: the app handled it. */
    boolean onInterruptExecuteScript(CommonWebView webView, Uri uri);

    boolean onInterruptInitJavaScript(CommonWebView webView);

    void onPageStarted(WebView webView, String url, Bitmap favicon);

    void onPageSuccess(WebView view, String url);

    void onPageError(WebView view, int errorCode, String description, String failingUrl);

    /** A scheme neither the app nor the web view knows; true: handled. */
    boolean onExecuteUnKnownScheme(CommonWebView view, Uri uri);
}
